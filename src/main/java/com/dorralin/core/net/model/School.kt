/*
 * A school record whose kind and coordinates are optional and default to null.
 */
package com.dorralin.core.net.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class School(val id: String, val name: String, val kind: String? = null, val lat: Double? = null, val lng: Double? = null)
