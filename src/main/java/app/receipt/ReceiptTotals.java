/*
 * Immutable block of receipt amounts: subtotal, discount, service charge with its rate, tax with
 * the included-tax amount and rate, the tax-inclusive flag and the final total. It only stores
 * what it is given and computes none of these from the others. It offers value equality, hashing
 * and a string form over all nine fields.
 */
package app.receipt;

import util.StringConcatKt;

public final class ReceiptTotals {
    public final long subtotal;
    public final long discount;
    public final long service;
    public final double serviceRate;
    public final long tax;
    public final long taxIncluded;
    public final double taxRate;
    public final boolean taxInclusive;
    public final long total;

    /**
     * Amounts are longs and rates are doubles; nothing is validated, so negative or mutually
     * inconsistent values are kept exactly as passed.
     */
    public ReceiptTotals(long subtotal, long discount, long service, double serviceRate, long tax, long taxIncluded, double taxRate, boolean taxInclusive, long total) {
        this.subtotal = subtotal;
        this.discount = discount;
        this.service = service;
        this.serviceRate = serviceRate;
        this.tax = tax;
        this.taxIncluded = taxIncluded;
        this.taxRate = taxRate;
        this.taxInclusive = taxInclusive;
        this.total = total;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ReceiptTotals)) {
            return false;
        }
        ReceiptTotals receiptTotals = (ReceiptTotals) obj;
        if (this.subtotal != receiptTotals.subtotal) {
            return false;
        }
        if (this.discount != receiptTotals.discount) {
            return false;
        }
        if (this.service != receiptTotals.service) {
            return false;
        }
        // Double.compare rather than != makes NaN rates equal to each other and treats 0.0 and
        // -0.0 as different, matching how Double.hashCode hashes them.
        if (Double.compare(this.serviceRate, receiptTotals.serviceRate) != 0) {
            return false;
        }
        if (this.tax != receiptTotals.tax) {
            return false;
        }
        if (this.taxIncluded != receiptTotals.taxIncluded) {
            return false;
        }
        if (Double.compare(this.taxRate, receiptTotals.taxRate) != 0) {
            return false;
        }
        if (this.taxInclusive != receiptTotals.taxInclusive) {
            return false;
        }
        // Reached only when every earlier field matched, so the total alone decides the result
        // here.
        if (this.total == receiptTotals.total) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Folds the nine fields in declaration order with multiplier 31, hashing rates with
        // Double.hashCode and the flag with Boolean.hashCode, then adds total last unscaled; equal
        // blocks therefore always hash equal.
        return Long.hashCode(this.total) + ((Boolean.hashCode(this.taxInclusive) + ((Double.hashCode(this.taxRate) + StringConcatKt.hashLong(this.taxIncluded, StringConcatKt.hashLong(this.tax, (Double.hashCode(this.serviceRate) + StringConcatKt.hashLong(this.service, StringConcatKt.hashLong(this.discount, Long.hashCode(this.subtotal) * 31, 31), 31)) * 31, 31), 31)) * 31)) * 31);
    }

    @Override
    public final String toString() {
        return "ReceiptTotals(subtotal=" + this.subtotal + ", discount=" + this.discount + ", service=" + this.service + ", serviceRate=" + this.serviceRate + ", tax=" + this.tax + ", taxIncluded=" + this.taxIncluded + ", taxRate=" + this.taxRate + ", taxInclusive=" + this.taxInclusive + ", total=" + this.total + ")";
    }
}
