package app.session

import com.dorralin.core.data.dao.VendorSessionDao
import com.dorralin.core.data.entity.VendorSessionEntity
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/** The current selling session: the stored row, and the last state loaded from it. */
class SessionRepository(val dao: VendorSessionDao, moshi: Moshi, val scope: CoroutineScope) {
    /** Reads the stored JSON as a map. */
    val mapAdapter: Lazy<JsonAdapter<Any>> = lazy { moshi.adapter(Any::class.java) }

    val cache = MutableStateFlow<SessionState?>(null)

    val flow: Flow<SessionState?> = cache

    fun current(): SessionState? = cache.value

    suspend fun loadSession(): SessionState? = loadSession(this)

    fun activate(json: String) {
        readSession(this, json)
    }

    fun onLocationUpdated(lat: Double, lng: Double) {
        cache.value = cache.value?.copy(lat = lat, lng = lng)
    }

    /** Opens a new session: under the server's id when there is one, else under a local id. */
    suspend fun startSession(openingFloat: Long, location: String, serverId: String?, lat: Double?, lng: Double?): SessionState {
        val state = SessionState(
            id = serverId ?: "local-${UUID.randomUUID()}",
            serverBacked = serverId != null,
            openingFloat = openingFloat,
            location = location,
            lat = lat,
            lng = lng,
            startedAt = System.currentTimeMillis(),
            totalSales = 0L,
            qrisTotal = 0L,
            cashTotal = 0L,
            txCount = 0,
        )
        saveSession(state)
        return state
    }

    /** Stores [state] as the one JSON row and makes it the current session. */
    suspend fun saveSession(state: SessionState) {
        val json = mapAdapter.value.toJson(
            mapOf(
                "id" to state.id, "serverBacked" to state.serverBacked, "openingFloat" to state.openingFloat,
                "location" to state.location, "lat" to state.lat, "lng" to state.lng, "startedAt" to state.startedAt,
                "totalSales" to state.totalSales, "qrisTotal" to state.qrisTotal, "cashTotal" to state.cashTotal,
                "txCount" to state.txCount,
            ),
        )
        dao.upsert(VendorSessionEntity(json = json))
        cache.value = state
    }

    /** Counts a sale of [total] paid by [method] into the current session's totals. */
    fun recordSale(method: String, total: Long) {
        val state = cache.value ?: return
        val next = state.copy(
            totalSales = state.totalSales + total,
            qrisTotal = state.qrisTotal + if (method == "qris") total else 0L,
            // As checkout sends it: every method but QRIS and transfer is cash.
            cashTotal = state.cashTotal + if (method != "qris" && method != "transfer") total else 0L,
            txCount = state.txCount + 1,
        )
        cache.value = next
        scope.launch { saveSession(next) }
    }

    /** Ends the current session: the row's JSON is cleared and no session is current. */
    suspend fun clear() {
        clearSession(this)
        cache.value = null
    }
}
