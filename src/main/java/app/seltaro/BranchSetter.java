/*
 * Suspend lambda over a MutablePreferences that stores the branch string given at construction
 * under settings.keyFor("branch"), or removes that key when the string is null. create binds a
 * copy holding the same SettingsStore and string to the preferences receiver. invoke runs that
 * copy's body once and returns Unit.INSTANCE, since the body never suspends.
 */
package app.seltaro;

import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class BranchSetter extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String branchKey;
    public final SettingsStore settings;
    public Object receiver;

    public BranchSetter(SettingsStore settings, String branchKey, Continuation continuation) {
        super(2, continuation);
        this.branchKey = branchKey;
        this.settings = settings;
    }

    @Override
    public final Continuation create(Object receiver, Continuation continuation) {
        String branchKey = this.branchKey;
        BranchSetter setter = new BranchSetter(settings, branchKey, continuation);
        // The receiver is set on the copy only, so this instance can be reused for later edits.
        setter.receiver = receiver;
        return setter;
    }

    @Override
    public final Object invoke(Object receiver, Object continuation) {
        BranchSetter setter = (BranchSetter)create((MutablePreferences)receiver, (Continuation)continuation);
        return setter.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows a failure held in the resume value before the edit.
        ResultKt.throwOnFailure(result);
        MutablePreferences preferences = (MutablePreferences)this.receiver;
        SettingsStore settings = this.settings;
        String branch = this.branchKey;

        // Null means "no branch", so the entry is removed rather than set.
        if (branch != null) {
            Preferences.Key key = settings.keyFor("branch");
            preferences.set(key, branch);
        } else {
            Preferences.Key key = settings.keyFor("branch");
            preferences.remove(key);
        }

        return Unit.INSTANCE;
    }
}
