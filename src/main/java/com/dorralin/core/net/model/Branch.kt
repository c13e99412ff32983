package com.dorralin.core.net.model

import com.squareup.moshi.JsonClass

// --- Domain objects ---

@JsonClass(generateAdapter = true)
data class Branch(
    val id: String,
    val name: String? = null,
)
