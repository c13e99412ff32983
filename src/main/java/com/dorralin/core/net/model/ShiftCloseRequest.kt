/*
 * Request body for closing a shift, carrying the counted cash; ShiftCloseRequestJsonAdapter reads
 * and writes it.
 */
package com.dorralin.core.net.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ShiftCloseRequest(
    val countedCash: Long,
)
