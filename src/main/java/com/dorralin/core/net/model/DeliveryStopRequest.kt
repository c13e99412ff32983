package com.dorralin.core.net.model

import com.squareup.moshi.JsonClass

/**
 * Request body for recording a delivery stop: proof of delivery (photo + signer name),
 * incidents and ompreng counts.
 */
@JsonClass(generateAdapter = true)
data class DeliveryStopRequest(
    val schoolId: String,
    val porsi: Int? = null,
    val podPhoto: String? = null,
    val podSignerName: String? = null,
    val omprengOut: Int? = null,
    val omprengReturned: Int? = null,
    val incident: String? = null,
    val clientKey: String? = null,
)
