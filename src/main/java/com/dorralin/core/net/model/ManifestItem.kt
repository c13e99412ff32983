/*
 * JSON model with a required schoolId string and a required porsi integer.
 */
package com.dorralin.core.net.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ManifestItem(
    val schoolId: String,
    val porsi: Int,
)
