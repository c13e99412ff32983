/*
 * Stateless singleton for the cash-count step. All instances compare equal, and the collector
 * shows the count container and re-enables the save button for it.
 */
package app.briratro;

public final class CountState implements ShiftCloseState {
    public static final CountState INSTANCE = new CountState();

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            return obj instanceof CountState;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 1395030363;
    }

    @Override
    public final String toString() {
        return "Count";
    }
}
