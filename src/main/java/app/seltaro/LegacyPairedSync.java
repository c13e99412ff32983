/*
 * Suspend lambda that clears six entries from a MutablePreferences: the flag at
 * settings.prefixedKey("legacyPaired") and the entries at settings.keyFor for outlet, cashier,
 * branch, vendor and lastSyncAt. It writes nothing and captures only the SettingsStore. create
 * binds a copy to the preferences receiver, and invoke runs that copy's body at once, returning
 * Unit.INSTANCE.
 */
package app.seltaro;

import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class LegacyPairedSync extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object receiver;
    public final SettingsStore settings;

    public LegacyPairedSync(SettingsStore settings, Continuation continuation) {
        super(2, continuation);
        this.settings = settings;
    }

    @Override
    public final Continuation create(Object receiver, Continuation continuation) {
        LegacyPairedSync sync = new LegacyPairedSync(settings, continuation);
        sync.receiver = receiver;
        return sync;
    }

    @Override
    public final Object invoke(Object receiver, Object continuation) {
        LegacyPairedSync sync = (LegacyPairedSync)create((MutablePreferences)receiver, (Continuation)continuation);
        return sync.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failed resume value is rethrown, so no key is removed in that case.
        ResultKt.throwOnFailure(result);
        MutablePreferences preferences = (MutablePreferences)this.receiver;
        SettingsStore settings = this.settings;
        // This flag is built with prefixedKey while the rest use keyFor, so each call here must
        // match the builder its writer uses; for example, CashierSetter, BranchSetter and
        // VendorSetter all use keyFor.
        preferences.remove(settings.prefixedKey("legacyPaired"));
        Preferences.Key key = settings.keyFor("outlet");
        preferences.remove(key);
        key = settings.keyFor("cashier");
        preferences.remove(key);
        key = settings.keyFor("branch");
        preferences.remove(key);
        key = settings.keyFor("vendor");
        preferences.remove(key);
        key = settings.keyFor("lastSyncAt");
        preferences.remove(key);
        return Unit.INSTANCE;
    }
}
