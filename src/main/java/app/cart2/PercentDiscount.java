/*
 * Value type for a discount given as a fraction with an optional code, equal to another only when
 * both fraction and code match.
 */
package app.cart2;

import kotlin.jvm.internal.Intrinsics;

public final class PercentDiscount implements Discount
{
    /**
     * Stored as given, with no range check.
     */
    public final double fraction;
    public final String code;
    public PercentDiscount(double fraction, String code) {
        this.fraction = fraction;
        this.code = code;
    }

    public String toString() {
        return "Percent(fraction=" + this.fraction + ", code=" + this.code + ")";
    }

    public int hashCode() {
        var result = Double.hashCode(this.fraction);
        // A null code contributes 0 to the hash.
        result = 31 * result + ((this.code == null) ? 0 : this.code.hashCode());
        return result;
    }

    public boolean equals(final Object other) {
        if (this == other) return true;
        if (!(other instanceof PercentDiscount)) return false;
        final PercentDiscount that = (PercentDiscount) other;
        // Double.compare treats NaN as equal to itself and separates 0.0 from -0.0, matching
        // Double.hashCode.
        return
            Double.compare(this.fraction, that.fraction) == 0 && Intrinsics.areEqual(this.code, that.code);
    }
}
