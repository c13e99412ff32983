/*
 * JSON model whose id is required; the other three strings default to null.
 */
package com.dorralin.core.net.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FoodSample(
    val id: String,
    val takenAt: String? = null,
    val discardAt: String? = null,
    val photoUrl: String? = null,
)
