/*
 * Response with a required ok flag and optional results, null by default.
 */
package com.dorralin.core.net.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SalesResponse(val ok: Boolean, val results: List<SaleResult>? = null)
