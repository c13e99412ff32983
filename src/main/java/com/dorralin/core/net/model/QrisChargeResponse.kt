/*
 * Models the QRIS charge reply for Moshi: only ok is required, and the JSON key static maps to
 * isStatic.
 */
package com.dorralin.core.net.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class QrisChargeResponse(
    val ok: Boolean,
    val qrUrl: String? = null,
    val qrString: String? = null,
    val orderId: String? = null,
    @Json(name = "static") val isStatic: Boolean? = null,
    val manual: Boolean? = null,
)
