/*
 * Config model read from JSON, whose raw value chooses which payload string to use.
 */
package com.dorralin.core.net.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class QrisConfig(
    val imageUrl: String? = null,
    val label: String? = null,
    val nmid: String? = null,
    @Json(name = "static") val staticPayload: String? = null,
    val payload: String? = null
) {
    /**
     * Prefers a non-blank staticPayload, then a non-blank payload, else null. For example, static
     * "  " with payload "abc" gives "abc".
     */
    val raw: String?
        get() = (staticPayload?.takeIf { it.isNotBlank() } ?: payload?.takeIf { it.isNotBlank() })
}
