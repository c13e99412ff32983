/*
 * Immutable receipt record: order, payment method, outlet name and location, the list of
 * ReceiptLine items, a ReceiptTotals block, and the paid, change and timestamp values. Equality,
 * hashing and string form cover every field, and items and totals are compared through their own
 * equals methods.
 */
package app.receipt;

import java.util.ArrayList;
import java.util.List;

import util.StringConcatKt;

import kotlin.jvm.internal.Intrinsics;

public final class Receipt {
    public final String order;
    public final String method;
    public final String outletName;
    public final String location;
    public final List<ReceiptLine> items;
    public final ReceiptTotals totals;
    public final long paid;
    public final long change;
    public final long ts;

    /**
     * Only the four strings are null-checked; items and totals are stored as given, and hashCode
     * later calls methods on both, so neither may be null.
     */
    public Receipt(String order, String method, String outletName, String location, ArrayList<ReceiptLine> items, ReceiptTotals totals, long paid, long change, long ts) {
        Intrinsics.checkNotNullParameter(order, "order");
        Intrinsics.checkNotNullParameter(method, "method");
        Intrinsics.checkNotNullParameter(outletName, "outletName");
        Intrinsics.checkNotNullParameter(location, "location");
        this.order = order;
        this.method = method;
        this.outletName = outletName;
        this.location = location;
        this.items = items;
        this.totals = totals;
        this.paid = paid;
        this.change = change;
        this.ts = ts;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Receipt)) {
            return false;
        }
        Receipt receipt = (Receipt) obj;
        if (!Intrinsics.areEqual(this.order, receipt.order)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.method, receipt.method)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.outletName, receipt.outletName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.location, receipt.location)) {
            return false;
        }
        // List equality compares the lines pairwise in order with ReceiptLine.equals, so the same
        // lines in a different order make two receipts unequal.
        if (!Intrinsics.areEqual(this.items, receipt.items)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.totals, receipt.totals)) {
            return false;
        }
        // Paid, change and timestamp must match as exact long values.
        if (this.paid != receipt.paid) {
            return false;
        }
        if (this.change != receipt.change) {
            return false;
        }
        if (this.ts != receipt.ts) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds the fields in declaration order with multiplier 31 through the helper functions,
        // then adds the timestamp's hash unscaled last, so receipts that are equal always hash
        // equal.
        return Long.hashCode(this.ts) + StringConcatKt.hashLong(this.change, StringConcatKt.hashLong(this.paid, (this.totals.hashCode() + ((this.items.hashCode() + StringConcatKt.hashString(this.location, StringConcatKt.hashString(this.outletName, StringConcatKt.hashString(this.method, this.order.hashCode() * 31, 31), 31), 31)) * 31)) * 31, 31), 31);
    }

    @Override
    public final String toString() {
        return "Receipt(order=" + this.order + ", method=" + this.method + ", outletName=" + this.outletName + ", location=" + this.location + ", items=" + this.items + ", totals=" + this.totals + ", paid=" + this.paid + ", change=" + this.change + ", ts=" + this.ts + ")";
    }
}
