/*
 * Keeps one receipt row's description and total text views, found once at creation so each bind
 * sets text without searching the view again.
 */
package app.receipt;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorralin.vendor.v2.R;

public final class LineViewHolder extends RecyclerView.ViewHolder {
    public final TextView descView;
    public final TextView totalView;

    public LineViewHolder(View view) {
        super(view);
        this.descView = (TextView) view.findViewById(R.id.tvLineDesc);
        this.totalView = (TextView) view.findViewById(R.id.tvLineTotal);
    }
}
