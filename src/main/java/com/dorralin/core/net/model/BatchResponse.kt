/*
 * Holds the ok flag and an optional production batch, which defaults to null.
 */
package com.dorralin.core.net.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BatchResponse(
    val ok: Boolean,
    val batch: ProductionBatch? = null,
)
