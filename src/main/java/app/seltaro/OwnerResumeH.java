/*
 * Continuation for SettingsCollector.emit: it records the resumed value in result, sets the sign
 * bit of label and re-enters owner.emit with a null value.
 */
package app.seltaro;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class OwnerResumeH extends ContinuationImpl {
    public Object result;
    public int label;
    public final SettingsCollector owner;

    public OwnerResumeH(SettingsCollector owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.emit(null, this);
    }
}
