/*
 * Holds a required opening float and location, and an optional branch id and coordinates, each
 * defaulting to null.
 */
package com.dorralin.core.net.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VendorSessionStartRequest(
    val openingFloat: Long,
    val location: String,
    val branchId: String? = null,
    val lat: Double? = null,
    val lng: Double? = null,
)
