package app.camera;

import androidx.lifecycle.ViewModel;

import app.annotations.ListDefaults;
import app.cart2.Totals;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import kotlinx.coroutines.flow.j0_2;

public final class CashPaymentViewModel extends ViewModel {
    /**
     * payment stays null until totals are set. Collectors then hide the change row and keep
     * confirm disabled.
     */
    public Totals payment;
    public final j0_2 amount;
    public final MutableStateFlow<Long> amountState;
    public final j0_2 items;
    public final MutableStateFlow itemsState = StateFlowKt.MutableStateFlow(ListDefaults.EMPTY);

    public CashPaymentViewModel() {
        // The amount starts at 0, which the cash collector treats as no entry yet.
        MutableStateFlow<Long> amountFlow = StateFlowKt.MutableStateFlow(0L);
        this.amountState = amountFlow;
        this.amount = new j0_2(amountFlow);
        this.items = new j0_2(itemsState);
    }
}
