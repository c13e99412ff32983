package app.catalog;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorralin.core.net.model.CatalogProduct;
import com.dorralin.vendor.v2.R;

import kotlin.jvm.functions.Function1;

import q1.l0_2;
import q1.t1_2;

import text.TextFormat;

import java.text.NumberFormat;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class ProductAdapter extends l0_2 {
    public final Function1 onProductClick;

    /**
     * Maps product id to cart quantity. The collector replaces the whole map rather than mutating
     * it, and keeps the old one to find changed rows.
     */
    public Map quantities;
    public final NumberFormat priceFormat;

    static {
        new CatalogUtils(null);
    }

    public ProductAdapter(CatalogItemClickListener listener) {
        super(ProductDiff.instance);
        this.onProductClick = listener;
        this.quantities = c7.r_2.e;
        // The id-ID integer format groups thousands with dots, so a price of 18000 prints as "Rp
        // 18.000".
        this.priceFormat = NumberFormat.getIntegerInstance(new Locale("id", "ID"));
    }

    @Override
    public final void c(t1_2 holder, int position) {
        ProductViewHolder productViewHolder = (ProductViewHolder) holder;
        Object item = f(position);
        j4.b_2.q(item, "getItem(...)");
        CatalogProduct catalogProduct = (CatalogProduct) item;
        Integer num = (Integer) this.quantities.get(((CatalogProduct) f(position)).getId());
        int quantity;
        if (num != null) {
            quantity = num;
        } else {
            quantity = 0;
        }
        productViewHolder.nameText.setText(catalogProduct.getName());
        ProductAdapter productAdapter = productViewHolder.adapter;
        productViewHolder.priceText.setText(TextFormat.format("Rp ", productAdapter.priceFormat.format(catalogProduct.getPrice())));
        TextView qtyText = productViewHolder.qtyText;
        // A quantity of 0, or a missing one, hides the badge instead of showing "0".
        if (quantity > 0) {
            qtyText.setText(String.valueOf(quantity));
            qtyText.setVisibility(0);
        } else {
            qtyText.setVisibility(8);
        }
        // The listener is replaced on every bind because holders are reused for other products.
        productViewHolder.a.setOnClickListener(new ClickHandler(productAdapter, 1, catalogProduct));
    }

    @Override
    public final void d(t1_2 t1_2Var, int position, List list) {
        ProductViewHolder holder = (ProductViewHolder) t1_2Var;
        j4.b_2.r(list, "payloads");
        // "QTY_PAYLOAD" must match the string the collector sends. Any other payload, or none at
        // all, falls back to a full bind.
        if (list.contains("QTY_PAYLOAD")) {
            Integer num = (Integer) this.quantities.get(((CatalogProduct) f(position)).getId());
            int quantity;
            if (num != null) {
                quantity = num;
            } else {
                quantity = 0;
            }
            TextView qtyText = holder.qtyText;
            if (quantity > 0) {
                qtyText.setText(String.valueOf(quantity));
                qtyText.setVisibility(0);
            } else {
                qtyText.setVisibility(8);
            }
        } else {
            c(holder, position);
        }
    }

    @Override
    public final t1_2 e(RecyclerView parent) {
        j4.b_2.r(parent, "parent");
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_product, parent, false);
        j4.b_2.f(inflate);
        j4.b_2.o(inflate);
        return new ProductViewHolder(this, inflate);
    }
}
