package app.cart

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.cart2.CartLine
import app.cart2.CartState
import app.cart2.Totals
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/** The cart of the sale in progress, shared by the cart bar, the catalog and the cart sheet. */
class CartViewModel(@JvmField val cartState: MutableStateFlow<CartState>) : ViewModel() {
    val cart: StateFlow<CartState> = cartState
    val totals = MutableStateFlow(Totals(0, 0, 0.0, null, 0, 0, 0, 0.0, false, 0.0, 0))

    // A cart changed elsewhere, such as a product added from the catalog, gets its totals too.
    init { cartState.onEach { recalculate(it) }.launchIn(viewModelScope) }

    /** Totals of [state]'s lines at their prices. */
    fun recalculate(state: CartState) {
        val subtotal = state.lines.sumOf { (it as CartLine).price * it.qty }
        totals.value = Totals(subtotal, 0, 0.0, null, 0, 0, 0, 0.0, false, 0.0, subtotal)
    }
}
