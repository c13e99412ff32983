package com.dorralin.core.net.model

import com.squareup.moshi.JsonClass

// Request body for opening a shift.
@JsonClass(generateAdapter = true)
data class ShiftOpenRequest(
    val openingCash: Long,
    val branchId: String? = null,
    val cashierName: String? = null,
)
