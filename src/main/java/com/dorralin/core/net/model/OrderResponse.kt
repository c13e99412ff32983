/*
 * Holds an order reply whose fields are all nullable and default to null, so any subset may be
 * present.
 */
package com.dorralin.core.net.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OrderResponse(
    val ok: Boolean? = null,
    val order: QueueOrder? = null,
    val id: String? = null,
    val code: String? = null,
    val status: String? = null,
    val source: String? = null,
    val total: Long? = null,
    val customerName: String? = null,
    val tableLabel: String? = null,
    val items: List<QueueOrderItem>? = null,
)
