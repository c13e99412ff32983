package com.dorralin.core.net.model

import com.squareup.moshi.JsonClass

/**
 * Design JSON, loosely typed as a list of object maps.
 */
@JsonClass(generateAdapter = true)
data class DesignJson(
    val objects: List<Map<String, Any?>>? = null,
)
