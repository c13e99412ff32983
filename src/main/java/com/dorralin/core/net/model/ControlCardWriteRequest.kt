/*
 * Moshi codegen payload in which every field is optional: the strings and cash default to null,
 * and entries defaults to an empty map.
 */
package com.dorralin.core.net.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ControlCardWriteRequest(
    val date: String? = null,
    val sessionId: String? = null,
    val note: String? = null,
    val entries: Map<String, ControlCardEntry> = emptyMap(),
    val cash: ControlCardCash? = null,
)
