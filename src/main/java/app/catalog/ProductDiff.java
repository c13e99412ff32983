/*
 * Diffs products by id for identity and by CatalogProduct equality for content. A product keeping
 * its id but changing another field is reported as a change to the same row, not as a removal and
 * insertion. With no change payload of its own, such a change goes through the full bind.
 */
package app.catalog;

import androidx.recyclerview.widget.DiffUtil;

import kotlin.jvm.internal.Intrinsics;

import com.dorralin.core.net.model.CatalogProduct;

// ── ProductDiff ───────────────────────────────────────────────────────────────

public final class ProductDiff extends DiffUtil.ItemCallback {
    public static final ProductDiff instance = new ProductDiff();

    @Override
    public final boolean areContentsTheSame(Object oldItem, Object newItem) {
        return Intrinsics.areEqual((CatalogProduct) oldItem, (CatalogProduct) newItem);
    }

    @Override
    public final boolean areItemsTheSame(Object oldItem, Object newItem) {
        CatalogProduct catalogProduct = (CatalogProduct) oldItem;
        CatalogProduct catalogProduct2 = (CatalogProduct) newItem;
        return Intrinsics.areEqual(catalogProduct.getId(), catalogProduct2.getId());
    }
}
