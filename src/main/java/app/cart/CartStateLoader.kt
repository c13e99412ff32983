package app.cart

import com.dorralin.core.data.dao.loadCartState

/** Loads the persisted cart into memory if it has any lines. */
class CartStateLoader(private val viewModel: CartViewModel) {
    /** attempt to restore the cart to last saved state */
    suspend fun load() {
        val loaded = viewModel.cartDao.loadCartState()
        // An empty stored cart leaves the in-memory state untouched.
        if (loaded.lines.isNotEmpty()) viewModel.cartState.value = loaded
    }
}
