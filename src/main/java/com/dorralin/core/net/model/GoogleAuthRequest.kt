/*
 * JSON model with a required credential string and an optional code.
 */
package com.dorralin.core.net.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GoogleAuthRequest(
    val credential: String,
    val code: String? = null,
)
