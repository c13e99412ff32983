/*
 * Immutable tax and service-charge settings: a tax rate, whether the tax is included in prices, a
 * service rate, and whether tax applies to the service charge. A shared DEFAULT instance is built
 * once when the class loads. Equality and hashing cover all four fields.
 */
package app.cart2;

public final class ChargesInput
{
    /**
     * Points at the StateConstants singleton.
     */
    public static final app.cart2.StateConstants Companion;
    public static final ChargesInput DEFAULT;
    public final double taxRate;
    public final boolean taxInclusive;
    public final double serviceRate;
    public final boolean taxOnServiceCharge;


    public ChargesInput(double taxRate, boolean taxInclusive, double serviceRate, boolean taxOnServiceCharge) {
        this.taxRate = taxRate;
        this.taxInclusive = taxInclusive;
        this.serviceRate = serviceRate;
        this.taxOnServiceCharge = taxOnServiceCharge;
    }

    public String toString() {
        return "ChargesInput(taxRate=" + this.taxRate + ", taxInclusive=" + this.taxInclusive + ", serviceRate=" + this.serviceRate + ", taxOnServiceCharge=" + this.taxOnServiceCharge + ")";
    }

    public int hashCode() {
        var result = Double.hashCode(this.taxRate);
        result = 31 * result + Boolean.hashCode(this.taxInclusive);
        result = 31 * result + Double.hashCode(this.serviceRate);
        result = 31 * result + Boolean.hashCode(this.taxOnServiceCharge);
        return result;
    }

    /**
     * Doubles are compared with Double.compare to match Double.hashCode, so NaN rates equal each
     * other and 0.0 differs from -0.0.
     */
    public boolean equals(final Object other) {
        if (this == other) return true;
        if (!(other instanceof ChargesInput)) return false;
        final ChargesInput that = (ChargesInput) other;
        return
            Double.compare(this.taxRate, that.taxRate) == 0
                && this.taxInclusive == that.taxInclusive
                && Double.compare(this.serviceRate, that.serviceRate) == 0
                && this.taxOnServiceCharge == that.taxOnServiceCharge;
    }

    static
    {
        Companion = app.cart2.StateConstants.INSTANCE;
        // The default has zero tax and service rates, with both flags set to true.
        DEFAULT = new ChargesInput(0.0, true, 0.0, true);
    }
}
