package app.checkout

import androidx.lifecycle.ViewModel
import app.cart2.CartState
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow

/** Where finishing a sale stands. */
sealed class SaleStatus

object SaleInProgress : SaleStatus()

object SaleCompleted : SaleStatus()

/** What finishing a sale ends in. */
sealed class CheckoutEvent

/** Finishes the sale of the cart: records it and hands back its receipt as an event. */
class FinishSaleViewModel : ViewModel() {
    @JvmField val status = MutableStateFlow<SaleStatus?>(null)
    val events: SharedFlow<CheckoutEvent> = MutableSharedFlow()

    suspend fun submitSale(cart: CartState, method: String, tendered: Long, reference: String?, zalvoMexId: Long?, note: String?) {
    }
}
