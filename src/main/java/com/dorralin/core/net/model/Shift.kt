/*
 * Holds a shift's required id plus optional openedAt and branchId strings.
 */
package com.dorralin.core.net.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Shift(
    val id: String,
    val openedAt: String? = null,
    val branchId: String? = null,
)
