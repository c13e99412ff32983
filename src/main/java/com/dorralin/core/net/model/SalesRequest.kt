/*
 * Request body wrapping a required list of SaleObj items.
 */
package com.dorralin.core.net.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SalesRequest(val sales: List<SaleObj>)
