package app.history;

import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import builders.LabelList;

import app.cart.CartLineDiffCallback;

import checks.Checks;

import collections.CollectionHelpers;

import com.dorralin.vendor.v2.R;

import lists.PaymentListKt;

import java.util.Arrays;

import recycler.BaseListAdapter;
import recycler.BaseViewHolder;
import recycler.DiffConfig;

import text.TextHelpers;

public final class HistoryAdapter extends BaseListAdapter {
    public static final CartLineDiffCallback diffCallback;

    public HistoryAdapter(DiffConfig config) {
        super(config);
    }

    @Override
    public final void onBindViewHolder(BaseViewHolder holder, int position) {
        HistoryVendorViewHolder historyVendorViewHolder = (HistoryVendorViewHolder) holder;
        Object item = getItem(position);
        Checks.checkNotNullExpressionValue(item, "getItem(...)");
        HistoryEntry historyEntry = (HistoryEntry) item;
        String method = historyEntry.method;
        // The match is exact and case-sensitive. Any method other than "qris" or "transfer" is
        // shown as "Tunai".
        String methodLabel = Checks.areEqual(method, "qris") ? "QRIS" : Checks.areEqual(method, "transfer") ? "Transfer" : "Tunai";
        // The total gets digit grouping, then commas become dots. For example, 1500000 with QRIS
        // reads "Rp 1.500.000  ·  QRIS" when grouping uses commas.
        String formattedTotal = String.format("%,d", Arrays.copyOf(new Object[]{Long.valueOf(historyEntry.total)}, 1));
        Checks.checkNotNullExpressionValue(formattedTotal, "format(...)");
        // Use dots as thousands separators
        String totalLabel = "Rp " + TextHelpers.replace(formattedTotal, ',', '.') + "  ·  " + methodLabel;
        historyVendorViewHolder.totalText.setText(totalLabel);
        LabelList labels = new LabelList();
        labels.add(historyEntry.timeLabel);
        // A count of zero or less is left out, so the meta line then shows only the time label.
        if (historyEntry.itemCount > 0) {
            labels.add(historyEntry.itemCount + " item");
        }
        String joinToString = CollectionHelpers.joinToString(PaymentListKt.toList(labels), "  ·  ", null, null, null, 62);
        historyVendorViewHolder.metaText.setText(joinToString);
    }

    @Override
    public final BaseViewHolder onCreateViewHolder(RecyclerView parent) {
        Checks.checkNotNullParameter(parent, "parent");
        // attachToRoot is false because RecyclerView attaches the row itself.
        View viewInflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_history_vendor, parent, false);
        Checks.checkNotNull(viewInflate);
        Checks.checkNotNullValue(viewInflate);
        return new HistoryVendorViewHolder(viewInflate);
    }

    static {
        new Companion(null);
        diffCallback = new CartLineDiffCallback(1);
    }
}
