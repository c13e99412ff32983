/*
 * Holds an optional safeUntil string and an expired flag that defaults to false.
 */
package com.dorralin.core.net.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ZonaAman(
    val safeUntil: String? = null,
    val expired: Boolean = false,
)
