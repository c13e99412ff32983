/*
 * Row holder that looks up the total and meta text views once when the row is created, so binding
 * only sets their text.
 */
package app.history;

import android.view.View;
import android.widget.TextView;

import com.dorralin.vendor.v2.R;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

public final class HistoryVendorViewHolder extends RecyclerView.ViewHolder {
    public final TextView metaText;
    public final TextView totalText;

    public HistoryVendorViewHolder(View view) {
        super(view);
        View totalView = view.findViewById(R.id.tvHistoryTotal);
        // Throws right away if the inflated layout lacks either id, rather than failing later
        // during binding.
        Intrinsics.checkNotNullExpressionValue(totalView, "findViewById(...)");
        this.totalText = (TextView) totalView;
        View metaView = view.findViewById(R.id.tvHistoryMeta);
        Intrinsics.checkNotNullExpressionValue(metaView, "findViewById(...)");
        this.metaText = (TextView) metaView;
    }
}
