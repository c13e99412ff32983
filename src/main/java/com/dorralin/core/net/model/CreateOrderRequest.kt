/*
 * Carries the list of QueueOrderItem values, serialized under the JSON key items.
 */
package com.dorralin.core.net.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CreateOrderRequest(val items: List<QueueOrderItem>)
