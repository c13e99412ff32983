/*
 * Holds one catalog item as read from JSON: id, name and price are required, and every other field
 * defaults to null.
 */
package com.dorralin.core.net.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CatalogProduct(
    val id: String,
    val name: String,
    val price: Long,
    val category: String? = null,
    val imageUrl: String? = null,
    val cost: Long? = null,
    val unit: String? = null,
    val sku: String? = null,
    val categoryId: String? = null,
    val gojekPrice: Long? = null,
)
