/*
 * Wraps the Settlement shown as the normal result of a close. The collector passes it to
 * showSettlement with the fallback flag false and makes the dialog non-cancelable. Equality and
 * hashing delegate to the settlement, which must be non-null.
 */
package app.briratro;

import kotlin.jvm.internal.Intrinsics;

public final class SummaryState implements ShiftCloseState {
    public final Settlement settlement;

    public SummaryState(Settlement settlement) {
        Intrinsics.checkNotNullParameter(settlement, "settlement");
        this.settlement = settlement;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SummaryState)) {
            return false;
        }
        return Intrinsics.areEqual(this.settlement, ((SummaryState) obj).settlement);
    }

    @Override
    public final int hashCode() {
        return this.settlement.hashCode();
    }

    @Override
    public final String toString() {
        return "Summary(settlement=" + this.settlement + ")";
    }
}
