/*
 * Edits a MutablePreferences as a two-argument suspend lambda. The string given at construction is
 * written under the key settings.keyFor("api"), or that key is removed when the string is null.
 * create copies the SettingsStore and the string into a fresh instance bound to the preferences
 * receiver, and invoke then runs that instance's body at once.
 */
package app.seltaro;

import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class ApiSetter extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String apiKey;
    public final SettingsStore settings;
    public Object receiver;

    public ApiSetter(SettingsStore settings, String apiKey, Continuation continuation) {
        // The 2 is the lambda's arity, matching the receiver and continuation that invoke takes.
        super(2, continuation);
        this.apiKey = apiKey;
        this.settings = settings;
    }

    @Override
    public final Continuation create(Object receiver, Continuation continuation) {
        String apiKey = this.apiKey;
        ApiSetter setter = new ApiSetter(settings, apiKey, continuation);
        setter.receiver = receiver;
        return setter;
    }

    @Override
    public final Object invoke(Object receiver, Object continuation) {
        ApiSetter setter = (ApiSetter)create((MutablePreferences)receiver, (Continuation)continuation);
        return setter.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows any failure carried in the resume value before a preference is touched.
        ResultKt.throwOnFailure(result);
        MutablePreferences preferences = (MutablePreferences)this.receiver;
        SettingsStore settings = this.settings;
        String apiUrl = this.apiKey;

        // A null value clears the stored entry instead of writing null.
        if (apiUrl != null) {
            Preferences.Key key = settings.keyFor("api");
            preferences.set(key, apiUrl);
        } else {
            Preferences.Key key = settings.keyFor("api");
            preferences.remove(key);
        }

        return Unit.INSTANCE;
    }
}
