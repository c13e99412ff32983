package app.seltaro;

import g7.e_2;
import i7.c_2;

/**
 * Resume state for SettingsStore.isImportDone. The label sign bit is set before isImportDone
 * re-enters with this.
 */
public final class SettingsStepD extends c_2 {
    public SettingsStore current;
    public Object result;
    public int label;
    public final SettingsStore settings;

    public SettingsStepD(SettingsStore settings, e_2 continuation) {
        super(continuation);
        this.settings = settings;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.settings.isImportDone(this);
    }
}
