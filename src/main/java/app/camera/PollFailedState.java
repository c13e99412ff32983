/*
 * PaymentState holding a status label for a failed payment poll. Equality and hashing use that
 * label alone.
 */
package app.camera;

import common.StringConcatKt;
import kotlin.jvm.internal.Intrinsics;

public final class PollFailedState implements PaymentState {
    public final String statusLabel;

    public PollFailedState(String str) {
        this.statusLabel = str;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PollFailedState) || !Intrinsics.areEqual(this.statusLabel, ((PollFailedState) obj).statusLabel)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Hashes the label directly, so equal labels give equal hashes.
        return this.statusLabel.hashCode();
    }

    public String toString() {
        StringBuilder sb = new StringBuilder("PollFailed(statusLabel=");
        return StringConcatKt.appendClosing(sb, this.statusLabel, ")");
    }
}
