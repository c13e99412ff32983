/*
 * Moshi codegen payload with tier required; porsiPlanned defaults to 0 and both ids default to
 * null.
 */
package com.dorralin.core.net.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CreateBatchRequest(
    val tier: String,
    val porsiPlanned: Int = 0,
    val menuPlanItemId: String? = null,
    val branchId: String? = null,
)
