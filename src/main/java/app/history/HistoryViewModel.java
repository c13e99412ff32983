/*
 * Holds the sale history DAO, the list state and the time format used to label sales. State lives
 * in a mutable flow seeded with an empty entry list, and uiState exposes the same flow read-only
 * for observers.
 */
package app.history;

import androidx.lifecycle.ViewModel;

import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;

import com.dorralin.core.data.dao.SaleHistoryDao;

import java.text.SimpleDateFormat;
import java.util.Locale;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class HistoryViewModel extends ViewModel {
    public final MutableStateFlow _state;
    public final SaleHistoryDao dao;
    public final StateFlow uiState;
    public final SimpleDateFormat dateFormat;

    public HistoryViewModel(SaleHistoryDao saleHistoryDao) {
        Intrinsics.checkNotNullParameter(saleHistoryDao, "dao");
        this.dao = saleHistoryDao;
        MutableStateFlow stateFlow = StateFlowKt.MutableStateFlow(new HistoryUiState(EmptyList.INSTANCE));
        this._state = stateFlow;
        this.uiState = FlowKt.asStateFlow(stateFlow);
        // Day/month hour:minute in the device's default locale; HistoryLoader uses it for each
        // sale with a positive timestamp.
        this.dateFormat = new SimpleDateFormat("dd/MM HH:mm", Locale.getDefault());
    }
}
