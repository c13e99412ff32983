/*
 * Business record with a required id and five optional string fields that default to null.
 */
package com.dorralin.core.net.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Business(
    val id: String,
    val name: String? = null,
    val waNumber: String? = null,
    val bankName: String? = null,
    val accountNumber: String? = null,
    val accountHolder: String? = null,
)
