/*
 * Request body carrying only the amount of a QRIS charge, serialized by a generated Moshi adapter.
 */
package com.dorralin.core.net.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class QrisChargeRequest(
    val amount: Long,
)
