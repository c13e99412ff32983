/*
 * Value type for a discount of a fixed rupiah amount with an optional code, equal to another only
 * when both amount and code match.
 */
package app.cart2;

import kotlin.jvm.internal.Intrinsics;

public final class AmountDiscount implements Discount
{
    public final double rupiah;
    public final String code;


    public AmountDiscount(double rupiah, String code) {
        this.rupiah = rupiah;
        this.code = code;
    }

    public String toString() {
        return "Amount(rupiah=" + this.rupiah + ", code=" + this.code + ")";
    }

    public int hashCode() {
        var result = Double.hashCode(this.rupiah);
        // A null code contributes 0, so a null code hashes consistently with null-safe equality.
        result = 31 * result + ((this.code == null) ? 0 : this.code.hashCode());
        return result;
    }

    public boolean equals(final Object other) {
        if (this == other) return true;
        if (!(other instanceof AmountDiscount)) return false;
        final AmountDiscount that = (AmountDiscount) other;
        // Double.compare treats NaN as equal to itself and separates 0.0 from -0.0, which matches
        // Double.hashCode.
        return
            Double.compare(this.rupiah, that.rupiah) == 0 && Intrinsics.areEqual(this.code, that.code);
    }
}
