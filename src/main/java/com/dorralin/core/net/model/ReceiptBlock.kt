/*
 * Receipt block data with one required key and four optional fields that default to null.
 */
package com.dorralin.core.net.model

import com.squareup.moshi.JsonClass

@JsonClass(
    generateAdapter=true
)
data class ReceiptBlock(
    val key: String,
    val size: String? = null,
    val align: String? = null,
    val opacity: Double? = null,
    val label: String? = null
)
