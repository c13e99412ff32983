/*
 * Response with a required ok flag; the six other properties are nullable and default to null, so
 * JSON may omit them.
 */
package com.dorralin.core.net.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TokenResponse(
    val ok: Boolean,
    val sessionToken: String? = null,
    val business: Business? = null,
    val branch: Branch? = null,
    val user: PosUser? = null,
    val vendor: VendorIdentity? = null,
    val pinnedCashier: String? = null,
)
