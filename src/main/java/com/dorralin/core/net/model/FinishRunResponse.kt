/*
 * JSON model with a required ok flag plus optional alreadyClosed and session.
 */
package com.dorralin.core.net.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FinishRunResponse(
    val ok: Boolean,
    val alreadyClosed: Boolean? = null,
    val session: DistributionRun? = null,
)
