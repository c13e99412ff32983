/*
 * Immutable PaymentState for a static QR. It holds an image URL, a QR URL, the QR text and a
 * label, and any of them may be null. requestQr fills in only qrString, with the total injected,
 * and leaves the other three null.
 */
package app.camera;

import common.StringConcatKt;
import kotlin.jvm.internal.Intrinsics;

public final class StaticQrState implements PaymentState {
    public final String imageUrl;
    public final String qrUrl;
    public final String qrString;
    public final String label;

    public StaticQrState(String str, String str2, String str3, String str4) {
        this.imageUrl = str;
        this.qrUrl = str2;
        this.qrString = str3;
        this.label = str4;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof StaticQrState)) {
            return false;
        }
        StaticQrState staticQrState = (StaticQrState) obj;
        // Null fields compare equal to null, so two states built by requestQr differ only by their
        // qrString.
        return Intrinsics.areEqual(this.imageUrl, staticQrState.imageUrl) && Intrinsics.areEqual(this.qrUrl, staticQrState.qrUrl) && Intrinsics.areEqual(this.qrString, staticQrState.qrString) && Intrinsics.areEqual(this.label, staticQrState.label);
    }

    /**
     * Folds the fields as h = h * 31 + fieldHash with 0 for null; with only qrString set, the hash
     * is qrString.hashCode() * 31.
     */
    public int hashCode() {
        String str = this.imageUrl;
        int i = 0;
        int hashCode = (str == null ? 0 : str.hashCode()) * 31;
        String str2 = this.qrUrl;
        int hashCode2 = (hashCode + (str2 == null ? 0 : str2.hashCode())) * 31;
        String str3 = this.qrString;
        int hashCode3 = (hashCode2 + (str3 == null ? 0 : str3.hashCode())) * 31;
        String str4 = this.label;
        if (str4 != null) {
            i = str4.hashCode();
        }
        return hashCode3 + i;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder("StaticQr(imageUrl=");
        sb.append(this.imageUrl);
        sb.append(", qrUrl=");
        sb.append(this.qrUrl);
        sb.append(", qrString=");
        sb.append(this.qrString);
        sb.append(", label=");
        return StringConcatKt.appendClosing(sb, this.label, ")");
    }
}
