package com.dorralin.core.net.model

import com.squareup.moshi.JsonClass

/** One product category of the catalog; [id] and [sortOrder] may be absent. */
@JsonClass(generateAdapter = true)
data class CatalogCategory(
    val name: String,
    val id: String? = null,
    val sortOrder: Int? = null,
)
