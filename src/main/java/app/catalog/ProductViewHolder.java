/*
 * Holds the three TextViews of a product row, found by view id at construction: name, price and
 * quantity badge. Any missing view fails when the holder is created. The adapter reference
 * supplies the price formatter and the owner for the row's click handler when the row is bound.
 */
package app.catalog;

import android.view.View;
import android.widget.TextView;

import com.dorralin.vendor.v2.R;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

public final class ProductViewHolder extends RecyclerView.ViewHolder {
    public final ProductAdapter adapter;
    public final TextView nameText;
    public final TextView priceText;
    public final TextView qtyText;

    public ProductViewHolder(ProductAdapter productAdapter, View view) {
        super(view);
        this.adapter = productAdapter;
        View findViewById = view.findViewById(R.id.tvProductName);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
        this.nameText = (TextView) findViewById;
        View findViewById2 = view.findViewById(R.id.tvProductPrice);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(...)");
        this.priceText = (TextView) findViewById2;
        View findViewById3 = view.findViewById(R.id.tvQtyBadge);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "findViewById(...)");
        this.qtyText = (TextView) findViewById3;
    }
}
