package app.checkout

import androidx.lifecycle.ViewModel
import app.cart2.CartState
import app.receipt.Receipt
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow

/** Where finishing a sale stands. */
sealed class SaleStatus

object SaleInProgress : SaleStatus()

object SaleCompleted : SaleStatus()

/** What finishing a sale ends in. */
sealed class CheckoutEvent

class ReceiptReady(@JvmField val receipt: Receipt) : CheckoutEvent()

class CheckoutError(@JvmField val message: String) : CheckoutEvent()

/** What checkout gives back: the receipt, or nothing to sell. */
sealed class CheckoutResult {
    class EmptyCart : CheckoutResult()

    class Success(val receipt: Receipt) : CheckoutResult()
}

/** Finishes the sale of the cart: records it and hands back its receipt as an event. */
class FinishSaleViewModel internal constructor(private val processor: CheckoutProcessor) : ViewModel() {
    @JvmField val status = MutableStateFlow<SaleStatus?>(null)
    private val mutableEvents = MutableSharedFlow<CheckoutEvent>()
    val events: SharedFlow<CheckoutEvent> = mutableEvents

    /** A failure, or an empty cart, ends the sale in progress with its message. */
    suspend fun submitSale(cart: CartState, method: String, tendered: Long, reference: String?, parkedOrderId: String?, note: String?) {
        val event = try {
            when (val result = processor.checkout(cart, method, tendered, reference, parkedOrderId, note)) {
                is CheckoutResult.Success -> ReceiptReady(result.receipt)
                is CheckoutResult.EmptyCart -> CheckoutError("Keranjang kosong")
            }
        } catch (e: Exception) {
            CheckoutError(e.message ?: e.toString())
        }
        if (event is CheckoutError) status.value = null
        mutableEvents.emit(event)
    }
}
