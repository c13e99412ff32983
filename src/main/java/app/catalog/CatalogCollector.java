/*
 * Bridges catalog state flows into the catalog screen: each instance is bound to one fragment and
 * a kind, and emit casts each incoming value according to that kind. Product and category lists go
 * to their adapters' submitList, a selected category name rebinds the affected chips, and a cart
 * state becomes a fresh quantity map whose changes rebind only product badges. Every branch reads
 * the fragment's lateinit views and adapters, so values must not be emitted before the fragment
 * has set them up, or the call throws.
 */
package app.catalog;

import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.cart2.CartLine;
import app.cart2.CartState;

import com.dorralin.core.net.model.CatalogProduct;

import androidx.recyclerview.widget.ListAdapter;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import kotlinx.coroutines.flow.FlowCollector;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class CatalogCollector implements FlowCollector {
    /**
     * Chooses how emit treats a value: 0 is a product list, 1 a category list, 2 a selected
     * category name, and any other number a cart state.
     */
    public final int kind;
    public final CatalogFragment fragment;

    public CatalogCollector(CatalogFragment catalogFragment, int i) {
        this.kind = i;
        this.fragment = catalogFragment;
    }

    // Kind 0 shows the product list (with its empty state), any other kind the category list.
    public final Object applyList(List list) {
        Unit unit = Unit.INSTANCE;
        int i = this.kind;
        CatalogFragment catalogFragment = this.fragment;
        switch (i) {
            case 0: {
                ListAdapter productAdapter = catalogFragment.productAdapter;
                if (productAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("productAdapter");
                    throw null;
                }
                // Emptiness is taken from the list just submitted, not from the adapter's current
                // list, which may still be diffing.
                productAdapter.submitList(list);
                boolean empty = list.isEmpty();
                EditText etSearch = catalogFragment.etSearch;
                if (etSearch == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("etSearch");
                    throw null;
                }
                Editable text = etSearch.getText();
                // 0 and 8 are View.VISIBLE and View.GONE.
                int visible = 0;
                int hasQuery;
                // hasQuery is 1 only for non-null, non-blank search text, so a field holding just
                // spaces counts as no query.
                if (text != null) {
                    boolean blank = StringsKt.isBlank(text);
                    hasQuery = 1;
                    if (blank) {
                        hasQuery = 0;
                    }
                } else {
                    hasQuery = 0;
                }
                TextView tvEmpty = catalogFragment.tvEmpty;
                if (tvEmpty == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tvEmpty");
                    throw null;
                }
                // A non-blank query selects the no-match text; otherwise the no-products text is
                // shown.
                tvEmpty.setText(hasQuery != 0 ? "Produk tidak ditemukan."
                        : "Belum ada produk.\nTautkan perangkat ke pemilik untuk memuat katalog.");
                View tvEmptyView = catalogFragment.tvEmpty;
                if (tvEmptyView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tvEmpty");
                    throw null;
                }
                // Exactly one of the empty text and the product list is visible: an empty list
                // shows the text and hides the list, any other list the reverse.
                tvEmptyView.setVisibility(empty ? 0 : 8);
                View rvProducts = catalogFragment.rvProducts;
                if (rvProducts == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("rvProducts");
                    throw null;
                }
                rvProducts.setVisibility(empty ? 8 : visible);
                return unit;
            }
            default: {
                ListAdapter categoryAdapter = catalogFragment.categoryAdapter;
                if (categoryAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("categoryAdapter");
                    throw null;
                }
                categoryAdapter.submitList(list);
                return unit;
            }
        }
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        Unit unit = Unit.INSTANCE;
        int i = this.kind;
        int i2 = 0;
        CatalogFragment catalogFragment = this.fragment;
        switch (i) {
            case 0: {
                applyList((List) value);
                return unit;
            }
            // Kind 1 lands in applyList's default branch and so updates the category chips.
            case 1: {
                applyList((List) value);
                return unit;
            }
            case 2: {
                String str = (String) value;
                CategoryAdapter categoryAdapter = catalogFragment.categoryAdapter;
                if (categoryAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("categoryAdapter");
                    throw null;
                }
                // A null category name throws here, before any state changes.
                Intrinsics.checkNotNullParameter(str, "cat");
                String previous = categoryAdapter.selectedCategory;
                // Re-selecting the current category changes nothing and triggers no rebind.
                if (!Intrinsics.areEqual(previous, str)) {
                    categoryAdapter.selectedCategory = str;
                    Iterable currentList = categoryAdapter.getCurrentList();
                    Intrinsics.checkNotNullExpressionValue(currentList, "getCurrentList(...)");
                    for (Object obj : currentList) {
                        int next = i2 + 1;
                        if (i2 < 0) {
                            CollectionsKt.throwIndexOverflow();
                            throw null;
                        }
                        String category = (String) obj;
                        // Only the previously and newly selected chips need a rebind.
                        if (Intrinsics.areEqual(category, previous) || Intrinsics.areEqual(category, str)) {
                            // A null payload makes the chip do a full bind, which recolours it
                            // from selectedCategory; e.g. moving from the chip at position 0 to
                            // the one at position 1 notifies exactly those two positions.
                            categoryAdapter.notifyItemRangeChanged(i2, 1, null);
                        }
                        i2 = next;
                    }
                }
                return unit;
            }
            default: {
                CartState cartState = (CartState) value;
                Iterable lines = cartState.lines;
                // Capacity comes from the line count, or 10 when lines is not a collection, and is
                // raised to at least 16.
                int capacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(lines, 10));
                int initialCapacity = capacity < 16 ? 16 : capacity;
                LinkedHashMap map = new LinkedHashMap<>(initialCapacity);
                for (CartLine cartLine : (Iterable<CartLine>) lines) {
                    // A later line with the same lineId overwrites an earlier one, and since
                    // lookups below use product ids, a badge appears only when a line's lineId
                    // equals a product's id.
                    map.put(cartLine.lineId, cartLine.qty);
                }
                ProductAdapter productAdapter = catalogFragment.productAdapter;
                if (productAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("productAdapter");
                    throw null;
                }
                Map previous = productAdapter.quantities;
                // The new map is installed before notifying, so the rebinds that follow read the
                // updated counts.
                productAdapter.quantities = map;
                List currentList = productAdapter.getCurrentList();
                Intrinsics.checkNotNullExpressionValue(currentList, "getCurrentList(...)");
                int size = currentList.size();
                for (int i4 = 0; i4 < size; i4++) {
                    String id = ((CatalogProduct) currentList.get(i4)).getId();
                    Integer oldQty = (Integer) previous.get(id);
                    // A missing entry counts as 0: a product going from absent to 2 is notified,
                    // and one dropping from 2 to absent is notified too and its badge is hidden.
                    int oldValue = oldQty != null ? oldQty.intValue() : 0;
                    Integer newQty = (Integer) map.get(id);
                    // Rebind only the quantity badge of products whose count changed.
                    if (oldValue != (newQty != null ? newQty.intValue() : 0)) {
                        // This payload makes ProductAdapter's payload bind refresh only the
                        // quantity badge rather than the whole row.
                        productAdapter.notifyItemRangeChanged(i4, 1, "QTY_PAYLOAD");
                    }
                }
                return unit;
            }
        }
    }
}
