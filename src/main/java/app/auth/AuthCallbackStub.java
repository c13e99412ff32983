package app.auth;

import com.google.android.gms.tasks.TaskCompletionSource;

import binder.BaseStub;

/** The callback a sign-in service call answers through; it completes the caller's task. */
public final class AuthCallbackStub extends BaseStub {
    public final TaskCompletionSource taskSource;

    public AuthCallbackStub(TaskCompletionSource taskSource) {
        this.taskSource = taskSource;
    }
}
