/*
 * Singleton published when no session is current; the collector re-enables the save button,
 * restores its label and dismisses the dialog.
 */
package app.briratro;

public final class NoSessionState implements ShiftCloseState {
    public static final NoSessionState INSTANCE = new NoSessionState();

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            return obj instanceof NoSessionState;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 1198351329;
    }

    @Override
    public final String toString() {
        return "NoSession";
    }
}
