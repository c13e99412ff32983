package com.dorralin.core.net.model

import com.squareup.moshi.JsonClass

/**
 * Result of closing a vendor session.
 */
@JsonClass(generateAdapter = true)
data class SessionCloseResponse(
    val ok: Boolean,
    val session: VendorSession? = null,
)
