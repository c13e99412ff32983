/*
 * Body for postVendorAttendance; only type is required, other fields default to null.
 */
package com.dorralin.core.net.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AttendanceRequest(
    val type: String,
    val lat: Double? = null,
    val lng: Double? = null,
    val at: String? = null,
    val sessionId: String? = null,
)
