/*
 * Moshi model for a staff listing reply; a missing staff key gives an empty list.
 */
package com.dorralin.core.net.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StaffListResponse(
    val ok: Boolean,
    val staff: List<SppgStaff> = emptyList(),
)
