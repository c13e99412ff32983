/*
 * Holds the ok flag and an optional attendance record, which defaults to null.
 */
package com.dorralin.core.net.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AttendanceResponse(
    val ok: Boolean,
    val attendance: AttendanceRecord? = null,
)
