package app.cart

import app.cart2.CartState
import com.dorralin.core.data.dao.toPersistColumns
import com.dorralin.core.data.entity.CartLineEntity

/**
 * Persists a [CartState] into the DB.
 *
 * - Clears the stored cart
 * - Inserts one line entity per cart line, each carrying the persisted discount columns
 */
class CartLinesPersister(
    private val viewModel: CartViewModel,
    private val state: CartState,
) {
    suspend fun persist() {
        // Clearing first drops lines no longer in the cart; upserts alone would leave them stored.
        viewModel.cartDao.clear()

        // The cart-level discount is converted once and repeated on every row.
        val (typePersist, valuePersist, code) = state.discount.toPersistColumns()

        // persist lines
        state.lines.forEach { item ->
            viewModel.cartDao.upsert(
                CartLineEntity(
                    productId = item.lineId,
                    name = item.lineName,
                    price = item.price,
                    qty = item.qty,
                    basePrice = item.basePrice,
                    gojekPrice = item.gojekPrice,
                    gojek = state.gojek,
                    discountType = typePersist,
                    discountValue = valuePersist,
                    discountCode = code,
                ),
            )
        }
    }
}
