/*
 * Request with an optional photo and client key, both null by default.
 */
package com.dorralin.core.net.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SampleRequest(val photo: String? = null, val clientKey: String? = null)
