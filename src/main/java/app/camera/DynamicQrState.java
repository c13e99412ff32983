/*
 * Immutable PaymentState for a server-issued QR code, holding its URL, raw QR text, order id and
 * expiry text. Equality, hashing and toString cover all four fields, and each field may be null.
 */
package app.camera;

import common.StringConcatKt;
import kotlin.jvm.internal.Intrinsics;

public final class DynamicQrState implements PaymentState {
    public final String qrUrl;
    public final String qrString;
    public final String orderId;
    public final String expiresAt;

    public DynamicQrState(String str, String str2, String str3, String str4) {
        this.qrUrl = str;
        this.qrString = str2;
        this.orderId = str3;
        this.expiresAt = str4;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DynamicQrState)) {
            return false;
        }
        DynamicQrState dynamicQrState = (DynamicQrState) obj;
        // Intrinsics.areEqual treats two nulls as equal, so two states with the same missing
        // fields compare equal.
        return Intrinsics.areEqual(this.qrUrl, dynamicQrState.qrUrl) && Intrinsics.areEqual(this.qrString, dynamicQrState.qrString) && Intrinsics.areEqual(this.orderId, dynamicQrState.orderId) && Intrinsics.areEqual(this.expiresAt, dynamicQrState.expiresAt);
    }

    /**
     * Folds the four fields as h = h * 31 + fieldHash, using 0 for a null field. With all four
     * fields null the hash is 0. With only expiresAt set, the hash is just expiresAt's own hash.
     */
    public int hashCode() {
        String str = this.qrUrl;
        int i = 0;
        int hashCode = (str == null ? 0 : str.hashCode()) * 31;
        String str2 = this.qrString;
        int hashCode2 = (hashCode + (str2 == null ? 0 : str2.hashCode())) * 31;
        String str3 = this.orderId;
        int hashCode3 = (hashCode2 + (str3 == null ? 0 : str3.hashCode())) * 31;
        String str4 = this.expiresAt;
        if (str4 != null) {
            i = str4.hashCode();
        }
        return hashCode3 + i;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder("DynamicQr(qrUrl=");
        sb.append(this.qrUrl);
        sb.append(", qrString=");
        sb.append(this.qrString);
        sb.append(", orderId=");
        sb.append(this.orderId);
        sb.append(", expiresAt=");
        return StringConcatKt.appendClosing(sb, this.expiresAt, ")");
    }
}
