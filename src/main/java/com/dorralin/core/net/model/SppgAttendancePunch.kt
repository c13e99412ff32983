/*
 * A required id plus staffId, type and at, each defaulting to null.
 */
package com.dorralin.core.net.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SppgAttendancePunch(
    val id: String,
    val staffId: String? = null,
    val type: String? = null,
    val at: String? = null
)
