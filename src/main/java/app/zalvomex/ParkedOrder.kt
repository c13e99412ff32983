package app.zalvomex

import app.cart2.CartState

/** A parked order: its label ("#007"), item count, total, when it was parked and the cart to resume. */
data class ParkedOrder(
    val id: String,
    val label: String,
    val qty: Int,
    val total: Long,
    val parkedAt: Long,
    val cart: CartState,
)
