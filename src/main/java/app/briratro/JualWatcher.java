/*
 * Recomputes one table row's result whenever any of its four inputs changes, writes it to
 * jualView, then asks the table to refresh its totals and calls the table's onChanged callback if
 * one is set. The collector attaches one instance to all four inputs of a row.
 */
package app.briratro;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import com.dorralin.vendor.close.KartuKontrolView;

import kotlin.jvm.functions.Function0;

public final class JualWatcher implements TextWatcher {
    public final EditText awalInput;
    public final KartuKontrolView table;
    public final EditText tambahInput;
    public final TextView jualView;
    public final EditText sisaInput;
    public final EditText rusakInput;

    public JualWatcher(TextView jualView, KartuKontrolView table, EditText awalInput, EditText tambahInput, EditText sisaInput, EditText rusakInput) {
        this.jualView = jualView;
        this.table = table;
        this.awalInput = awalInput;
        this.tambahInput = tambahInput;
        this.sisaInput = sisaInput;
        this.rusakInput = rusakInput;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        KartuKontrolView kartuKontrolView = this.table;
        int awal = KartuKontrolView.parseAmount(this.awalInput);
        // awal + tambah - sisa - rusak, never below zero
        int sold = KartuKontrolView.parseAmount(this.tambahInput) + awal - KartuKontrolView.parseAmount(this.sisaInput) - KartuKontrolView.parseAmount(this.rusakInput);
        // For example, awal 10, tambah 5, sisa 12 and rusak 4 give -1, which is shown as 0.
        this.jualView.setText(String.valueOf(sold < 0 ? 0 : sold));
        // Totals are refreshed on every edit to any input of any row.
        kartuKontrolView.updateTotals();
        Function0 function0 = kartuKontrolView.getOnChanged();
        if (function0 != null) {
            function0.invoke();
        }
    }

    /**
     * Only afterTextChanged does any work; the other two callbacks are left empty.
     */
    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }
}
