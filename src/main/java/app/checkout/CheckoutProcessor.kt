/*
 * Turns a cart into a finished sale. It picks the cart to use and prices it. When an access token
 * is stored, it also builds a server sale with a per-device order id, enqueues it, and starts
 * background sync and an optional payment-proof upload. Every checkout then records the sale in
 * the session, builds a receipt, saves a JSON copy in sale history, advances the receipt counter,
 * removes any parked order and clears the discount. Work launched on the class's own IO scope can
 * still be running after checkout returns.
 */
package app.checkout

import app.cart2.CartPricing
import app.cart2.CartState
import app.cart2.LongPreference
import app.cart2.NoDiscount
import app.core.ChargesState
import app.main.AppServices
import app.main.AppFlavor
import app.receipt.Receipt
import app.receipt.ReceiptLine
import app.receipt.ReceiptTotals
import app.session.SessionRepository
import app.sync.SaleEnqueueJob
import app.util.SequenceGenerator
import app.util.SyncLocks
import com.dorralin.core.data.dao.loadCartState
import com.dorralin.core.data.entity.SaleHistoryEntity
import com.dorralin.core.net.model.SaleItem
import com.dorralin.core.net.model.SaleObj
import com.dorralin.core.net.model.SalePayment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.time.Instant

internal class CheckoutProcessor(
    private val services: AppServices,
    private val sessionRepository: SessionRepository,
    private val chargesState: ChargesState,
) {
    /**
     * SupervisorJob keeps a failed sync or proof upload from cancelling the other jobs started on
     * this scope.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    suspend fun checkout(
        cart: CartState,
        method: String,
        paid: Long,
        reference: String?,
        parkedOrderId: String?,
        payloadJson: String?,
    ): CheckoutResult {
        // An empty in-memory cart falls back to the cart stored in the database. If that is empty
        // too, checkout ends with EmptyCart before any counter, session or history is touched.
        val authoritative = if (cart.lines.isEmpty()) services.database.getCartDao().loadCartState() else cart
        if (authoritative.lines.isEmpty()) return CheckoutResult.EmptyCart()
        val totals = CartPricing.calculate(authoritative, chargesState.charges())

        // The sale is only sent to the server when a token is stored
        if (!services.prefs.accessToken.isNullOrEmpty()) {
            val deviceId: String
            // Reading or creating the device id happens under the SyncLocks monitor, so two
            // concurrent checkouts cannot each create and store a different id.
            synchronized(SyncLocks) {
                var storedId = services.prefs.read(services.prefs.deviceIdKey)
                if (storedId.isNullOrEmpty()) {
                    storedId = SyncLocks.newDeviceId()
                    services.prefs.preferences().edit().putString(services.prefs.deviceIdKey, storedId).apply()
                }
                deviceId = storedId
            }
            val settingsWriter = LongPreference(services.settings)
            val prefsWriter = LongPreference(services.prefs)
            val seqNo: Long
            // The next number is one above the last issued value, and both stores are written
            // inside the same lock, so concurrent checkouts get distinct numbers. Example: last
            // issued 41 gives seqNo 42 and an order id ending in deviceId-42.
            synchronized(SequenceGenerator) {
                seqNo = SequenceGenerator.lastIssued(settingsWriter, prefsWriter, deviceId) + 1
                settingsWriter.write(seqNo)
                prefsWriter.write(seqNo)
            }
            val orderId = AppFlavor.config.saleCodePrefix + deviceId + "-" + seqNo

            // Only "qris" and "transfer" get their own labels. Any other method string, including
            // "tunai", is sent as CASH.
            val rowMethod = when {
                method == "qris" -> "QRIS"
                method == "transfer" -> "TRANSFER"
                else -> "CASH"
            }
            val saleItems = authoritative.lines.map { line ->
                SaleItem(
                    name = line.lineName,
                    qty = line.qty,
                    unitPrice = line.price,
                    lineTotal = line.price * line.qty,
                    productId = line.lineId,
                )
            }
            // The payment amount is the full computed total, not the amount handed over. The
            // reference is kept only for qris.
            val payment = SalePayment(
                method = rowMethod,
                amount = totals.total,
                reference = if (method == "qris") reference else null,
            )
            // A session id goes into the sale only when the current session is server backed;
            // otherwise that field is null.
            val session = sessionRepository.current()?.takeIf { it.serverBacked }
            val createdAt = Instant.now().toString()
            val salePayments = listOf(payment)
            val businessId = services.settings.getBusiness()
            val branchId = services.settings.getBranch()
            val sale = SaleObj(
                orderId,
                rowMethod,
                totals.subtotal,
                totals.discountRaw,
                null,
                totals.total,
                createdAt,
                null,
                saleItems,
                salePayments,
                branchId,
                businessId,
                null,
                session?.id,
            )
            // A failed enqueue is swallowed. Checkout still goes on, and the sync launch below
            // runs either way.
            runCatching {
                SaleEnqueueJob(services.saleSyncWorker, sale, businessId.orEmpty())()
            }
            scope.launch { services.saleSyncWorker.launchSync() }

            // A payment proof is sent only for qris or transfer with a non-blank payload. Total
            // and branch id are read before launching.
            if ((method == "qris" || method == "transfer") && !payloadJson.isNullOrBlank()) {
                val total = totals.total
                scope.launch {
                    services.saleSyncWorker.submitPaymentProof(orderId, total, branchId, payloadJson)
                }
            }
        }

        // This runs for every checkout, whether or not a token is stored.
        sessionRepository.recordSale(method, totals.total)

        // The receipt counter is separate from the order-id sequence. Example: stored value 7
        // gives receipt "#007" and 8 is written back afterwards. Values of four or more digits are
        // not padded.
        val receiptNo = services.settings.getSaleSeq()
        val location = sessionRepository.current()?.location?.takeIf { it.isNotEmpty() } ?: "Jualan keliling"
        val outletJson = services.settings.getOutlet()
        // Outlet name is the business name in the stored outlet JSON, as pairing writes it
        var outletName = "Larksale"
        if (!outletJson.isNullOrEmpty()) {
            // The first "business" match is used, trimmed. A blank value keeps the default.
            Regex("\"business\"\\s*:\\s*\"([^\"]*)\"").find(outletJson)?.groupValues?.get(1)
                ?.trim()?.takeIf { it.isNotEmpty() }?.let { outletName = it }
        }

        // For method "tunai", paid is the amount given and change is paid minus total, floored at
        // zero. For example, paid 50000 against a total of 42000 gives change 8000. Other methods
        // record paid as the total and change as zero.
        val receipt = Receipt(
            "#" + receiptNo.toString().padStart(3, '0'),
            method,
            outletName,
            location,
            ArrayList(authoritative.lines.map { ReceiptLine(it.qty, it.price, it.lineName) }),
            ReceiptTotals(
                totals.subtotal,
                totals.discount,
                totals.service,
                totals.serviceRate,
                totals.tax,
                totals.taxIncluded,
                totals.taxRate,
                totals.taxInclusive,
                totals.total,
            ),
            if (method == "tunai") paid else totals.total,
            if (method == "tunai") (paid - totals.total).coerceAtLeast(0) else 0L,
            System.currentTimeMillis(),
        )

        // The history insert and the trim call with 100 sit inside runCatching, so a database or
        // JSON failure does not stop the checkout.
        runCatching {
            services.database.getSaleHistoryDao().insert(SaleHistoryEntity(order = receiptNo.toInt(), createdAt = receipt.ts, json = buildReceiptJson(receipt.order, method, totals.total, receipt.paid, receipt.change, receipt.ts, receipt.items)))
            services.database.getSaleHistoryDao().trimTo(100)
        }

        // The receipt counter advances even when saving the history failed.
        services.settings.setSaleSeq(receiptNo + 1)

        // A parked order is deleted only when its id was passed in, and a failed delete is
        // ignored.
        if (parkedOrderId != null) {
            runCatching { services.database.getParkedOrderDao().deleteById(parkedOrderId) }
        }
        // The discount is reset after each completed checkout, so it does not carry over to the
        // next cart.
        chargesState.discount.value = NoDiscount.INSTANCE
        return CheckoutResult.Success(receipt = receipt)
    }

    private companion object {
        /**
         * Writes order, method, total, paid, change, timestamp and an items array of name, qty and
         * price as one compact JSON string.
         */
        @Throws(JSONException::class)
        fun buildReceiptJson(
            order: String,
            method: String,
            total: Long,
            paid: Long,
            change: Long,
            ts: Long,
            items: List<ReceiptLine>,
        ): String {
            val arr = JSONArray()
            for (item in items) arr.put(
                JSONObject().put("name", item.name).put("qty", item.qty).put("price", item.price)
            )
            return JSONObject().put("order", order).put("method", method)
                .put("total", total).put("paid", paid).put("change", change)
                .put("ts", ts).put("items", arr).toString()
        }
    }
}
