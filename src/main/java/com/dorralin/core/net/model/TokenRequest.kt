/*
 * Body holding one required token string, converted by TokenRequestJsonAdapter.
 */
package com.dorralin.core.net.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TokenRequest(
    val token: String,
)
