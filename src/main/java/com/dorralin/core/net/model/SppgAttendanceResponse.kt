/*
 * Moshi model for a reply: a required ok flag, plus an optional punch and a duplicate flag.
 */
package com.dorralin.core.net.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SppgAttendanceResponse(
    val ok: Boolean,
    val attendance: SppgAttendancePunch? = null,
    val duplicate: Boolean? = null,
)
