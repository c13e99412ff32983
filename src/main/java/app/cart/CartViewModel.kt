package app.cart

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.cart2.CartPricing
import app.cart2.CartState
import app.cart2.Discount
import app.core.ChargesState
import com.dorralin.core.data.dao.CartDao
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * The cart of the sale in progress, shared by the cart bar, the catalog and the cart sheet. It is restored from the
 * database once, then every change is priced and saved back.
 */
class CartViewModel(
    @JvmField val cartDao: CartDao,
    val chargesState: ChargesState,
    /** The order number the next sale gets. */
    val orderNumber: Flow<*>,
    @JvmField val cartState: MutableStateFlow<CartState>,
) : ViewModel() {
    val cart: StateFlow<CartState> = cartState
    val totals = MutableStateFlow(CartPricing.calculate(cartState.value, chargesState.charges()))
    val discount: StateFlow<Discount> = chargesState.discount

    init {
        // Each cart state is priced as it comes (FlowCombiner kind 0), then saved.
        viewModelScope.launch { FlowCombiner(cartState, 0, this@CartViewModel).collect(totals) }
        viewModelScope.launch {
            CartStateLoader(this@CartViewModel).load()
            cartState.collect {
                chargesState.discount.value = it.discount
                CartSaver(this@CartViewModel, it).save()
            }
        }
    }

    /** Prices [state] with the catalog's charges. */
    fun recalculate(state: CartState) {
        chargesState.discount.value = state.discount
        totals.value = CartPricing.calculate(state, chargesState.charges())
    }
}
