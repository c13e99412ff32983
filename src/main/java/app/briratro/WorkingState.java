/*
 * Singleton published while the settlement coroutine runs; the collector leaves the views
 * unchanged for it, so the confirm button stays disabled as action 1 left it.
 */
package app.briratro;

public final class WorkingState implements ShiftCloseState {
    public static final WorkingState INSTANCE = new WorkingState();

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            return obj instanceof WorkingState;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 1161719933;
    }

    @Override
    public final String toString() {
        return "Working";
    }
}
