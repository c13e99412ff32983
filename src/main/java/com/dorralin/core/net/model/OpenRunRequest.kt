/*
 * Holds an optional branch, location, manifest and coordinates; each field defaults to null.
 */
package com.dorralin.core.net.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OpenRunRequest(
    val branchId: String? = null,
    val location: String? = null,
    val manifest: List<ManifestItem>? = null,
    val lat: Double? = null,
    val lng: Double? = null,
)
