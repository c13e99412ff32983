/*
 * Holds one payment in a sale, with an optional reference that defaults to null.
 */
package com.dorralin.core.net.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SalePayment(
    val method: String,
    val amount: Long,
    val reference: String? = null
)
