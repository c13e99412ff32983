package com.dorralin.core.net.model

import com.squareup.moshi.JsonClass

/**
 * An order in the queue.
 */
@JsonClass(generateAdapter = true)
data class QueueOrder(
    val id: String,
    val code: String,
    val status: String,
    val source: String? = null,
    val total: Long,
    val customerName: String? = null,
    val tableLabel: String? = null,
    val items: List<QueueOrderItem> = emptyList(),
)
