/*
 * A response carrying a success flag and a school list that defaults to empty.
 */
package com.dorralin.core.net.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SchoolListResponse(val ok: Boolean, val schools: List<School> = emptyList())
