package com.dorralin.core.net.model

import com.squareup.moshi.JsonClass

/** Attendance request with optional location data; optional fields default to null. */
@JsonClass(generateAdapter = true)
data class SppgAttendanceRequest(
    val staffId: String,
    val type: String,
    val lat: Double? = null,
    val lng: Double? = null,
    val accuracy: Double? = null,
    val source: String? = null,
    val at: String? = null,
    val clientKey: String? = null
)
