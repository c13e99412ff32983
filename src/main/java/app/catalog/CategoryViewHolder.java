/*
 * Keeps a category row's chip TextView, found by its view id at construction, together with the
 * owning adapter. A layout without that view fails when the holder is created, not later at bind
 * time.
 */
package app.catalog;

import android.view.View;
import android.widget.TextView;

import com.dorralin.vendor.v2.R;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

public final class CategoryViewHolder extends RecyclerView.ViewHolder {
    public final CategoryAdapter adapter;
    public final TextView chipText;

    public CategoryViewHolder(CategoryAdapter categoryAdapter, View view) {
        super(view);
        this.adapter = categoryAdapter;
        View findViewById = view.findViewById(R.id.tvCategoryChip);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
        this.chipText = (TextView) findViewById;
    }
}
