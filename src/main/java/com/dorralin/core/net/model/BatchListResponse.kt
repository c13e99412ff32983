/*
 * Holds the ok flag and a list of batches, which defaults to empty.
 */
package com.dorralin.core.net.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BatchListResponse(
    val ok: Boolean,
    val batches: List<ProductionBatch> = emptyList(),
)
