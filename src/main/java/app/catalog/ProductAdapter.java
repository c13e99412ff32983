/*
 * Lists catalog products with a name, a formatted price and a quantity badge driven by the
 * quantities map. CatalogCollector replaces that map and notifies changed rows with the
 * "QTY_PAYLOAD" payload; the payload bind then updates just the badge, while any other bind
 * redraws the whole row. Tapping a row passes its product to onProductClick through ClickHandler
 * type 1.
 */
package app.catalog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.dorralin.core.net.model.CatalogProduct;
import com.dorralin.vendor.v2.R;

import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.text.NumberFormat;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class ProductAdapter extends ListAdapter {
    public final Function1 onProductClick;

    /**
     * Keyed by product id and swapped wholesale, never mutated; a missing id means a quantity of
     * 0.
     */
    public Map quantities;
    public final NumberFormat priceFormat;

    public ProductAdapter(Function1 listener) {
        super(ProductDiff.instance);
        this.onProductClick = listener;
        this.quantities = MapsKt.emptyMap();
        // Indonesian grouping, e.g. 18000 formats as "18.000", giving "Rp 18.000".
        this.priceFormat = NumberFormat.getIntegerInstance(new Locale("id", "ID"));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ProductViewHolder productViewHolder = (ProductViewHolder) holder;
        Object item = getItem(position);
        Intrinsics.checkNotNullExpressionValue(item, "getItem(...)");
        CatalogProduct catalogProduct = (CatalogProduct) item;
        Integer num = (Integer) this.quantities.get(catalogProduct.getId());
        int quantity;
        if (num != null) {
            quantity = num;
        } else {
            quantity = 0;
        }
        productViewHolder.nameText.setText(catalogProduct.getName());
        ProductAdapter productAdapter = productViewHolder.adapter;
        productViewHolder.priceText.setText("Rp " + productAdapter.priceFormat.format(catalogProduct.getPrice()));
        TextView qtyText = productViewHolder.qtyText;
        // Only a positive count shows the badge; 0, or a negative value, sets it to GONE.
        if (quantity > 0) {
            qtyText.setText(String.valueOf(quantity));
            qtyText.setVisibility(0);
        } else {
            qtyText.setVisibility(8);
        }
        productViewHolder.itemView.setOnClickListener(new ClickHandler(productAdapter, 1, catalogProduct));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position, List list) {
        ProductViewHolder holder = (ProductViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(list, "payloads");
        // RecyclerView passes an empty payload list for a full rebind, and a null-payload notify
        // also ends up in the else branch, which does the complete bind.
        if (list.contains("QTY_PAYLOAD")) {
            Integer num = (Integer) this.quantities.get(((CatalogProduct) getItem(position)).getId());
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
            onBindViewHolder(holder, position);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToRoot is false because RecyclerView attaches the row itself.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_product, parent, false);
        Intrinsics.checkNotNull(inflate);
        return new ProductViewHolder(this, inflate);
    }
}
