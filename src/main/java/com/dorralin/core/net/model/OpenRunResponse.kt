/*
 * Pairs a required ok flag with an optional DistributionRun session.
 */
package com.dorralin.core.net.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OpenRunResponse(
    val ok: Boolean,
    val session: DistributionRun? = null,
)
