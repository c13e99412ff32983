/*
 * One attendance entry for JSON; at may be missing or null.
 */
package com.dorralin.core.net.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AttendanceRecord(val id: String, val type: String, val at: String? = null)
