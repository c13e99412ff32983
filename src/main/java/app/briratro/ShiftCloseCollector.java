/*
 * Renders each state published by the close view model onto the fragment's views. Each call
 * creates a fresh copy holding that state, and invokeSuspend then branches on its type. CountState
 * shows the count step and ProductsState rebuilds the product table from scratch. SummaryState and
 * ServerFallbackState show the settlement and lock the dialog, NoSessionState resets the save
 * button and dismisses the dialog, and WorkingState changes nothing. The fragment's binding is
 * read at every step, so this code must only run while the binding is set, or checkNotNull throws.
 */
package app.briratro;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import kotlin.Pair;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import com.dorralin.vendor.v2.databinding.ShiftCloseBinding;
import kotlin.jvm.functions.Function2;
import com.google.android.material.color.MaterialColors;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.internal.Intrinsics;

import com.dorralin.vendor.close.KartuKontrolView;
import com.dorralin.vendor.v2.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

/**
 * A two-argument suspend lambda: the first argument is the state and the second is the
 * continuation.
 */
public final class ShiftCloseCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object state;
    public final ShiftCloseFragment screen;

    public ShiftCloseCollector(ShiftCloseFragment briraTroFragment, Continuation continuation) {
        // Arity 2 matches Function2.
        super(2, continuation);
        this.screen = briraTroFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        ShiftCloseCollector briraTroCollector = new ShiftCloseCollector(this.screen, continuation);
        // The state is stored on the new copy, not on this instance, so each call works on its own
        // state.
        briraTroCollector.state = obj;
        return briraTroCollector;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Unit is passed as the resume value because the body has no earlier suspension to resume
        // from.
        return ((ShiftCloseCollector) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if a failed result was passed in. The body never suspends, so it runs to the
        // end in one call.
        ResultKt.throwOnFailure(obj);
        ShiftCloseState briraTroState = (ShiftCloseState) this.state;
        ShiftCloseFragment briraTroFragment = this.screen;
        if (briraTroState instanceof CountState) {
            ShiftCloseBinding binding = briraTroFragment.binding;
            Intrinsics.checkNotNull(binding);
            // 0 is View.VISIBLE and 8 is View.GONE; in this branch and the products branch,
            // exactly one of the three containers is shown.
            binding.countContainer.setVisibility(0);
            ShiftCloseBinding binding2 = briraTroFragment.binding;
            Intrinsics.checkNotNull(binding2);
            binding2.workingContainer.setVisibility(8);
            ShiftCloseBinding binding3 = briraTroFragment.binding;
            Intrinsics.checkNotNull(binding3);
            binding3.summaryContainer.setVisibility(8);
            ShiftCloseBinding binding4 = briraTroFragment.binding;
            Intrinsics.checkNotNull(binding4);
            // Re-enabled because the count action disables it on tap.
            binding4.saveButton.setEnabled(true);
            ShiftCloseBinding binding5 = briraTroFragment.binding;
            Intrinsics.checkNotNull(binding5);
            binding5.saveButton.setText(briraTroFragment.getString(R.string.close_confirm));
        } else if (briraTroState instanceof ProductsState) {
            ShiftCloseBinding binding6 = briraTroFragment.binding;
            Intrinsics.checkNotNull(binding6);
            binding6.countContainer.setVisibility(8);
            ShiftCloseBinding binding7 = briraTroFragment.binding;
            Intrinsics.checkNotNull(binding7);
            binding7.workingContainer.setVisibility(0);
            ShiftCloseBinding binding8 = briraTroFragment.binding;
            Intrinsics.checkNotNull(binding8);
            binding8.summaryContainer.setVisibility(8);
            ShiftCloseBinding binding9 = briraTroFragment.binding;
            Intrinsics.checkNotNull(binding9);
            ProductsState productsState = (ProductsState) briraTroState;
            Iterable products = productsState.products;
            KartuKontrolView kartuKontrolView = binding9.table;
            Intrinsics.checkNotNullParameter(products, "products");
            // The table is rebuilt from nothing for every ProductsState. Old views and row holders
            // are dropped, so any values entered are lost if the state is published again.
            kartuKontrolView.removeAllViews();
            ArrayList arrayList = kartuKontrolView.rows;
            arrayList.clear();
            // The recorded transaction count becomes the table's expectedTotal.
            kartuKontrolView.expectedTotal = productsState.recordedTxCount;
            LinearLayout linearLayout = new LinearLayout(kartuKontrolView.getContext());
            // 0 is horizontal.
            linearLayout.setOrientation(0);
            linearLayout.setPadding(0, kartuKontrolView.dp(4), 0, kartuKontrolView.dp(4));
            String string = linearLayout.getContext().getString(R.string.kk_col_produk);
            Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
            // Header cells get weight 2.2 for the product column and 1.0 for each count column,
            // matching the row cells below. 8388611 is Gravity.START and 17 is Gravity.CENTER.
            linearLayout.addView(kartuKontrolView.createLabel(string, 2.2f, 8388611));
            String string2 = linearLayout.getContext().getString(R.string.kk_col_awal);
            Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
            linearLayout.addView(kartuKontrolView.createLabel(string2, 1.0f, 17));
            String string3 = linearLayout.getContext().getString(R.string.kk_col_tambah);
            Intrinsics.checkNotNullExpressionValue(string3, "getString(...)");
            linearLayout.addView(kartuKontrolView.createLabel(string3, 1.0f, 17));
            String string4 = linearLayout.getContext().getString(R.string.kk_col_sisa);
            Intrinsics.checkNotNullExpressionValue(string4, "getString(...)");
            linearLayout.addView(kartuKontrolView.createLabel(string4, 1.0f, 17));
            String string5 = linearLayout.getContext().getString(R.string.kk_col_rusak);
            Intrinsics.checkNotNullExpressionValue(string5, "getString(...)");
            linearLayout.addView(kartuKontrolView.createLabel(string5, 1.0f, 17));
            String string6 = linearLayout.getContext().getString(R.string.kk_col_jual);
            Intrinsics.checkNotNullExpressionValue(string6, "getString(...)");
            linearLayout.addView(kartuKontrolView.createLabel(string6, 1.0f, 17));
            kartuKontrolView.addView(linearLayout);
            Iterator it = products.iterator();
            while (it.hasNext()) {
                Pair productEntry = (Pair) it.next();
                // One row is built per (id, name) pair, in list order.
                final String productId = (String) productEntry.getFirst();
                final String productName = (String) productEntry.getSecond();
                // The four inputs are passed as awal, tambah, sisa, rusak to both RowViews and
                // JualWatcher, so their order must stay the same in both.
                EditText createInput = kartuKontrolView.createInput();
                EditText createInput2 = kartuKontrolView.createInput();
                EditText createInput3 = kartuKontrolView.createInput();
                EditText createInput4 = kartuKontrolView.createInput();
                // This view shows the row's computed result. It starts at "0" until an input
                // changes and is stored as jualView.
                final TextView textView = new TextView(kartuKontrolView.getContext());
                textView.setText("0");
                textView.setTextSize(13.0f);
                textView.setGravity(17);
                textView.setTypeface(null, 1);
                textView.setTextColor(-12752112);
                // Width 0 with weight 1.0 makes this cell share the row like a count column; -2 is
                // WRAP_CONTENT and 16 is CENTER_VERTICAL.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, -2, 1.0f);
                layoutParams.gravity = 16;
                textView.setLayoutParams(layoutParams);
                TextView textView2 = new TextView(kartuKontrolView.getContext());
                textView2.setText(productName);
                textView2.setTextSize(12.0f);
                textView2.setMaxLines(2);
                textView2.setTextColor(MaterialColors.getColor(textView2.getContext(), R.attr.colorOnSurface, 0));
                // Weight 2.2 lines the name up under the product header.
                LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(0, -2, 2.2f);
                layoutParams2.gravity = 16;
                textView2.setLayoutParams(layoutParams2);
                final RowViews rowViews = new RowViews(productId, productName, textView2, createInput, createInput2, createInput3, createInput4, textView);
                JualWatcher jualWatcher = new JualWatcher(textView, kartuKontrolView, createInput, createInput2, createInput3, createInput4);
                // One watcher is shared by all four inputs, so editing any of them recomputes this
                // row.
                Iterator it2 = Arrays.asList(new EditText[]{createInput, createInput2, createInput3, createInput4}).iterator();
                while (it2.hasNext()) {
                    ((EditText) it2.next()).addTextChangedListener(jualWatcher);
                }
                // Adding the row to rows is what lets CloseClickListener read it back; a row that
                // was only added as a view would not be settled.
                arrayList.add(rowViews);
                LinearLayout linearLayout2 = new LinearLayout(kartuKontrolView.getContext());
                linearLayout2.setOrientation(0);
                linearLayout2.setPadding(0, kartuKontrolView.dp(2), 0, kartuKontrolView.dp(2));
                // Cells are added in header order: name, awal, tambah, sisa, rusak, then the
                // computed result.
                linearLayout2.addView(rowViews.nameView);
                linearLayout2.addView(rowViews.awalInput);
                linearLayout2.addView(rowViews.tambahInput);
                linearLayout2.addView(rowViews.sisaInput);
                linearLayout2.addView(rowViews.rusakInput);
                linearLayout2.addView(rowViews.jualView);
                kartuKontrolView.addView(linearLayout2);
            }
            LinearLayout linearLayout3 = new LinearLayout(kartuKontrolView.getContext());
            // The result bar under the table is vertical (1), and its width -1 is MATCH_PARENT.
            linearLayout3.setOrientation(1);
            linearLayout3.setPadding(kartuKontrolView.dp(10), kartuKontrolView.dp(8), kartuKontrolView.dp(10), kartuKontrolView.dp(8));
            LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(-1, -2);
            layoutParams3.topMargin = kartuKontrolView.dp(10);
            linearLayout3.setLayoutParams(layoutParams3);
            TextView textView3 = new TextView(linearLayout3.getContext());
            String string7 = textView3.getContext().getString(R.string.kk_check_label);
            textView3.setText(string7);
            textView3.setTextSize(11.0f);
            textView3.setTextColor(MaterialColors.getColor(textView3.getContext(), R.attr.colorOnSurfaceVariant, 0));
            linearLayout3.addView(textView3);
            TextView textView4 = new TextView(linearLayout3.getContext());
            // Kept on the table as statusView; no text is given to it here.
            kartuKontrolView.statusView = textView4;
            textView4.setTextSize(14.0f);
            textView4.setTypeface(null, 1);
            linearLayout3.addView(textView4);
            kartuKontrolView.addView(linearLayout3);
            kartuKontrolView.resultBar = linearLayout3;
            // Called once the rows, statusView and resultBar are in place.
            kartuKontrolView.updateTotals();
            // With no products, the table is hidden, emptyView is shown and the confirm button
            // reads kk_next_skip instead of kk_next. The button is enabled either way, which
            // undoes the disabling done by the confirm action.
            final boolean isEmpty = productsState.products.isEmpty();
            ShiftCloseBinding binding10 = briraTroFragment.binding;
            Intrinsics.checkNotNull(binding10);
            binding10.emptyView.setVisibility(isEmpty ? 0 : 8);
            ShiftCloseBinding binding11 = briraTroFragment.binding;
            Intrinsics.checkNotNull(binding11);
            binding11.table.setVisibility(isEmpty ? 8 : 0);
            ShiftCloseBinding binding12 = briraTroFragment.binding;
            Intrinsics.checkNotNull(binding12);
            binding12.confirmButton.setEnabled(true);
            ShiftCloseBinding binding13 = briraTroFragment.binding;
            Intrinsics.checkNotNull(binding13);
            binding13.confirmButton.setText(briraTroFragment.getString(isEmpty ? R.string.kk_next_skip : R.string.kk_next));
        } else if (!(briraTroState instanceof WorkingState)) {
            if (briraTroState instanceof SummaryState) {
                // The second argument is false here and true for ServerFallbackState; apart from
                // the toast, both branches take the same steps.
                briraTroFragment.showSettlement(((SummaryState) briraTroState).settlement, false);
                // Once a settlement is shown, closing is cleared and the dialog can no longer be
                // cancelled with back or an outside tap.
                briraTroFragment.closing = false;
                Dialog dialog = briraTroFragment.getDialog();
                if (dialog != null) {
                    dialog.setCancelable(false);
                }
            } else if (briraTroState instanceof ServerFallbackState) {
                briraTroFragment.showSettlement(((ServerFallbackState) briraTroState).settlement, true);
                briraTroFragment.closing = false;
                Dialog dialog2 = briraTroFragment.getDialog();
                if (dialog2 != null) {
                    dialog2.setCancelable(false);
                }
                // 0 is Toast.LENGTH_SHORT.
                Toast.makeText(briraTroFragment.requireContext(), briraTroFragment.getString(R.string.close_server_fallback), 0).show();
            } else if (briraTroState instanceof NoSessionState) {
                // Undoes the disabling done by the count action before dismissing the dialog.
                ShiftCloseBinding binding14 = briraTroFragment.binding;
                Intrinsics.checkNotNull(binding14);
                binding14.saveButton.setEnabled(true);
                ShiftCloseBinding binding15 = briraTroFragment.binding;
                Intrinsics.checkNotNull(binding15);
                binding15.saveButton.setText(briraTroFragment.getString(R.string.close_confirm));
                briraTroFragment.dismissDialog();
            }
        }
        return Unit.INSTANCE;
    }
}
