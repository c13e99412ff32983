/*
 * Moshi-mapped record: name, qty, unitPrice and lineTotal are required; productId defaults to
 * null.
 */
package com.dorralin.core.net.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SaleItem(
    val name: String,
    val qty: Int,
    val unitPrice: Long,
    val lineTotal: Long,
    val productId: String? = null,
)
