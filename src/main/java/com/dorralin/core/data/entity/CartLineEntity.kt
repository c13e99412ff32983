package com.dorralin.core.data.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * productId is the key, so a cart holds at most one row per product. basePrice is taken from price
 * when the row is constructed without it.
 */
@Entity
data class CartLineEntity(
    @PrimaryKey val productId: String,
    val name: String,
    val price: Long,
    val qty: Int,
    /** Pre-discount unit price; defaults to price. */
    val basePrice: Long = price,
    /** Gojek price override; null when none. */
    val gojekPrice: Long? = null,
    /** Whether this line is a Gojek line. */
    val gojek: Boolean = false,
    /** DiscountType name; defaults to NONE. */
    val discountType: String = "NONE",
    val discountValue: Double = 0.0,
    /** Discount code, or null. */
    val discountCode: String? = null,
)
