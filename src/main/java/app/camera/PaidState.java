/*
 * Immutable PaymentState recording a completed payment: whether it was confirmed online, the
 * total, the order id and an encoded proof image. PaymentProofCallback emits it with online false
 * after a QRIS proof photo. In that case proofImage is null when the photo could not be decoded.
 */
package app.camera;

import common.StringConcatKt;
import kotlin.jvm.internal.Intrinsics;

public final class PaidState implements PaymentState {
    public final boolean online;
    public final long total;
    public final String orderId;
    public final String proofImage;

    public PaidState(boolean z, long j, String str, String str2) {
        this.online = z;
        this.total = j;
        this.orderId = str;
        this.proofImage = str2;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PaidState)) {
            return false;
        }
        PaidState paidState = (PaidState) obj;
        // All four fields must match, including the online flag, so the same order paid online and
        // offline gives two different states.
        return this.online == paidState.online && this.total == paidState.total && Intrinsics.areEqual(this.orderId, paidState.orderId) && Intrinsics.areEqual(this.proofImage, paidState.proofImage);
    }

    /**
     * Folds the fields in declaration order with factor 31; Boolean.hashCode gives 1231 for true
     * and 1237 for false, and a null orderId or proofImage adds 0.
     */
    public int hashCode() {
        int i = Boolean.hashCode(this.online) * 31;
        int hash = (i + Long.hashCode(this.total)) * 31;
        String str = this.orderId;
        int i3 = 0;
        int hashCode = (hash + (str == null ? 0 : str.hashCode())) * 31;
        String str2 = this.proofImage;
        if (str2 != null) {
            i3 = str2.hashCode();
        }
        return hashCode + i3;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder("Paid(online=");
        sb.append(this.online);
        sb.append(", total=");
        sb.append(this.total);
        sb.append(", orderId=");
        sb.append(this.orderId);
        sb.append(", proofImage=");
        return StringConcatKt.appendClosing(sb, this.proofImage, ")");
    }
}
