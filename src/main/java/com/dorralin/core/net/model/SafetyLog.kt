/*
 * A safety log entry with a required id and kind. ok defaults to true and the other fields default
 * to null.
 */
package com.dorralin.core.net.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SafetyLog(
    val id: String,
    val kind: String,
    val ok: Boolean = true,
    val value: String? = null,
    val note: String? = null,
    val at: String? = null,
)
