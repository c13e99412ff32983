/*
 * Holds a shift-close result: required ok flag, optional reconciliation.
 */
package com.dorralin.core.net.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ShiftCloseResponse(
    val ok: Boolean,
    val reconciliation: Reconciliation? = null,
)
