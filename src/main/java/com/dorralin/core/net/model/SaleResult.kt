/*
 * Holds the result of one sale: a required code and status.
 */
package com.dorralin.core.net.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SaleResult(val code: String, val status: String)
