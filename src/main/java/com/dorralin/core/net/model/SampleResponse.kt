/*
 * Response with a required ok flag and an optional FoodSample.
 */
package com.dorralin.core.net.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SampleResponse(val ok: Boolean, val sample: FoodSample? = null)
