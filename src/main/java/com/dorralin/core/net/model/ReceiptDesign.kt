/*
 * Holds an optional Int paper and an optional DesignJson, both defaulting to null.
 */
package com.dorralin.core.net.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ReceiptDesign(val paper: Int? = null, val json: DesignJson? = null)
