/*
 * Moshi-serializable data class whose properties all have defaults, so any of its JSON keys may be
 * absent.
 */
package com.dorralin.core.net.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ControlCard(
  val entries: Map<String, ControlCardEntry> = emptyMap(),
  val cash: ControlCardCash? = null,
  val note: String? = null,
  val updatedAt: String? = null,
)
