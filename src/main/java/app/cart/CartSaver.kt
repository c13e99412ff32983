package app.cart

import app.cart2.CartState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Persists the whole [CartState] on the IO dispatcher.
 */
class CartSaver(
    private val viewModel: CartViewModel,
    private val state: CartState,
) {
    suspend fun save() {
        // DAO writes run off the main thread.
        withContext(Dispatchers.IO) { CartLinesPersister(viewModel, state).persist() }
    }
}
