/*
 * Reply model with a required ok flag and optional id and imageUrl, both defaulting to null.
 */
package com.dorralin.core.net.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class QrisProofResponse(
    val ok: Boolean,
    val id: String? = null,
    val imageUrl: String? = null
)
