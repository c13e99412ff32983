package com.dorralin.core.net.model

import com.squareup.moshi.JsonClass

/**
 * Konfigurasi tampilan nota cetak (parsial); semua field opsional.
 */
@JsonClass(generateAdapter = true)
data class ReceiptConfig(
    val header: String? = null,
    val footer: String? = null,
    val promo: String? = null,
    val showWa: Boolean? = null,
    val showDateTime: Boolean? = null,
    val showOrderNo: Boolean? = null,
    val showCashier: Boolean? = null,
    val paper: Int? = null,
    val logo: String? = null,
    val showLogo: Boolean? = null,
    val address: String? = null,
    val taxId: String? = null,
    val showQueueNo: Boolean? = null,
    val fontSize: String? = null,
    val headerAlign: String? = null,
    val showThanksQr: Boolean? = null,
    val thanksQrUrl: String? = null,
    val layout: List<ReceiptBlock>? = null, // susunan nota
    val design: ReceiptDesign? = null,
)
