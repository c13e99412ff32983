package app.seltaro;

import b7.l_2;
import g7.e_2;
import i7.i_2;
import p7.p_2;

/**
 * Clears the legacyPaired flag and the stored outlet, cashier, branch, vendor and lastSyncAt
 * values in one edit.
 */
public final class LegacyPairedSync extends i_2 implements p_2 {
    public Object receiver;
    public final SettingsStore settings;

    public LegacyPairedSync(SettingsStore settings, e_2 continuation) {
        super(2, continuation);
        this.settings = settings;
    }

    @Override
    public final e_2 create(Object receiver, e_2 continuation) {
        LegacyPairedSync sync = new LegacyPairedSync(settings, continuation);
        sync.receiver = receiver;
        return sync;
    }

    @Override
    public final Object invoke(Object receiver, Object continuation) {
        LegacyPairedSync sync = (LegacyPairedSync)create((c1.b_2)receiver, (e_2)continuation);
        return sync.invokeSuspend(l_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        g.a_2.N(result);
        c1.b_2 preferences = (c1.b_2)this.receiver;
        SettingsStore settings = this.settings;
        // The flag is addressed through prefixedKey, while the other entries use keyFor. Both keys
        // must be removed for a full reset.
        preferences.c(settings.prefixedKey("legacyPaired"));
        c1.f_2 key = settings.keyFor("outlet");
        preferences.c(key);
        key = settings.keyFor("cashier");
        preferences.c(key);
        key = settings.keyFor("branch");
        preferences.c(key);
        key = settings.keyFor("vendor");
        preferences.c(key);
        key = settings.keyFor("lastSyncAt");
        preferences.c(key);
        return l_2.a;
    }
}
