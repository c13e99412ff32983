/*
 * Binder stub registered under the FIDO2 app-callbacks interface descriptor, carrying the
 * TaskCompletionSource it was built with.
 */
package app.fido;

import com.google.android.gms.tasks.TaskCompletionSource;

import binder.BaseStub;

public final class Fido2CallbacksStub extends BaseStub {
    public final TaskCompletionSource taskSource;

    public Fido2CallbacksStub(TaskCompletionSource taskSource) {
        this.taskSource = taskSource;
        attachInterface(this, "com.google.android.gms.fido.fido2.internal.regular.IFido2AppCallbacks");
    }
}
