/*
 * Config with a required mode; the JSON key "default" fills defaultName, and names may be absent.
 */
package com.dorralin.core.net.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CashierConfig(
    val mode: String,
    @Json(name = "default") val defaultName: String? = null,
    val names: List<String>? = null,
)
