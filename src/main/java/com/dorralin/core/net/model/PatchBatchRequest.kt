/*
 * Request body of five optional fields, each nullable and null by default.
 */
package com.dorralin.core.net.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PatchBatchRequest(
    val status: String? = null,
    val cookStart: String? = null,
    val cookEnd: String? = null,
    val porsiCooked: Int? = null,
    val clientKey: String? = null,
)
