/*
 * Immutable cart line holding an id, a name, a price, a quantity, a base price and an optional
 * boxed gojekPrice. It compares and hashes by all six fields. copy builds a new line from an
 * existing one, with a bitmask choosing which fields come from the old line.
 */
package app.cart2;

import kotlin.jvm.internal.Intrinsics;

// ── Cart state models ─────────────────────────────────────────────────────────

/** A single line on the cart. */
public final class CartLine {
    public final String lineId;
    public final String lineName;
    public final long price;
    public final int qty;
    public final long basePrice;
    /**
     * Nullable, unlike the primitive price fields. Null means the line has no such price.
     */
    public final java.lang.Long gojekPrice;

    /**
     * Only the id and the name are null-checked. Price, qty and basePrice are stored without range
     * checks, so zero or negative values pass.
     */
    public CartLine(String lineId, String lineName, long price, int qty, long basePrice, java.lang.Long gojekPrice) {
        Intrinsics.checkNotNullParameter(lineId, "id");
        Intrinsics.checkNotNullParameter(lineName, "name");
        this.lineId = lineId;
        this.lineName = lineName;
        this.price = price;
        this.qty = qty;
        this.basePrice = basePrice;
        this.gojekPrice = gojekPrice;
    }


    // Only price and qty can be replaced; fields whose mask bit is clear fall back to null or 0.
    public static CartLine copy(CartLine line, long price, int qty, int mask) {
        String lineId = null;
        String lineName = null;
        long basePrice = 0L;
        java.lang.Long gojekPrice = null;
        // A set bit takes that field from the old line. A clear bit leaves the local default, or
        // for price and qty the argument value. For example, mask 0x3B (0x1|0x2|0x8|0x10|0x20)
        // keeps everything except price, so copy(line, 500, 0, 0x3B) returns the same line priced
        // at 500.
        if ((mask & 0x1) != 0) {
            lineId = line.lineId;
        }
        if ((mask & 0x2) != 0) {
            lineName = line.lineName;
        }
        if ((mask & 0x4) != 0) {
            price = line.price;
        }
        if ((mask & 0x8) != 0) {
            qty = line.qty;
        }
        if ((mask & 0x10) != 0) {
            basePrice = line.basePrice;
        }
        if ((mask & 0x20) != 0) {
            gojekPrice = line.gojekPrice;
        }
        // If bit 0x1 or 0x2 is clear, the id or the name is still null here and these checks
        // throw, so a usable mask must include both bits.
        Intrinsics.checkNotNullParameter(lineId, "id");
        Intrinsics.checkNotNullParameter(lineName, "name");
        return new CartLine(lineId, lineName, price, qty, basePrice, gojekPrice);
    }

    public String toString() {
        return "CartLine(id=" + this.lineId + ", name=" + this.lineName + ", price=" + this.price + ", qty=" + this.qty + ", basePrice=" + this.basePrice + ", gojekPrice=" + this.gojekPrice + ")";
    }

    public int hashCode() {
        var result = this.lineId.hashCode();
        result = 31 * result + this.lineName.hashCode();
        result = 31 * result + Long.hashCode(this.price);
        result = 31 * result + Integer.hashCode(this.qty);
        result = 31 * result + Long.hashCode(this.basePrice);
        // A null gojekPrice contributes 0 to the hash.
        result = 31 * result + ((this.gojekPrice == null) ? 0 : this.gojekPrice.hashCode());
        return result;
    }

    public boolean equals(final java.lang.Object other) {
        if (this == other) return true;
        if (!(other instanceof CartLine)) return false;
        final CartLine that = (CartLine) other;
        // areEqual compares the boxed gojekPrice with equals rather than by reference, so equal
        // values in distinct Long objects still match.
        return
            Intrinsics.areEqual(this.lineId, that.lineId)
                && Intrinsics.areEqual(this.lineName, that.lineName)
                && this.price == that.price
                && this.qty == that.qty
                && this.basePrice == that.basePrice
                && Intrinsics.areEqual(this.gojekPrice, that.gojekPrice);
    }
}
