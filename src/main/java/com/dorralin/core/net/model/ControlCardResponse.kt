/*
 * Holds a reply made of an ok flag, an optional date and an optional control card.
 */
package com.dorralin.core.net.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ControlCardResponse(
     val ok: Boolean,
     val date: String? = null,
     val card: ControlCard? = null,
)
