/*
 * Models one production batch for Moshi JSON: id, tier and status have no default, the three
 * counts default to zero and every other property defaults to null.
 */
package com.dorralin.core.net.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ProductionBatch(
    val id: String,
    val tier: String,
    val status: String,
    val porsiPlanned: Int = 0,
    val porsiCooked: Int = 0,
    val cookStart: String? = null,
    val cookEnd: String? = null,
    val menuPlanItemId: String? = null,
    val branchId: String? = null,
    val sampleCount: Int = 0,
    val zonaAman: ZonaAman? = null,
)
