/*
 * Immutable result of a cart total calculation. It holds the monetary amounts as longs, the raw
 * discount and the rates as doubles, the discount code and the tax-inclusive flag. Instances
 * compare and hash by all eleven fields.
 */
package app.cart2;

import kotlin.jvm.internal.Intrinsics;

public final class Totals
{
    public final long subtotal;
    public final long discount;
    /**
     * Kept beside the long discount as an unrounded double, so both figures travel together.
     */
    public final double discountRaw;
    public final String discountCode;
    public final long service;
    public final long tax;
    /**
     * A separate field from tax, so tax contained in the prices and tax added on top can be
     * reported independently.
     */
    public final long taxIncluded;
    public final double taxRate;
    public final boolean taxInclusive;
    public final double serviceRate;
    public final long total;

    /**
     * Stores every value as given, with no check that total agrees with subtotal, discount,
     * service and tax.
     */
    public Totals(long subtotal, long discount, double discountRaw, String discountCode, long service, long tax, long taxIncluded, double taxRate, boolean taxInclusive, double serviceRate, long total) {
        this.subtotal = subtotal;
        this.discount = discount;
        this.discountRaw = discountRaw;
        this.discountCode = discountCode;
        this.service = service;
        this.tax = tax;
        this.taxIncluded = taxIncluded;
        this.taxRate = taxRate;
        this.taxInclusive = taxInclusive;
        this.serviceRate = serviceRate;
        this.total = total;
    }

    public String toString() {
        return "Totals(subtotal=" + this.subtotal + ", discount=" + this.discount + ", discountRaw=" + this.discountRaw + ", discountCode=" + this.discountCode + ", service=" + this.service + ", tax=" + this.tax + ", taxIncluded=" + this.taxIncluded + ", taxRate=" + this.taxRate+ ", taxInclusive=" + this.taxInclusive + ", serviceRate=" + this.serviceRate + ", total=" + this.total + ")";
    }

    public int hashCode() {
        var result = Long.hashCode(this.subtotal);
        result = 31 * result + Long.hashCode(this.discount);
        result = 31 * result + Double.hashCode(this.discountRaw);
        // A null discountCode contributes 0 to the hash.
        result = 31 * result + ((this.discountCode == null) ? 0 : this.discountCode.hashCode());
        result = 31 * result + Long.hashCode(this.service);
        result = 31 * result + Long.hashCode(this.tax);
        result = 31 * result + Long.hashCode(this.taxIncluded);
        result = 31 * result + Double.hashCode(this.taxRate);
        result = 31 * result + Boolean.hashCode(this.taxInclusive);
        result = 31 * result + Double.hashCode(this.serviceRate);
        result = 31 * result + Long.hashCode(this.total);
        return result;
    }

    public boolean equals(final Object other) {
        if (this == other) return true;
        if (!(other instanceof Totals)) return false;
        final Totals that = (Totals) other;
        // The double fields use Double.compare to stay consistent with hashCode. The long fields
        // must match exactly.
        return
            this.subtotal == that.subtotal
                && this.discount == that.discount
                && Double.compare(this.discountRaw, that.discountRaw) == 0
                && Intrinsics.areEqual(this.discountCode, that.discountCode)
                && this.service == that.service
                && this.tax == that.tax
                && this.taxIncluded == that.taxIncluded
                && Double.compare(this.taxRate, that.taxRate) == 0
                && this.taxInclusive == that.taxInclusive
                && Double.compare(this.serviceRate, that.serviceRate) == 0
                && this.total == that.total;
    }
}
