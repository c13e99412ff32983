/*
 * Moshi-serializable cash figures held as Long values that default to zero, plus an optional text
 * field that defaults to null.
 */
package com.dorralin.core.net.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ControlCardCash(
  val totalPenjualan: Long = 0,
  val gas: Long = 0,
  val tf: Long = 0,
  val uangMakan: Long = 0,
  val bensin: Long = 0,
  val lainLain: Long = 0,
  val uangRiil: Long = 0,
  val keteranganPengeluaran: String? = null,
)
