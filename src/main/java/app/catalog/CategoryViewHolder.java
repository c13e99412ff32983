package app.catalog;

import android.view.View;
import android.widget.TextView;

import com.dorralin.vendor.v2.R;

import q1.t1_2;

/**
 * Keeps the chip text view and its adapter so the click handler can report the chosen category
 * back to that adapter.
 */
public final class CategoryViewHolder extends t1_2 {
    public final CategoryAdapter adapter;
    public final TextView chipText;

    public CategoryViewHolder(CategoryAdapter categoryAdapter, View view) {
        super(view);
        this.adapter = categoryAdapter;
        View findViewById = view.findViewById(R.id.tvCategoryChip);
        j4.b_2.q(findViewById, "findViewById(...)");
        this.chipText = (TextView) findViewById;
    }
}
