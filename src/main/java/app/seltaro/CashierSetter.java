/*
 * Suspend lambda that sets the cashier string given at construction in a MutablePreferences under
 * settings.keyFor("cashier"), or removes that entry when the string is null. create copies the
 * SettingsStore and string into a new instance bound to the preferences receiver. invoke runs that
 * instance's body immediately, and because the body has no suspension point it returns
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

public final class CashierSetter extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String cashierKey;
    public final SettingsStore settings;
    public Object receiver;

    public CashierSetter(SettingsStore settings, String cashierKey, Continuation continuation) {
        super(2, continuation);
        this.cashierKey = cashierKey;
        this.settings = settings;
    }

    @Override
    public final Continuation create(Object receiver, Continuation continuation) {
        String cashierKey = this.cashierKey;
        CashierSetter setter = new CashierSetter(settings, cashierKey, continuation);
        // Binding the receiver to the copy keeps this instance free for further edits.
        setter.receiver = receiver;
        return setter;
    }

    @Override
    public final Object invoke(Object receiver, Object continuation) {
        CashierSetter setter = (CashierSetter)create((MutablePreferences)receiver, (Continuation)continuation);
        return setter.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows a failure from the resume value before any edit.
        ResultKt.throwOnFailure(result);
        MutablePreferences preferences = (MutablePreferences)this.receiver;
        SettingsStore settings = this.settings;
        String cashier = this.cashierKey;

        // A null cashier clears the entry, so a later read finds no value for this key.
        if (cashier != null) {
            Preferences.Key key = settings.keyFor("cashier");
            preferences.set(key, cashier);
        } else {
            Preferences.Key key = settings.keyFor("cashier");
            preferences.remove(key);
        }

        return Unit.INSTANCE;
    }
}
