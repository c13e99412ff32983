/*
 * Request body carrying a code, an amount, an optional branchId and an image string.
 */
package com.dorralin.core.net.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class QrisProofRequest(
    val code: String,
    val amount: Long,
    val branchId: String? = null,
    val image: String
)
