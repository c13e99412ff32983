package app.catalog;

/**
 * Categories are plain strings, so both checks are string equality. A renamed category therefore
 * shows as one removal plus one insertion.
 */
public final class CategoryDiff extends q1.v_2 {
    public static final CategoryDiff instance = new CategoryDiff();

    @Override
    public final boolean a(Object oldItem, Object newItem) {
        return j4.b_2.g((String) oldItem, (String) newItem);
    }

    @Override
    public final boolean b(Object oldItem, Object newItem) {
        return j4.b_2.g((String) oldItem, (String) newItem);
    }
}
