/*
 * Wraps a Settlement that the collector shows with the fallback flag set. The dialog is also made
 * non-cancelable and a server-fallback toast appears. Equality and hashing delegate to the
 * settlement.
 */
package app.briratro;

import kotlin.jvm.internal.Intrinsics;

public final class ServerFallbackState implements ShiftCloseState {
    public final Settlement settlement;

    public ServerFallbackState(Settlement settlement) {
        // A null settlement is rejected here.
        Intrinsics.checkNotNullParameter(settlement, "settlement");
        this.settlement = settlement;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ServerFallbackState)) {
            return false;
        }
        return Intrinsics.areEqual(this.settlement, ((ServerFallbackState) obj).settlement);
    }

    @Override
    public final int hashCode() {
        return this.settlement.hashCode();
    }

    @Override
    public final String toString() {
        return "ServerFallback(settlement=" + this.settlement + ")";
    }
}
