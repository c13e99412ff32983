package app.catalog;

import android.view.View;

import com.dorralin.core.net.model.CatalogProduct;

import kotlin.jvm.internal.Intrinsics;

/**
 * One listener class for the catalog's click kinds. type decides how owner and item are cast: 0 is
 * a category chip, 1 a product. A mismatched pairing throws ClassCastException on click. The
 * payment sheet's keypad (2) and quick-cash (3) clicks are app.camera.PayClickHandler.
 */
public final class ClickHandler implements View.OnClickListener {
    public final int type;
    public final Object owner;
    public final Object item;

    public ClickHandler(Object obj, int i, Object obj2) {
        this.type = i;
        this.owner = obj;
        this.item = obj2;
    }

    @Override
    public final void onClick(View view) {
        int i = this.type;
        Object obj2 = this.item;
        Object obj3 = this.owner;
        switch (i) {
            case 0:
                CategoryAdapter categoryAdapter = (CategoryAdapter) obj3;
                String str = (String) obj2;
                Intrinsics.checkNotNullParameter(categoryAdapter, "this$0");
                Intrinsics.checkNotNullParameter(str, "$cat");
                categoryAdapter.onCategorySelected.invoke(str);
                return;
            case 1:
                ProductAdapter productAdapter = (ProductAdapter) obj3;
                CatalogProduct catalogProduct = (CatalogProduct) obj2;
                int index = ProductViewHolder.defaultIndex;
                Intrinsics.checkNotNullParameter(productAdapter, "this$0");
                Intrinsics.checkNotNullParameter(catalogProduct, "$product");
                productAdapter.onProductClick.invoke(catalogProduct);
                return;
        }
    }
}
