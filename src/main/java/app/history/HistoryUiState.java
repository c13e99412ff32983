/*
 * Immutable screen state for the history list, holding the entries to show. Equality and hash
 * follow the list's contents, so a StateFlow treats two states with equal entries as the same
 * value.
 */
package app.history;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class HistoryUiState {
    public final List entries;

    public HistoryUiState(List entries) {
        Intrinsics.checkNotNullParameter(entries, "entries");
        this.entries = entries;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            return (other instanceof HistoryUiState) && Intrinsics.areEqual(this.entries, ((HistoryUiState) other).entries);
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.entries.hashCode();
    }

    @Override
    public final String toString() {
        return "UiState(entries=" + this.entries + ")";
    }
}
