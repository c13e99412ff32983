/*
 * Holds the cash checkout state: a totals object plus two state flows, one for the entered cash
 * amount starting at 0 and one for an item list starting empty, each exposed read-only through a
 * StateFlow view of its mutable backing flow.
 */
package app.camera;

import androidx.lifecycle.ViewModel;

import app.cart2.Totals;

import kotlin.collections.CollectionsKt;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class CashPaymentViewModel extends ViewModel {
    public Totals payment;
    public final StateFlow<Long> amount;
    public final MutableStateFlow<Long> amountState;
    public final StateFlow items;
    public final MutableStateFlow itemsState = StateFlowKt.MutableStateFlow(CollectionsKt.emptyList());

    public CashPaymentViewModel() {
        MutableStateFlow<Long> amountFlow = StateFlowKt.MutableStateFlow(0L);
        this.amountState = amountFlow;
        this.amount = FlowKt.asStateFlow(amountFlow);
        this.items = FlowKt.asStateFlow(itemsState);
    }
}
