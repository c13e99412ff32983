/*
 * Suspend lambda that writes the business string given at construction into a MutablePreferences
 * under settings.keyFor("business"). create makes a copy with the same SettingsStore and string
 * and binds it to the preferences receiver. invoke casts its two arguments, builds that copy and
 * runs its body at once.
 */
package app.seltaro;

import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class BusinessSetter extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String businessKey;
    public final SettingsStore settings;
    public Object receiver;

    public BusinessSetter(SettingsStore settings, String businessKey, Continuation continuation) {
        super(2, continuation);
        this.settings = settings;
        this.businessKey = businessKey;
    }

    @Override
    public final Continuation create(Object receiver, Continuation continuation) {
        // The new instance carries the receiver, and this one is left unchanged.
        BusinessSetter setter = new BusinessSetter(settings, businessKey, continuation);
        setter.receiver = receiver;
        return setter;
    }

    @Override
    public final Object invoke(Object receiver, Object continuation) {
        BusinessSetter setter = (BusinessSetter)create((MutablePreferences)receiver, (Continuation)continuation);
        // The body has no suspension point, so the result is Unit.INSTANCE straight after the
        // write.
        return setter.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Any failure in the resume value is rethrown before the preferences are read.
        ResultKt.throwOnFailure(result);
        MutablePreferences preferences = (MutablePreferences)this.receiver;
        // Unlike the other string setters, this one has no null branch. The value is passed to set
        // exactly as given.
        Preferences.Key key = this.settings.keyFor("business");
        String business = this.businessKey;
        preferences.set(key, business);
        return Unit.INSTANCE;
    }
}
