/*
 * Holds a sale record with its line items and payments, read and written as JSON by the generated
 * SaleObjJsonAdapter.
 */
package com.dorralin.core.net.model

import com.squareup.moshi.JsonClass

/**
 * Each nullable field defaults to null, so JSON may omit it; every other field must be present.
 */
@JsonClass(generateAdapter = true)
data class SaleObj(
    val code: String,
    val method: String,
    val subtotal: Long,
    val discount: Double,
    val discountCode: String? = null,
    val total: Long,
    val soldAt: String,
    val cashierName: String? = null,
    val items: List<SaleItem>,
    val payments: List<SalePayment>,
    val branchId: String? = null,
    val businessId: String? = null,
    val orderId: String? = null,
    val vendorSessionId: String? = null,
    val channel: String? = null
)
