package com.dorralin.core.net.model

import com.squareup.moshi.JsonClass

/** A single line item on a [QueueOrder]. */
@JsonClass(generateAdapter = true)
data class QueueOrderItem(
    val name: String,
    val qty: Int,
    val unitPrice: Long,
    val productId: String? = null,
)
