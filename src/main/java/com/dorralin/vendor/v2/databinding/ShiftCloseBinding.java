/*
 * Resolves the close-session dialog's views once from an already inflated root and keeps them as
 * final fields. bind does no inflating, so the caller owns inflation and attachment. Nothing
 * checks the lookups, so a field is null when the layout lacks its id.
 */
package com.dorralin.vendor.v2.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.dorralin.vendor.close.KartuKontrolView;
import com.dorralin.vendor.close.SettlementView;
import com.dorralin.vendor.v2.R;

/** View binding of shift_close, written by hand: the views of the "Tutup Sesi" dialog. */
public final class ShiftCloseBinding {
    public final View root;
    public final View countContainer;
    public final View workingContainer;
    public final View summaryContainer;
    public final EditText amountInput;
    public final Button saveButton;
    public final Button confirmButton;
    public final Button closeButton;
    /**
     * findViewById's generic result is cast on assignment, so a view of another class under
     * R.id.table fails with a cast error as soon as bind runs.
     */
    public final KartuKontrolView table;
    public final View emptyView;
    public final SettlementView settlementView;

    private ShiftCloseBinding(View root) {
        this.root = root;
        countContainer = root.findViewById(R.id.countContainer);
        workingContainer = root.findViewById(R.id.workingContainer);
        summaryContainer = root.findViewById(R.id.summaryContainer);
        amountInput = root.findViewById(R.id.amountInput);
        saveButton = root.findViewById(R.id.saveButton);
        confirmButton = root.findViewById(R.id.confirmButton);
        closeButton = root.findViewById(R.id.closeButton);
        table = root.findViewById(R.id.table);
        emptyView = root.findViewById(R.id.emptyView);
        settlementView = root.findViewById(R.id.settlementView);
    }

    public static ShiftCloseBinding bind(View root) {
        return new ShiftCloseBinding(root);
    }
}
