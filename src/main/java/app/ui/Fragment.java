package app.ui;

/** A fragment as the lifecycle-callback dispatcher sees it: it reaches its parent's manager. */
public class Fragment {
    public FragmentManager parentFragmentManager;

    public FragmentManager getParentFragmentManager() {
        return parentFragmentManager;
    }
}
