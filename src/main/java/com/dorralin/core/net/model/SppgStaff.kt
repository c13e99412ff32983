/*
 * Staff record for Moshi. When absent, phone defaults to null and active to true.
 */
package com.dorralin.core.net.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SppgStaff(
    val id: String,
    val name: String,
    val jabatan: String,
    val phone: String? = null,
    val active: Boolean = true,
)
