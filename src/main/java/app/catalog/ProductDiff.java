package app.catalog;

import com.dorralin.core.net.model.CatalogProduct;

// ── ProductDiff ───────────────────────────────────────────────────────────────

public final class ProductDiff extends q1.v_2 {
    public static final ProductDiff instance = new ProductDiff();

    /**
     * One check compares ids, the other whole products. A changed name or price on the same id
     * rebinds that row instead of replacing it.
     */
    @Override
    public final boolean a(Object oldItem, Object newItem) {
        return j4.b_2.g((CatalogProduct) oldItem, (CatalogProduct) newItem);
    }

    @Override
    public final boolean b(Object oldItem, Object newItem) {
        CatalogProduct catalogProduct = (CatalogProduct) oldItem;
        CatalogProduct catalogProduct2 = (CatalogProduct) newItem;
        return j4.b_2.g(catalogProduct.getId(), catalogProduct2.getId());
    }
}
