/*
 * JSON model holding one optional boolean, null by default.
 */
package com.dorralin.core.net.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LogoutResponse(
    val ok: Boolean? = null,
)
