package app.briratro

import androidx.lifecycle.ViewModel
import app.main.AppServices
import app.session.SessionState
import attendance.AttendanceRepository
import attendance.ControlCardRepository
import com.dorralin.core.data.entity.SessionEventEntity
import com.dorralin.core.net.model.ControlCardCash
import com.dorralin.core.net.model.ControlCardEntry
import com.dorralin.core.net.model.ControlCardWriteRequest
import com.dorralin.core.net.model.SessionCloseRequest
import java.time.Instant
import kotlinx.coroutines.flow.MutableStateFlow

/** The "Tutup Sesi" dialog: counted cash, the control card, then the session's settlement. */
class ShiftCloseViewModel(private val services: AppServices) : ViewModel() {
    @JvmField val sessionRepository = services.sessionRepository
    @JvmField val catalog = services.catalogRepository
    @JvmField val state = MutableStateFlow<ShiftCloseState>(CountState.INSTANCE)

    /** The counted cash, kept from the first step for the settlement. */
    @JvmField var amount = 0L

    private val cards = ControlCardRepository(
        services.api, services.connectivityMonitor, services.database.getSessionEventDao(), services.moshi,
    )

    /**
     * Saves the control card, closes [session] on the server and ends it here. Without the server's
     * settlement (a local session, offline, or a failed call) the close is queued and the
     * settlement is worked out from the session's own totals.
     */
    suspend fun settle(rows: List<KartuKontrolRow>, session: SessionState, amount: Long) {
        cards.save(
            ControlCardWriteRequest(
                date = AttendanceRepository.wibDayKey(),
                sessionId = session.id,
                entries = rows.associate {
                    it.productId to ControlCardEntry(
                        awal = it.awal, tambah = it.tambah, sisaMentah = it.sisa, rusak = it.rusak,
                        jual = maxOf(0, it.awal + it.tambah - it.sisa - it.rusak),
                    )
                },
                cash = ControlCardCash(totalPenjualan = session.totalSales, uangRiil = amount),
            ),
        )
        val request = SessionCloseRequest(amount, session.lat, session.lng)
        val closed = if (session.serverBacked && services.connectivityMonitor.isOnline) {
            runCatching { services.api.closeVendorSession(session.id, request).session }.getOrNull()
        } else {
            null
        }
        if (closed == null) {
            val payload = services.moshi.adapter(SessionCloseRequest::class.java).toJson(request)
            services.database.getSessionEventDao()
                .insert(SessionEventEntity(type = "session-close", sid = session.id, payloadJson = payload, at = Instant.now().toString()))
        }
        sessionRepository.clear()
        state.value = if (closed != null) {
            SummaryState(
                Settlement(
                    closed.openingFloat ?: session.openingFloat, closed.totalSales ?: 0L, closed.qrisTotal ?: 0L,
                    closed.expectedCash ?: 0L, closed.txCount ?: 0, amount,
                ),
            )
        } else {
            ServerFallbackState(settleLocally(session, amount))
        }
    }

    /** The settlement from the session's own totals: the expected cash is the float plus cash sales. */
    fun settleLocally(session: SessionState, amount: Long) = Settlement(
        session.openingFloat, session.totalSales, session.qrisTotal, session.openingFloat + session.cashTotal,
        session.txCount, amount,
    )
}
