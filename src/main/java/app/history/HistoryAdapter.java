/*
 * Binds sale history entries into list rows. ListAdapter computes list changes with the DiffUtil
 * callback passed to its constructor. onCreateViewHolder inflates a row layout and caches its text
 * views in a HistoryVendorViewHolder. onBindViewHolder formats one HistoryEntry into a
 * total-and-method line and a time-and-quantity line.
 */
package app.history;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.cart.CartLineDiffCallback;

import com.dorralin.vendor.v2.R;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class HistoryAdapter extends ListAdapter<Object, RecyclerView.ViewHolder> {
    /**
     * Shared callback instance built once in the static initializer, for passing to the
     * constructor.
     */
    public static final CartLineDiffCallback diffCallback;

    public HistoryAdapter(DiffUtil.ItemCallback config) {
        super(config);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        HistoryVendorViewHolder historyVendorViewHolder = (HistoryVendorViewHolder) holder;
        Object item = getItem(position);
        Intrinsics.checkNotNullExpressionValue(item, "getItem(...)");
        HistoryEntry historyEntry = (HistoryEntry) item;
        String method = historyEntry.method;
        // Matches the lowercase codes stored by HistoryLoader; any other value, including null, is
        // shown as Tunai.
        String methodLabel = Intrinsics.areEqual(method, "qris") ? "QRIS" : Intrinsics.areEqual(method, "transfer") ? "Transfer" : "Tunai";
        // Groups digits with the default locale's separator. In a locale that groups with commas,
        // 1500000 becomes "1,500,000", and below it becomes "Rp 1.500.000  ·  QRIS".
        String formattedTotal = String.format("%,d", historyEntry.total);
        Intrinsics.checkNotNullExpressionValue(formattedTotal, "format(...)");
        // Use dots as thousands separators
        String totalLabel = "Rp " + formattedTotal.replace(',', '.') + "  ·  " + methodLabel;
        historyVendorViewHolder.totalText.setText(totalLabel);
        ArrayList<String> labels = new ArrayList<>();
        labels.add(historyEntry.timeLabel);
        // A zero or negative count adds no quantity label. An empty timeLabel is still joined, so
        // a count of 3 yields "  ·  3 item".
        if (historyEntry.itemCount > 0) {
            labels.add(historyEntry.itemCount + " item");
        }
        String joinToString = String.join("  ·  ", labels);
        historyVendorViewHolder.metaText.setText(joinToString);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is passed
        // only so the row's layout params are resolved.
        View viewInflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_history_vendor, parent, false);
        Intrinsics.checkNotNull(viewInflate);
        return new HistoryVendorViewHolder(viewInflate);
    }

    static {
        diffCallback = new CartLineDiffCallback(1);
    }
}
