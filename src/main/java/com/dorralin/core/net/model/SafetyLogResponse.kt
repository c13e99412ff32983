/*
 * Moshi-mapped record: ok is required, log defaults to null.
 */
package com.dorralin.core.net.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SafetyLogResponse(
    val ok: Boolean,
    val log: SafetyLog? = null,
)
