/*
 * Shows cart lines in a RecyclerView and turns button taps back into cart changes.
 * `onCreateViewHolder` inflates one row and binds its six child views into an
 * `ItemCartLineBinding`. The full bind fills every text, while the payload bind handles the "QTY"
 * payload that `CartLineDiffCallback` type 0 produces and leaves the name alone. Both binds end in
 * `CartLineViewHolder.bindLine`, which attaches `CartLineClickListener`s. Those listeners call the
 * `onQtyChange` and `onRemove` callbacks held here.
 */
package app.cart;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.dorralin.vendor.v2.R;
import com.dorralin.vendor.v2.databinding.ItemCartLineBinding;
import com.google.android.material.button.MaterialButton;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import app.cart2.CartLine;

import app.format.MoneyFormat;

import app.ui.ViewBinder;

public final class CartAdapter extends ListAdapter {
    /**
     * One shared callback instance, built with type 0, so every diff compares CartLine items by
     * lineId and by content.
     */
    public static final CartLineDiffCallback DIFF_CALLBACK;
    /**
     * Receives a line id and that line's new quantity. CartLineClickListener calls it for both
     * plus and minus taps.
     */
    public final Function2 onQtyChange;
    /**
     * Receives the id of a line to delete. CartLineClickListener calls it instead of onQtyChange
     * when minus is tapped at quantity 1.
     */
    public final Function1 onRemove;

    static {
        DIFF_CALLBACK = new CartLineDiffCallback(0);
    }

    public CartAdapter(Function2<String, Integer, Unit> onQtyChange, Function1<String, Unit> onRemove) {
        super(DIFF_CALLBACK);
        this.onQtyChange = onQtyChange;
        this.onRemove = onRemove;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CartLineViewHolder holder2 = (CartLineViewHolder) holder;
        Object item = getItem(position);
        Intrinsics.checkNotNullExpressionValue(item, "getItem(...)");
        CartLine line = (CartLine) item;
        ItemCartLineBinding itemCartLineBinding = holder2.binding;
        ((TextView) itemCartLineBinding.tvLineName).setText(line.lineName);
        ((TextView) itemCartLineBinding.tvLinePrice).setText(MoneyFormat.formatMoney(line.price) + " × " + line.qty);
        ((TextView) itemCartLineBinding.tvLineSum).setText(MoneyFormat.formatMoney(line.price * line.qty));
        // Must run on every bind, because the click listeners capture this CartLine. Listeners
        // left over from an earlier bind would compute the next quantity from a stale qty.
        holder2.bindLine(line);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i, List payloads) {
        CartLineViewHolder holder2 = (CartLineViewHolder) holder;
        Intrinsics.checkNotNullParameter(payloads, "payloads");
        if (payloads.contains("QTY")) {
            Object item = getItem(i);
            Intrinsics.checkNotNullExpressionValue(item, "getItem(...)");
            CartLine line = (CartLine) item;
            ItemCartLineBinding itemCartLineBinding = holder2.binding;
            ((TextView) itemCartLineBinding.tvLinePrice).setText(MoneyFormat.formatMoney(line.price) + " × " + line.qty);
            ((TextView) itemCartLineBinding.tvLineSum).setText(MoneyFormat.formatMoney(line.price * line.qty));
            // Listeners are rebuilt here too, so the next tap starts from the new qty.
            holder2.bindLine(line);
            return;
        }
        onBindViewHolder(holder2, i);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToRoot is false because RecyclerView attaches the row view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cart_line, parent, false);
        // i always holds the id currently being looked up, so the exception below names the first
        // view that was not found.
        int i = R.id.btnMinus;
        MaterialButton materialButton = (MaterialButton) ViewBinder.find(view, R.id.btnMinus);
        if (materialButton != null) {
            i = R.id.btnPlus;
            MaterialButton materialButton2 = (MaterialButton) ViewBinder.find(view, R.id.btnPlus);
            if (materialButton2 != null) {
                i = R.id.tvLineName;
                TextView textView = (TextView) ViewBinder.find(view, R.id.tvLineName);
                if (textView != null) {
                    i = R.id.tvLinePrice;
                    TextView textView2 = (TextView) ViewBinder.find(view, R.id.tvLinePrice);
                    if (textView2 != null) {
                        i = R.id.tvLineQty;
                        TextView textView3 = (TextView) ViewBinder.find(view, R.id.tvLineQty);
                        if (textView3 != null) {
                            i = R.id.tvLineSum;
                            TextView textView4 = (TextView) ViewBinder.find(view, R.id.tvLineSum);
                            if (textView4 != null) {
                                // The inflated layout's root must be a LinearLayout, otherwise
                                // this cast throws.
                                LinearLayout linearLayout = (LinearLayout) view;
                                ItemCartLineBinding itemCartLineBinding = new ItemCartLineBinding();
                                itemCartLineBinding.root = linearLayout;
                                itemCartLineBinding.btnMinus = materialButton;
                                itemCartLineBinding.btnPlus = materialButton2;
                                itemCartLineBinding.tvLineName = textView;
                                itemCartLineBinding.tvLinePrice = textView2;
                                itemCartLineBinding.tvLineQty = textView3;
                                itemCartLineBinding.tvLineSum = textView4;
                                Intrinsics.checkNotNull(linearLayout);
                                return new CartLineViewHolder(this, itemCartLineBinding);
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the nested lookups returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
