/*
 * JSON model holding optional lat and lng values, each defaulting to null.
 */
package com.dorralin.core.net.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FinishRunRequest(
    val lat: Double? = null,
    val lng: Double? = null,
)
