/*
 * Keeps parked carts as JSON rows in the DAO and moves carts between that store and the shared
 * cart flow. park serialises the current cart and stores it, restore swaps a stored cart back in,
 * and remove drops a row. Each of these writes ends with reload, so ordersFlow always reflects
 * what the DAO holds. Stored discounts, totals and line items are rebuilt into CartState by
 * toOrder.
 */
package app.zalvomex

import androidx.lifecycle.ViewModel
import app.cart2.AmountDiscount
import app.cart2.CartLine
import app.cart2.CartState
import app.cart2.ChargesInput
import app.cart2.CartPricing
import app.cart2.NoDiscount
import app.cart2.PercentDiscount
import com.dorralin.core.data.dao.ParkedOrderDao
import com.dorralin.core.data.entity.ZalvoMexEntity
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import org.json.JSONArray
import org.json.JSONObject

class ParkedOrdersViewModel(
    private val dao: ParkedOrderDao,
    private val cartState: MutableStateFlow<CartState>,
    private val settingsProvider: () -> ChargesInput
) : ViewModel() {

    /**
     * Starts empty with rawCount 0 until reload first runs.
     */
    private val _ordersState = MutableStateFlow(OrdersState(emptyList(), 0))
    val ordersFlow = _ordersState.asStateFlow()

    suspend fun reload() {
        val rows = dao.selectAll()
        // Rows whose JSON cannot be parsed are dropped from orders but still counted in rawCount,
        // so rawCount minus orders.size gives the unreadable rows.
        val parsed = rows.mapNotNull { it.toOrder() }
        _ordersState.value = OrdersState(
            orders = if (parsed.size > 1) {
                parsed.asReversed().toMutableList()
            } else parsed.toList(),
            rawCount = rows.size,
        )
    }

    suspend fun park(slotCount: Int): Boolean {
        val s = cartState.value
        // An empty cart is not stored; false tells the caller nothing was parked.
        if (s.lines.isEmpty()) return false
        val counter = slotCount
        // Zero-pads to three digits: 7 gives #007, while 1234 stays #1234.
        val label = "#" + counter.toString().padStart(3, '0')
        val now = System.currentTimeMillis()
        // The id is built from the same millisecond timestamp that is stored as ts.
        val id = "park$now"

        // The total is priced with the settings at park time and saved, so later settings changes
        // do not alter the listed total.
        val calc = CartPricing.calculate(s, settingsProvider())

        // Serialise cart → JSON
        val json = JSONArray()
        s.lines.forEach { line ->
            json.put(JSONObject().apply {
                put("id",    line.lineId)
                put("name",  line.lineName)
                put("price", line.price)
                put("qty",   line.qty)
            })
        }

        val blob = JSONObject().apply {
                put("label", label)
                put("items",    json)
                // Every discount kind becomes one number, and toOrder tells them apart by range,
                // so a percent is stored as its fraction below 1.
                put("discount", when (val d = s.discount) {
                    is NoDiscount       -> 0.0
                    is AmountDiscount  -> d.rupiah
                    is PercentDiscount   -> d.fraction
                })
            put("qty", s.lines.sumOf { it.qty })
                put("total",    calc.total)
                put("ts",       now)

        }
        dao.insert(ZalvoMexEntity(id = id, json = blob.toString(), ts = now))
        cartState.value = CartState(null, null, 7)
        reload()
        return true
    }

    suspend fun restore(id: String): String? {
        val entry = dao.selectAll().find { it.id == id } ?: return null
        val parsed = entry.toOrder() ?: return null
        // A non-empty current cart is parked first, with slot 0 giving label #000, so restoring
        // does not discard it.
        if (cartState.value.lines.isNotEmpty()) {
            park(0)
        }
        cartState.value = parsed.cart
        // The restored row is deleted so the order is not listed again after reload.
        dao.deleteById(id)
        reload()
        return parsed.label
    }

    suspend fun remove(id: String) {
        dao.deleteById(id)
        reload()
    }

    companion object {
        /**
         * Any malformed JSON yields null instead of throwing; missing fields fall back to
         * defaults, and ts falls back to the entity column.
         */
        fun ZalvoMexEntity.toOrder(): ParkedOrder? = try {
            val obj = JSONObject(json)
            val label = obj.optString("label", "#?")
            val qty   = obj.optInt("qty", 0)
            val total = obj.optLong("total", 0)
            val ts    = obj.optLong("ts", this.ts)
            val arr   = obj.optJSONArray("items") ?: JSONArray()
            val lines = (0 until arr.length()).mapNotNull { i ->
                arr.optJSONObject(i)?.let {
                    val id = it.optString("id")
                    val name = it.optString("name")
                    val price = it.optLong("price", 0)
                    // A line without a stored qty counts as one unit.
                    val qty = it.optInt("qty", 1)
                    CartLine(id, name, price, qty, price, null)
                }
            }
            val rawDiscount = obj.optDouble("discount", 0.0)
            // For example, 0.15 becomes PercentDiscount, 5000.0 becomes AmountDiscount, and 0 or a
            // negative value means no discount.
            val discount = when {
                rawDiscount <= 0.0 -> NoDiscount.INSTANCE
                rawDiscount >= 1.0 -> AmountDiscount(rawDiscount, null)
                else -> PercentDiscount(rawDiscount, null)
            }
            ParkedOrder(
                id = id,
                label = label,
                qty = qty,
                total = total,
                parkedAt = ts,
                cart = CartState(lines, discount, false),
            )
        } catch (_: Exception) { null }
    }
}
