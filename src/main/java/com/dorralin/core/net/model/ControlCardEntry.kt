package com.dorralin.core.net.model

import com.squareup.moshi.JsonClass

/**
 * Per-item row of a control card:
 *   awal       — opening stock
 *   tambah     — extra stock added
 *   sisaMentah — raw leftover count
 *   sisaGoreng — cooked leftover count
 *   rusak      — broken / damaged units
 *   minta      — requested amount
 *   jual       — sold amount
 */
@JsonClass(generateAdapter = true)
data class ControlCardEntry(
     val awal: Int = 0,
     val tambah: Int = 0,
     val sisaMentah: Int = 0,
     val sisaGoreng: Int = 0,
     val rusak: Int = 0,
     val minta: Int = 0,
     val jual: Int = 0,
)
