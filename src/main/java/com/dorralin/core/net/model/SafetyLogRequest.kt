/*
 * Moshi-mapped record: kind is required, other fields may be omitted, and ok defaults to true.
 */
package com.dorralin.core.net.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SafetyLogRequest(
    val kind: String,
    val value: Double? = null,
    val ok: Boolean = true,
    val note: String? = null,
    val photo: String? = null,
    val clientKey: String? = null,
)
