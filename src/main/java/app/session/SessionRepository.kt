package app.session

import com.dorralin.core.data.dao.VendorSessionDao
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

/** The current selling session: the stored row, and the last state loaded from it. */
class SessionRepository(val dao: VendorSessionDao, moshi: Moshi, val scope: CoroutineScope) {
    /** Reads the stored JSON as a map. */
    val moshi: Lazy<JsonAdapter<Any>> = lazy { moshi.adapter(Any::class.java) }

    val database = MutableStateFlow<SessionState?>(null)

    val flow: Flow<SessionState?> = database

    fun current(): SessionState? = database.value

    suspend fun loadSession(): SessionState? = loadSession(this)

    fun activate(json: String) {
        readSession(this, json)
    }

    fun onLocationUpdated(lat: Double, lng: Double) {
        database.value = database.value?.copy(lat = lat, lng = lng)
    }

    /** Counts a finished sale into the open session's totals: all sales, and cash ("tunai") or QRIS. */
    fun recordSale(method: String, total: Long) {
        database.value = database.value?.let {
            it.copy(
                totalSales = it.totalSales + total,
                txCount = it.txCount + 1,
                cashTotal = if (method == "tunai") it.cashTotal + total else it.cashTotal,
                qrisTotal = if (method == "qris") it.qrisTotal + total else it.qrisTotal,
            )
        }
    }
}
