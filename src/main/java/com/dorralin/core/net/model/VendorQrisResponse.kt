/*
 * JSON model read by VendorQrisResponseJsonAdapter; only mode is required, and every other string
 * defaults to null when absent.
 */
package com.dorralin.core.net.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VendorQrisResponse(
  val mode: String,
  val qrUrl: String? = null,
  val qrString: String? = null,
  val orderId: String? = null,
  val imageUrl: String? = null,
  val label: String? = null,
  val expiresAt: String? = null,
)
