package app.ui;

import android.content.Context;

import app.work.db.TaggedHolder;

/**
 * A fragment manager as the lifecycle-callback dispatcher sees it: its parent fragment, its
 * host's context and its own dispatcher.
 */
public class FragmentManager {
    public Fragment parent;
    public Host host;
    public final TaggedHolder lifecycleCallbacks = new TaggedHolder(this);

    /** What hosts the manager's fragments. */
    public static class Host {
        public Context context;
    }
}
