/*
 * Converts stored cart rows into a CartState, and converts a Discount into the three columns
 * stored with each row.
 */
package com.dorralin.core.data.dao

import app.cart2.AmountDiscount
import app.cart2.CartLine
import app.cart2.CartState
import app.cart2.Discount
import app.cart2.NoDiscount
import app.cart2.PercentDiscount
import com.dorralin.core.data.entity.CartLineEntity

// Entity ↔ cart-state mapping for CartDao.

suspend fun CartDao.loadCartState(): CartState = selectAll().toCartState()

/**
 * Each row maps to one CartLine in list order; discount or gojek values on rows after the first
 * have no effect.
 */
fun List<CartLineEntity>.toCartState(): CartState =
    when {
        // An empty table gives no lines, no discount and a false gojek flag, and it also avoids
        // calling first() on an empty list.
        isEmpty() ->
            CartState(emptyList<CartLine>(), NoDiscount.INSTANCE, false)
        // Discount and gojek flag are read from the first row.
        else ->
            CartState(
                map {
                        CartLine(
                            it.productId,
                            it.name,
                            it.price,
                            it.qty,
                            it.basePrice,
                            it.gojekPrice,
                        )
                    },
                this.first().toDiscountSelection(),
                this.first().gojek,
            )
    }

// Discount-selection tags persisted on CartLineEntity.
private const val DISCOUNT_NONE = "NONE"
private const val DISCOUNT_AMOUNT = "AMOUNT"
private const val DISCOUNT_PERCENT = "PERCENT"

/**
 * Any tag other than AMOUNT or PERCENT, including NONE or an unknown string, reads back as no
 * discount.
 */
private fun CartLineEntity.toDiscountSelection(): Discount =
    when (discountType) {
        DISCOUNT_AMOUNT -> AmountDiscount(discountValue, discountCode)
        DISCOUNT_PERCENT -> PercentDiscount(discountValue, discountCode)
        else -> NoDiscount.INSTANCE
    }

/**
 * Returns (type tag, value, code). For example, AmountDiscount with rupiah 5000.0 and code "A1"
 * becomes ("AMOUNT", 5000.0, "A1"), which toDiscountSelection reads back as the same discount.
 * NoDiscount stores 0.0 and a null code.
 */
fun Discount.toPersistColumns(): Triple<String, Double, String?> =
    when (this) {
        is NoDiscount -> Triple(DISCOUNT_NONE, 0.0, null)
        is AmountDiscount -> Triple(DISCOUNT_AMOUNT, rupiah, code)
        is PercentDiscount -> Triple(DISCOUNT_PERCENT, fraction, code)
    }
