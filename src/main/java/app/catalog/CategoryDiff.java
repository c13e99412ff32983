/*
 * Compares category strings by value for both identity and content, so a renamed category is
 * diffed as a removal plus an insertion, not as a change.
 */
package app.catalog;

import androidx.recyclerview.widget.DiffUtil;

import kotlin.jvm.internal.Intrinsics;

public final class CategoryDiff extends DiffUtil.ItemCallback {
    public static final CategoryDiff instance = new CategoryDiff();

    @Override
    public final boolean areContentsTheSame(Object oldItem, Object newItem) {
        return Intrinsics.areEqual((String) oldItem, (String) newItem);
    }

    @Override
    public final boolean areItemsTheSame(Object oldItem, Object newItem) {
        return Intrinsics.areEqual((String) oldItem, (String) newItem);
    }
}
