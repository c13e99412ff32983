/*
 * Shows category names as chips in a RecyclerView and highlights the one equal to
 * selectedCategory. A tapped chip reports its name through the listener but does not change the
 * selection itself; the selection moves when CatalogCollector receives a new name, updates
 * selectedCategory and rebinds the old and new chips.
 */
package app.catalog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.dorralin.vendor.v2.R;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

// ── CategoryAdapter ───────────────────────────────────────────────────────────

public final class CategoryAdapter extends ListAdapter {
    /**
     * Called by ClickHandler type 0 with the tapped chip's name.
     */
    public final Function1 onCategorySelected;

    /**
     * Compared by value on each bind, so a name absent from the list leaves every chip
     * unhighlighted.
     */
    public String selectedCategory;

    public CategoryAdapter(Function1 listener) {
        super(CategoryDiff.instance);
        this.onCategorySelected = listener;
        this.selectedCategory = "Semua";
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CategoryViewHolder categoryViewHolder = (CategoryViewHolder) holder;
        Object item = getItem(position);
        Intrinsics.checkNotNullExpressionValue(item, "getItem(...)");
        String category = (String) item;

        // Selection is decided by value equality, so two equal names in the list would both be
        // highlighted.
        boolean selected = Intrinsics.areEqual(getItem(position), this.selectedCategory);

        categoryViewHolder.chipText.setText(category);

        if (selected) {
            categoryViewHolder.chipText.setBackgroundResource(R.drawable.bg_chip_selected);
            categoryViewHolder.chipText.setTextColor(categoryViewHolder.itemView.getContext().getColor(R.color.dorralin_on_lime));
        } else {
            categoryViewHolder.chipText.setBackgroundResource(R.drawable.bg_chip_unselected);
            categoryViewHolder.chipText.setTextColor(categoryViewHolder.itemView.getContext().getColor(R.color.dorralin_text_primary));
        }
        // The listener is set on every bind so it captures the category now at this position, not
        // the one from a recycled binding.
        categoryViewHolder.itemView.setOnClickListener(new ClickHandler(categoryViewHolder.adapter, 0, category));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToRoot is false because RecyclerView attaches the row itself.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_category, parent, false);
        Intrinsics.checkNotNull(inflate);
        return new CategoryViewHolder(this, inflate);
    }
}
