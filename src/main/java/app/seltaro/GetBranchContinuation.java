/*
 * Continuation for SettingsStore.getBranch: it keeps the resumed value in result, and resuming it
 * calls getBranch again with itself.
 */
package app.seltaro;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class GetBranchContinuation extends ContinuationImpl {
    public SettingsStore current;
    public Object result;
    public int label;
    public final SettingsStore settings;

    public GetBranchContinuation(SettingsStore settings, Continuation continuation) {
        super(continuation);
        this.settings = settings;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit of label and keeps the low bits before re-entering getBranch.
        this.label |= Integer.MIN_VALUE;
        return this.settings.getBranch(this);
    }
}
