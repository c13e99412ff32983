/*
 * Immutable figures of one shift settlement: the opening float, total sales, QRIS total, expected
 * cash, transaction count and counted cash. SummaryState and ServerFallbackState each carry one
 * for the fragment's showSettlement. Equality and hashing cover all six fields.
 */
package app.briratro;

import java.util.Objects;

public final class Settlement {
    public final long countedCash;
    public final long expectedCash;
    public final long openingFloat;
    public final long qrisTotal;
    public final long totalSales;
    public final int txCount;

    /**
     * The parameter order differs from the field order: txCount comes before countedCash, so
     * positional arguments must follow it. No field is derived from the others here; expectedCash
     * is stored exactly as given.
     */
    public Settlement(long openingFloat, long totalSales, long qrisTotal, long expectedCash, int txCount, long countedCash) {
        this.openingFloat = openingFloat;
        this.totalSales = totalSales;
        this.qrisTotal = qrisTotal;
        this.expectedCash = expectedCash;
        this.txCount = txCount;
        this.countedCash = countedCash;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Settlement)) {
            return false;
        }
        Settlement settlement = (Settlement) obj;
        return this.openingFloat == settlement.openingFloat && this.totalSales == settlement.totalSales && this.qrisTotal == settlement.qrisTotal && this.expectedCash == settlement.expectedCash && this.txCount == settlement.txCount && this.countedCash == settlement.countedCash;
    }

    @Override
    public final int hashCode() {
        // txCount is boxed to Integer and the other five values to Long.
        return Objects.hash(this.openingFloat, this.totalSales, this.qrisTotal, this.expectedCash, this.txCount, this.countedCash);
    }

    @Override
    public final String toString() {
        return "Settlement(openingFloat=" + this.openingFloat + ", totalSales=" + this.totalSales + ", qrisTotal=" + this.qrisTotal + ", expectedCash=" + this.expectedCash + ", txCount=" + this.txCount + ", countedCash=" + this.countedCash + ")";
    }
}
