/*
 * Wraps a catalog fetch result where only ok is required. Missing product and category lists
 * default to empty, so callers can iterate them without null checks, and every other section
 * defaults to null.
 */
package com.dorralin.core.net.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CatalogResponse(
    val ok: Boolean,
    val products: List<CatalogProduct> = emptyList(),
    val categories: List<CatalogCategory> = emptyList(),
    val branchId: String? = null,
    val business: Business? = null,
    val cashier: CashierConfig? = null,
    val charges: ChargesConfig? = null,
    val discounts: List<DiscountConfig>? = null,
    val qris: QrisConfig? = null,
    val qrisMode: String? = null,
    val receipt: ReceiptConfig? = null,
    val vendor: VendorIdentity? = null,
)
