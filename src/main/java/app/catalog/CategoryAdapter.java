package app.catalog;

import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dorralin.vendor.v2.R;

import kotlin.jvm.functions.Function1;

import q1.l0_2;
import q1.t1_2;

// ── CategoryAdapter ───────────────────────────────────────────────────────────

public final class CategoryAdapter extends l0_2 {
    public final Function1 onCategorySelected;

    /**
     * The collector sets this and then rebinds the old and new chips. Changing it without
     * notifying leaves stale highlights.
     */
    public String selectedCategory;

    public CategoryAdapter(CatalogItemClickListener listener) {
        super(CategoryDiff.instance);
        this.onCategorySelected = listener;
        // Matches the first entry of CatalogData.categories.
        this.selectedCategory = "Semua";
    }

    @Override
    public final void c(t1_2 holder, int position) {
        CategoryViewHolder categoryViewHolder = (CategoryViewHolder) holder;
        Object item = f(position);
        j4.b_2.q(item, "getItem(...)");
        String category = (String) item;

        boolean selected = j4.b_2.g(f(position), this.selectedCategory);

        categoryViewHolder.chipText.setText(category);

        if (selected) {
            categoryViewHolder.chipText.setBackgroundResource(R.drawable.bg_chip_selected);
            categoryViewHolder.chipText.setTextColor(categoryViewHolder.a.getContext().getColor(R.color.dorralin_on_lime));
        } else {
            categoryViewHolder.chipText.setBackgroundResource(R.drawable.bg_chip_unselected);
            categoryViewHolder.chipText.setTextColor(categoryViewHolder.a.getContext().getColor(R.color.dorralin_text_primary));
        }
        // Holders are reused for other categories, so the listener is replaced on every bind. A
        // click only reports the category; the highlight changes once the selection flow emits it
        // back.
        categoryViewHolder.a.setOnClickListener(new ClickHandler(categoryViewHolder.adapter, 0, category));
    }

    @Override
    public final t1_2 e(RecyclerView parent) {
        j4.b_2.r(parent, "parent");
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_category, parent, false);
        j4.b_2.f(inflate);
        j4.b_2.o(inflate);
        return new CategoryViewHolder(this, inflate);
    }
}
