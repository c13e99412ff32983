/*
 * RecyclerView adapter that shows quick-cash amounts as chip buttons. Items are diffed with
 * CartLineDiffCallback. Each bound item is labelled either with the exact-amount text or with its
 * amount formatted as rupiah. The click listener for each chip is a ClickHandler built from the
 * holder's adapter, mode 3 and the item. The constructor stores a Function1 taking a Long as
 * listener.
 */
package app.camera;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.cart.CartLineDiffCallback;
import app.catalog.ClickHandler;

import com.dorralin.vendor.MainActivity;
import com.dorralin.vendor.v2.R;
import com.google.android.material.button.MaterialButton;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class QuickCashAdapter extends ListAdapter {
    public static final CartLineDiffCallback DIFF_CALLBACK;
    public final Function1 listener;

    static {
        // A single shared diff callback instance, created with argument 3.
        DIFF_CALLBACK = new CartLineDiffCallback(3);
    }

    public QuickCashAdapter(Function1<? super Long, Unit> configSetterLambda) {
        super(DIFF_CALLBACK);
        this.listener = configSetterLambda;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        String str;
        ChipViewHolder chipViewHolder = (ChipViewHolder) holder;
        Object item = getItem(i);
        Intrinsics.checkNotNullExpressionValue(item, "getItem(...)");
        QuickCashItem quickCashItem = (QuickCashItem) item;
        // An exact item shows a fixed label instead of its amount, so its amount value is not
        // displayed.
        if (quickCashItem.isExact) {
            str = "Uang pas";
        } else {
            str = MainActivity.formatRupiah(quickCashItem.amount);
        }
        MaterialButton materialButton = chipViewHolder.chipButton;
        materialButton.setText(str);
        // A fresh handler is set on every bind, so a recycled chip always carries the item now
        // bound to it.
        materialButton.setOnClickListener(new ClickHandler(chipViewHolder.adapter, 3, quickCashItem));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup recyclerView, int viewType) {
        Intrinsics.checkNotNullParameter(recyclerView, "parent");
        // attachToRoot is false because the RecyclerView attaches the view itself.
        View inflate = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.item_quick_cash, recyclerView, false);
        Intrinsics.checkNotNull(inflate);
        return new ChipViewHolder(this, inflate);
    }
}
