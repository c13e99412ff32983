/*
 * Request body carrying one required, non-null status string.
 */
package com.dorralin.core.net.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OrderStatusRequest(
    val status: String,
)
