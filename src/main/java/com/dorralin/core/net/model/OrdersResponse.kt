/*
 * Response holding a required ok flag and an order list that defaults to empty.
 */
package com.dorralin.core.net.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OrdersResponse(
    val ok: Boolean,
    val orders: List<QueueOrder> = emptyList(),
)
