/*
 * A status string and four required Long amounts, none of them defaulted.
 */
package com.dorralin.core.net.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Reconciliation(
    val status: String,
    val diff: Long,
    val systemCash: Long,
    val countedCash: Long,
    val qrisTotal: Long,
)
