/*
 * One receipt item: name, quantity and unit price, with value equality over all three.
 */
package app.receipt;

import util.StringConcatKt;

import kotlin.jvm.internal.Intrinsics;

public final class ReceiptLine {
    public final String name;
    public final int qty;
    public final long price;

    /**
     * Arguments arrive as quantity, price, name, which is not field order, so callers must pass
     * them in exactly that sequence.
     */
    public ReceiptLine(int qty, long price, String name) {
        Intrinsics.checkNotNullParameter(name, "name");
        this.name = name;
        this.qty = qty;
        this.price = price;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ReceiptLine)) {
            return false;
        }
        ReceiptLine receiptLine = (ReceiptLine) obj;
        if (!Intrinsics.areEqual(this.name, receiptLine.name)) {
            return false;
        }
        if (this.qty != receiptLine.qty) {
            return false;
        }
        if (this.price == receiptLine.price) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Combines the name hash and the quantity through the helper with multiplier 31, then adds
        // the price hash, covering exactly the fields that equals checks.
        return Long.hashCode(this.price) + StringConcatKt.hashInt(this.qty, this.name.hashCode() * 31, 31);
    }

    @Override
    public final String toString() {
        return "ReceiptLine(name=" + this.name + ", qty=" + this.qty + ", price=" + this.price + ")";
    }
}
