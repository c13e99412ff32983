/*
 * PaymentState carrying a user-facing message for when no QR can be shown automatically. requestQr
 * emits it when the static QR text is invalid, and when there is no access token or no
 * connectivity.
 */
package app.camera;

import common.StringConcatKt;
import kotlin.jvm.internal.Intrinsics;

public final class ManualFallbackState implements PaymentState {
    public final String message;

    public ManualFallbackState(String str) {
        this.message = str;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ManualFallbackState) || !Intrinsics.areEqual(this.message, ((ManualFallbackState) obj).message)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Hashes only the message, so two fallbacks with the same text collide and compare equal.
        return this.message.hashCode();
    }

    public String toString() {
        StringBuilder sb = new StringBuilder("ManualFallback(message=");
        return StringConcatKt.appendClosing(sb, this.message, ")");
    }
}
