package com.dorralin.core.net.model

import com.squareup.moshi.JsonClass

/**
 * One school's delivery stop.
 * Records proof of delivery (photo + signer name), incidents and ompreng counts.
 */
@JsonClass(generateAdapter = true)
data class DeliveryStop(
    val id: String,
    val schoolId: String,
    val porsi: Int = 0,
    val deliveredAt: String? = null,
    val omprengOut: Int = 0,
    val omprengReturned: Int = 0,
    val incident: String? = null,
    val hasPhoto: Boolean = false,
    val signerName: String? = null,
)
