package com.dorralin.core.net.model

import com.squareup.moshi.JsonClass

/** A POS user; [name] may be absent. */
@JsonClass(generateAdapter = true)
data class PosUser(
    val name: String? = null,
)
