/*
 * Holds one quick-cash chip in a RecyclerView row, keeping its owning adapter and looking up the
 * btnChip view once at construction as a MaterialButton.
 */
package app.camera;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dorralin.vendor.v2.R;
import com.google.android.material.button.MaterialButton;

public final class ChipViewHolder extends RecyclerView.ViewHolder {
    public final QuickCashAdapter adapter;
    public final MaterialButton chipButton;

    public ChipViewHolder(QuickCashAdapter quickCashAdapter, View view) {
        super(view);
        this.adapter = quickCashAdapter;
        View findViewById = view.findViewById(R.id.btnChip);
        this.chipButton = (MaterialButton) findViewById;
    }
}
