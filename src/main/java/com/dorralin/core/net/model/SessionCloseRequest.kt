/*
 * A request body that closes a session with the counted cash and optional coordinates.
 */
package com.dorralin.core.net.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SessionCloseRequest(val countedCash: Long, val lat: Double? = null, val lng: Double? = null)
