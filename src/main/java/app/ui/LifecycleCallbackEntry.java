package app.ui;

import androidx.fragment.app.FragmentManager.FragmentLifecycleCallbacks;

/** A registered lifecycle callback; a recursive one also hears child managers' fragments. */
public final class LifecycleCallbackEntry {
    public final FragmentLifecycleCallbacks callback;
    public final boolean recursive;

    public LifecycleCallbackEntry(FragmentLifecycleCallbacks callback, boolean recursive) {
        this.callback = callback;
        this.recursive = recursive;
    }
}
