/*
 * Describes one distribution run as a JSON model: id is required, and every other property
 * defaults to null.
 */
package com.dorralin.core.net.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DistributionRun(
    val id: String,
    val status: String? = null,
    val kind: String? = null,
    val location: String? = null,
    val branchId: String? = null,
    val manifest: List<ManifestItem>? = null,
    val startedAt: String? = null,
)
