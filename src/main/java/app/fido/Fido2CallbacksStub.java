package app.fido;

import tasks.TaskSource;

import binder.BaseStub;

public final class Fido2CallbacksStub extends BaseStub {
    public final TaskSource taskSource;

    public Fido2CallbacksStub(TaskSource taskSource) {
        this.taskSource = taskSource;
        // The descriptor must match the interface name the remote side uses in binder calls.
        attachInterface(this, "com.google.android.gms.fido.fido2.internal.regular.IFido2AppCallbacks");
    }
}
