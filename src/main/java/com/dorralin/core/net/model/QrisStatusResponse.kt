package com.dorralin.core.net.model

import com.squareup.moshi.JsonClass

/** QRIS payment status response. */
@JsonClass(generateAdapter = true)
data class QrisStatusResponse(
    val ok: Boolean,
    val status: String,
)
