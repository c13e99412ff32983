/*
 * JSON model read by VendorSessionJsonAdapter; id is required, while the four Long amounts and
 * txCount default to null when absent.
 */
package com.dorralin.core.net.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VendorSession(
  val id: String,
  val openingFloat: Long? = null,
  val totalSales: Long? = null,
  val qrisTotal: Long? = null,
  val expectedCash: Long? = null,
  val txCount: Int? = null,
)
