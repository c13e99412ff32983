/*
 * Required id plus optional name and code that default to null.
 */
package com.dorralin.core.net.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VendorIdentity(
    val id: String,
    val name: String? = null,
    val code: String? = null,
)
