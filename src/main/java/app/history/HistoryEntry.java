/*
 * Immutable value record for one sale shown in history. It holds the order number, total,
 * lowercase payment method, summed item quantity, formatted time label and raw creation timestamp.
 * equals, hashCode and toString all cover the same six fields, so two entries built from the same
 * sale data compare equal.
 */
package app.history;

import kotlin.jvm.internal.Intrinsics;
import util.StringConcatKt;

public final class HistoryEntry {
    public final long createdAt;
    public final int itemCount;
    public final String method;
    public final int order;
    public final String timeLabel;
    public final long total;

    public HistoryEntry(int order, long total, String method, int itemCount, String timeLabel, long createdAt) {
        this.order = order;
        this.total = total;
        this.method = method;
        this.itemCount = itemCount;
        this.timeLabel = timeLabel;
        this.createdAt = createdAt;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof HistoryEntry)) {
            return false;
        }
        HistoryEntry historyEntry = (HistoryEntry) other;
        // Strings go through Intrinsics.areEqual, so null methods or labels compare equal to each
        // other instead of throwing.
        return this.order == historyEntry.order && this.total == historyEntry.total && Intrinsics.areEqual(this.method, historyEntry.method) && this.itemCount == historyEntry.itemCount && Intrinsics.areEqual(this.timeLabel, historyEntry.timeLabel) && this.createdAt == historyEntry.createdAt;
    }

    @Override
    public final int hashCode() {
        // Each field in turn is folded into the running hash with a multiplier of 31, in the same
        // order equals checks them. createdAt is added last without a further multiply.
        int hash = Integer.hashCode(this.order) * 31;
        int withTotal = StringConcatKt.hashLong(this.total, hash, 31);
        int withMethod = StringConcatKt.hashString(this.method, withTotal, 31);
        int withItemCount = StringConcatKt.hashInt(this.itemCount, withMethod, 31);
        int withTimeLabel = StringConcatKt.hashString(this.timeLabel, withItemCount, 31);
        return Long.hashCode(this.createdAt) + withTimeLabel;
    }

    @Override
    public final String toString() {
        return "HistoryEntry(order=" + this.order + ", total=" + this.total + ", method=" + this.method + ", itemCount=" + this.itemCount + ", timeLabel=" + this.timeLabel + ", createdAt=" + this.createdAt + ")";
    }
}
