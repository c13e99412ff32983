/*
 * Shows receipt lines in a RecyclerView. onCreateViewHolder inflates one row layout into a
 * LineViewHolder. onBindViewHolder fills that holder from the ReceiptLine at the given position,
 * with a quantity-prefixed description and a formatted line total.
 */
package app.receipt;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.AsyncDifferConfig;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.dorralin.vendor.v2.R;

import app.format.MoneyFormat;

import app.cart.CartLineDiffCallback;

import kotlin.jvm.internal.Intrinsics;

public final class ReceiptLineAdapter extends ListAdapter {
    public static final CartLineDiffCallback DIFF_CALLBACK;

    static {
        // 4 selects the receipt line comparison in the shared diff callback.
        DIFF_CALLBACK = new CartLineDiffCallback(4);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        LineViewHolder lineViewHolder = (LineViewHolder) holder;
        Object item = getItem(position);
        Intrinsics.checkNotNullExpressionValue(item, "getItem(...)");
        ReceiptLine receiptLine = (ReceiptLine) item;
        int qty = receiptLine.qty;
        // Description reads as quantity, an x, a space and the name, for example 2 and a name
        // giving "2x " followed by that name.
        lineViewHolder.descView.setText(qty + "x " + receiptLine.name);
        // Line total is quantity times unit price, computed as a long because price is long; for
        // example qty 3 and price 1500 pass 4500 to formatMoney.
        lineViewHolder.totalView.setText(MoneyFormat.formatMoney(qty * receiptLine.price));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup recyclerView, int viewType) {
        Intrinsics.checkNotNullParameter(recyclerView, "parent");
        // Passing the parent with attachToRoot false gives the row its layout params from the
        // RecyclerView while leaving attachment to it.
        View inflate = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.item_receipt_line, recyclerView, false);
        Intrinsics.checkNotNull(inflate);
        return new LineViewHolder(inflate);
    }

    public ReceiptLineAdapter(AsyncDifferConfig differConfig) {
        super(differConfig);
    }
}
