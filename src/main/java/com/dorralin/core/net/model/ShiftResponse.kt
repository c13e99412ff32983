/*
 * Holds an ok flag and an optional Shift that defaults to null.
 */
package com.dorralin.core.net.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ShiftResponse(
    val ok: Boolean,
    val shift: Shift? = null
)
