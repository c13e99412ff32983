/*
 * Value type for one quick-cash chip: a whole amount and a flag marking the exact-change option.
 * Equality and hashing use both fields.
 */
package app.camera;

public final class QuickCashItem {
    public final long amount;
    public final boolean isExact;

    public QuickCashItem(long j, boolean z) {
        this.amount = j;
        this.isExact = z;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof QuickCashItem)) {
            return false;
        }
        QuickCashItem quickCashItem = (QuickCashItem) obj;
        return this.amount == quickCashItem.amount && this.isExact == quickCashItem.isExact;
    }

    /**
     * Example: amount 50000 and isExact false give 50000 * 31 + 1237 = 1551237.
     */
    public int hashCode() {
        int hash = Long.hashCode(this.amount) * 31;
        return Boolean.hashCode(this.isExact) + hash;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder("QuickCashItem(amount=");
        sb.append(this.amount);
        sb.append(", isExact=");
        sb.append(this.isExact);
        sb.append(')');
        return sb.toString();
    }
}
