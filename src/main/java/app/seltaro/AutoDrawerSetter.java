/*
 * Edits a MutablePreferences as a suspend lambda that stores the boolean given at construction
 * under settings.prefixedKey("autodrawer"). Both values are written, and there is no remove path.
 * create binds a copy to the preferences receiver, and invoke runs that copy immediately.
 */
package app.seltaro;

import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class AutoDrawerSetter extends SuspendLambda implements Function2<Object, Object, Object> {
    public final boolean enabled;
    public final SettingsStore settings;
    public Object receiver;

    public AutoDrawerSetter(SettingsStore settings, boolean enabled, Continuation continuation) {
        super(2, continuation);
        this.settings = settings;
        this.enabled = enabled;
    }

    @Override
    public final Continuation create(Object receiver, Continuation continuation) {
        // The copy gets the receiver, so this instance stays unbound and can start further edits.
        AutoDrawerSetter setter = new AutoDrawerSetter(settings, enabled, continuation);
        setter.receiver = receiver;
        return setter;
    }

    @Override
    public final Object invoke(Object receiver, Object continuation) {
        AutoDrawerSetter setter = (AutoDrawerSetter)create((MutablePreferences)receiver, (Continuation)continuation);
        // The body has no suspension point, so this returns Unit.INSTANCE directly after the
        // write.
        return setter.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        MutablePreferences preferences = (MutablePreferences)this.receiver;
        Preferences.Key key = this.settings.prefixedKey("autodrawer");
        // Boxes the primitive flag, because the preference value is held as a Boolean object.
        Boolean value = this.enabled;
        preferences.set(key, value);
        return Unit.INSTANCE;
    }
}
