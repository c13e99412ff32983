package com.dorralin.core.net.model

import com.squareup.moshi.JsonClass

/** Server response carrying a success flag and an optional delivery stop. */
@JsonClass(generateAdapter = true)
data class DeliveryStopResponse(
    val ok: Boolean,
    val stop: DeliveryStop? = null,
)
