/*
 * JSON wrapper pairing a required ok flag with an optional session.
 */
package com.dorralin.core.net.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VendorSessionResponse(
  val ok: Boolean,
  val session: VendorSession? = null,
)
