/*
 * A discount definition with a required code, type and value, and an optional label.
 */
package com.dorralin.core.net.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DiscountConfig(
    val code: String,
    val label: String? = null,
    val type: String,
    val value: Double,
)
