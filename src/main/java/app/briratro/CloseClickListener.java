/*
 * One click handler serves three buttons of the shift-close screen, chosen by the action code.
 * Action 0 reads the counted cash, stores it on the view model and publishes a ProductsState built
 * from the catalog. Action 1 reads the table rows into KartuKontrolRow values and launches
 * SettleLambda with the stored amount. Any other code runs the onClosed callback and dismisses the
 * dialog. Action 1 settles with whatever amount action 0 last stored, so action 0 must run first;
 * both publish NoSessionState when no session is current.
 */
package app.briratro;

import android.text.Editable;
import android.view.View;

import kotlin.Pair;
import com.dorralin.core.net.model.CatalogProduct;
import com.dorralin.vendor.close.KartuKontrolView;
import com.dorralin.vendor.v2.R;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import com.dorralin.vendor.v2.databinding.ShiftCloseBinding;
import kotlin.jvm.functions.Function0;
import androidx.lifecycle.ViewModelKt;
import app.session.SessionState;
import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class CloseClickListener implements View.OnClickListener {
    /**
     * 0 submits the counted cash, 1 confirms the table, and any other value closes the screen.
     */
    public final int action;
    public final ShiftCloseFragment screen;

    public CloseClickListener(ShiftCloseFragment screen, int action) {
        this.action = action;
        this.screen = screen;
    }

    @Override
    public final void onClick(View v) {
        // Shared by both branches that find no current session.
        NoSessionState noSession = NoSessionState.INSTANCE;
        switch (this.action) {
            case 0:
                ShiftCloseFragment briraTroFragment = this.screen;
                Intrinsics.checkNotNullParameter(briraTroFragment, "this$0");
                ShiftCloseBinding binding = briraTroFragment.binding;
                Intrinsics.checkNotNull(binding);
                Editable text = binding.amountInput.getText();
                String raw = text != null ? text.toString() : null;
                // A field with no text is treated as empty.
                if (raw == null) raw = "";
                // Only digits are kept, so separators are dropped: "12,500" becomes "12500".
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < raw.length(); i++) {
                    char c = raw.charAt(i);
                    if (Character.isDigit(c)) sb.append(c);
                }
                String string = sb.toString();
                Intrinsics.checkNotNullExpressionValue(string, "toString(...)");
                Long longOrNull = StringsKt.toLongOrNull(string);
                // An empty result counts as 0, and so does one too long for a long, because
                // toLongOrNull returns null on overflow.
                long countedCash = longOrNull != null ? longOrNull.longValue() : 0L;
                ShiftCloseBinding binding2 = briraTroFragment.binding;
                Intrinsics.checkNotNull(binding2);
                // The button is disabled before the session check; the NoSessionState and
                // CountState handlers in the collector enable it again.
                binding2.saveButton.setEnabled(false);
                ShiftCloseViewModel sessionViewModel = briraTroFragment.viewModel.getValue();
                SessionState session = sessionViewModel.sessionRepository.current();
                MutableStateFlow stateFlow = sessionViewModel.state;
                if (session == null) {
                    stateFlow.setValue(noSession);
                    return;
                }
                // Kept on the view model so that action 1 can pass it to SettleLambda.
                sessionViewModel.amount = countedCash;
                Iterable products = sessionViewModel.catalog.getProducts();
                ArrayList arrayList = new ArrayList();
                Iterator it = products.iterator();
                while (it.hasNext()) {
                    CatalogProduct catalogProduct = (CatalogProduct) it.next();
                    // Each catalog product becomes an (id, name) pair, which is the form the
                    // collector builds table rows from.
                    arrayList.add(new Pair(catalogProduct.getId(), catalogProduct.getName()));
                }
                // The session's transaction count goes along and becomes the table's
                // expectedTotal.
                stateFlow.setValue(new ProductsState(arrayList, session.getTxCount()));
                return;
            case 1:
                ShiftCloseFragment briraTroFragment2 = this.screen;
                Intrinsics.checkNotNullParameter(briraTroFragment2, "this$0");
                ShiftCloseBinding binding3 = briraTroFragment2.binding;
                Intrinsics.checkNotNull(binding3);
                // The button is disabled and relabelled while settling; only the ProductsState
                // handler enables it again.
                binding3.confirmButton.setEnabled(false);
                ShiftCloseBinding binding4 = briraTroFragment2.binding;
                Intrinsics.checkNotNull(binding4);
                String string2 = briraTroFragment2.getString(R.string.close_settling);
                binding4.confirmButton.setText(string2);
                ShiftCloseViewModel sessionViewModel2 = briraTroFragment2.viewModel.getValue();
                ShiftCloseBinding binding5 = briraTroFragment2.binding;
                Intrinsics.checkNotNull(binding5);
                ArrayList<RowViews> rows = binding5.table.rows;
                ArrayList arrayList2 = new ArrayList(rows.size());
                Iterator it2 = rows.iterator();
                while (it2.hasNext()) {
                    RowViews rowViews = (RowViews) it2.next();
                    // The rows are read in the table's own order, and each of the four counts goes
                    // through KartuKontrolView.parseAmount.
                    arrayList2.add(new KartuKontrolRow(rowViews.productId, rowViews.name, KartuKontrolView.parseAmount(rowViews.awalInput), KartuKontrolView.parseAmount(rowViews.tambahInput), KartuKontrolView.parseAmount(rowViews.sisaInput), KartuKontrolView.parseAmount(rowViews.rusakInput)));
                }
                // The session is read again rather than reused from action 0. If there is none,
                // NoSessionState is published and nothing is settled.
                SessionState session2 = sessionViewModel2.sessionRepository.current();
                MutableStateFlow stateFlow2 = sessionViewModel2.state;
                if (session2 == null) {
                    stateFlow2.setValue(noSession);
                    return;
                } else {
                    // WorkingState is published before the launch. The settlement then runs on the
                    // view model's scope with the rows, the session and the amount stored by
                    // action 0.
                    stateFlow2.setValue(WorkingState.INSTANCE);
                    BuildersKt.launch(ViewModelKt.getViewModelScope(sessionViewModel2), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SettleLambda(arrayList2, session2, sessionViewModel2, sessionViewModel2.amount));
                    return;
                }
            default:
                ShiftCloseFragment briraTroFragment3 = this.screen;
                Intrinsics.checkNotNullParameter(briraTroFragment3, "this$0");
                // onClosed is optional; it runs before the dialog is dismissed.
                Function0 function0 = briraTroFragment3.onClosed;
                if (function0 != null) function0.invoke();
                briraTroFragment3.dismissDialog();
                return;
        }
    }
}
