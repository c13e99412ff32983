package com.dorralin.core.net.model

import com.squareup.moshi.JsonClass

/**
 * A single location ping.
 */
@JsonClass(generateAdapter = true)
data class PingPoint(
    val lat: Double,
    val lng: Double,
    val at: String,
    val acc: Float? = null,
    val battery: Int? = null,
    val mock: Boolean = false,
)
