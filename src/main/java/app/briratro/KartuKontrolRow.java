/*
 * Immutable snapshot of one table row as entered: the product id and name plus the four counts
 * awal, tambah, sisa and rusak. CloseClickListener builds one per RowViews when the table is
 * confirmed and passes the list to SettleLambda. Equality and hashing cover every field.
 */
package app.briratro;

import java.util.Objects;
import kotlin.jvm.internal.Intrinsics;

public final class KartuKontrolRow {
    public final int awal;
    public final String name;
    public final String productId;
    public final int rusak;
    public final int sisa;
    public final int tambah;

    /**
     * productId and name must be non-null; the counts are stored as given, with no range check.
     */
    public KartuKontrolRow(String productId, String name, int awal, int tambah, int sisa, int rusak) {
        Intrinsics.checkNotNullParameter(productId, "productId");
        Intrinsics.checkNotNullParameter(name, "name");
        this.productId = productId;
        this.name = name;
        this.awal = awal;
        this.tambah = tambah;
        this.sisa = sisa;
        this.rusak = rusak;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof KartuKontrolRow)) {
            return false;
        }
        KartuKontrolRow kartuKontrolRow = (KartuKontrolRow) obj;
        return Intrinsics.areEqual(this.productId, kartuKontrolRow.productId) && Intrinsics.areEqual(this.name, kartuKontrolRow.name) && this.awal == kartuKontrolRow.awal && this.tambah == kartuKontrolRow.tambah && this.sisa == kartuKontrolRow.sisa && this.rusak == kartuKontrolRow.rusak;
    }

    @Override
    public final int hashCode() {
        // Objects.hash boxes the ints and uses the same fields as equals, so equal rows hash
        // alike.
        return Objects.hash(this.productId, this.name, this.awal, this.tambah, this.sisa, this.rusak);
    }

    @Override
    public final String toString() {
        return "KartuKontrolRow(productId=" + this.productId + ", name=" + this.name + ", awal=" + this.awal + ", tambah=" + this.tambah + ", sisa=" + this.sisa + ", rusak=" + this.rusak + ")";
    }
}
