/*
 * Suspend lambda that sets the vendor string given at construction in a MutablePreferences under
 * settings.keyFor("vendor"), or removes that entry when the string is null. create binds a copy
 * with the same SettingsStore and string to the preferences receiver. invoke runs the copy's body
 * immediately, and since the body never suspends the result is Unit.INSTANCE.
 */
package app.seltaro;

import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class VendorSetter extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object receiver;
    public final String key;
    public final SettingsStore settings;

    public VendorSetter(SettingsStore settings, String key, Continuation continuation) {
        super(2, continuation);
        this.key = key;
        this.settings = settings;
    }

    @Override
    public final Continuation create(Object receiver, Continuation continuation) {
        String key = this.key;
        VendorSetter setter = new VendorSetter(settings, key, continuation);
        // Only the copy gets the receiver, so this instance can start more edits.
        setter.receiver = receiver;
        return setter;
    }

    @Override
    public final Object invoke(Object receiver, Object continuation) {
        VendorSetter setter = (VendorSetter)create((MutablePreferences)receiver, (Continuation)continuation);
        return setter.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows a failure carried by the resume value before editing.
        ResultKt.throwOnFailure(result);
        MutablePreferences preferences = (MutablePreferences)this.receiver;
        SettingsStore settings = this.settings;
        String vendor = this.key;

        // A null vendor removes the entry rather than storing a value.
        if (vendor != null) {
            Preferences.Key key = settings.keyFor("vendor");
            preferences.set(key, vendor);
        } else {
            Preferences.Key key = settings.keyFor("vendor");
            preferences.remove(key);
        }

        return Unit.INSTANCE;
    }
}
