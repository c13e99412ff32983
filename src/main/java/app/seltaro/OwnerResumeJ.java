package app.seltaro;

import g7.e_2;
import i7.c_2;

/**
 * Resume state for SettingsCollector.emit. Setting the label sign bit marks this as a resumed
 * call.
 */
public final class OwnerResumeJ extends c_2 {
    public Object result;
    public int label;
    public final SettingsCollector owner;

    public OwnerResumeJ(SettingsCollector owner, e_2 continuation) {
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
