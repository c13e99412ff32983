/*
 * Tax and service charge settings, decoded from JSON by a generated Moshi adapter.
 */
package com.dorralin.core.net.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ChargesConfig(
    val taxRate: Double,
    val taxInclusive: Boolean,
    val serviceRate: Double,
)
