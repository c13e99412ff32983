package com.dorralin.core.net.model

import com.squareup.moshi.JsonClass

/** Request body holding a batch of pings: `{ pings: [...] }`. */
@JsonClass(generateAdapter = true)
data class PingBatchRequest(
    val pings: List<PingPoint>,
)
