package app.sync

import app.net.ApiException
import com.dorralin.core.data.dao.SessionEventDao
import com.dorralin.core.data.dao.VendorSessionDao
import com.dorralin.core.data.entity.SessionEventEntity
import com.dorralin.core.data.entity.VendorSessionEntity
import com.dorralin.core.net.ApiService
import com.dorralin.core.net.model.AttendanceRequest
import com.dorralin.core.net.model.ControlCardWriteRequest
import com.dorralin.core.net.model.SessionCloseRequest
import com.dorralin.core.net.model.VendorSessionStartRequest
import com.squareup.moshi.Moshi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Drains the queued [SessionEventEntity] rows through the
 * vendor / attendance API strictly in insertion order.
 */
class SessionEventSyncer(
    private val evtDao: SessionEventDao,
    private val vsessionDao: VendorSessionDao,
    private val apiService: ApiService,
    private val moshi: Moshi,
    private val pingOutboxFlusher: PingOutboxFlusher,
    internal val accessToken: () -> String?,
    internal val isOnline: () -> Boolean,
    private val onSessionStarted: (sessionId: String) -> Unit,
) {
    internal val draining = AtomicBoolean(false)

    private val startRequestAdapter by lazy { moshi.adapter(VendorSessionStartRequest::class.java) }
    private val closeRequestAdapter by lazy { moshi.adapter(SessionCloseRequest::class.java) }
    private val attendanceAdapter by lazy { moshi.adapter(AttendanceRequest::class.java) }
    private val controlCardRequestAdapter by lazy {
        moshi.adapter(ControlCardWriteRequest::class.java)
    }

    /**
     * Only one drain runs at a time; a call made while another holds the guard returns at once
     * without waiting.
     */
    suspend fun flushPending() {
        withContext(Dispatchers.IO) { SessionEventDrainJob(this@SessionEventSyncer)() }
    }

    /**
     * Process the head of the FIFO queue. Runs under the [draining] guard taken in
     * [flushPending].
     */
    internal suspend fun processNextEvent() {
        val row = evtDao.peekFirst() ?: return
        when (row.type) {
            "session-open" -> sendSessionOpen(row)
            "attendance" -> sendAttendance(row)
            "session-close" -> sendSessionClose(row)
            "control-card" -> sendControlCard(row)
            else -> {
                // Unknown type — drop and keep draining.
                evtDao.deleteBySeq(row.seq)
                // The rows behind it drain under the guard this drain still holds, as in
                // retryIfPending.
                if (isOnline()) {
                    delay(DRAIN_ADVANCE_DELAY_MS)
                    processNextEvent()
                }
            }
        }
    }

    /** A row that cannot be sent is dropped at once and does not block the rows queued behind it. */
    private suspend fun dropEvent(row: SessionEventEntity) {
        evtDao.deleteBySeq(row.seq)
        retryIfPending()
    }

    private suspend fun retryIfPending() {
        // Stops when the queue is empty or the device is offline; remaining rows then wait for the
        // next flushPending call.
        if (evtDao.count() <= 0) return
        if (!isOnline()) return
        // The next row is sent under the guard this drain still holds, so no other drain can
        // start during the pause; the outer finally clears it once the queue is done.
        delay(FAILURE_BACKOFF_MS)
        processNextEvent()
    }

    private suspend fun sendSessionOpen(row: SessionEventEntity) {
        // A null or unparseable payload is dropped so it cannot hold up the rows behind it.
        val req = try {
            startRequestAdapter.fromJson(row.payloadJson)
        } catch (e: Exception) {
            null
        } ?: return dropEvent(row)
        // On any failure other than 404 the row stays at the head and nothing is rescheduled, so
        // the drain resumes only on the next flushPending call.
        val res = runCatching { apiService.startVendorSession(req) }
            .getOrElse { err ->
                // 404: drop this row so it cannot block the FIFO drain.
                if (err is ApiException && err.code == 404) dropEvent(row)
                return
            }
        val serverSessionId = res.session?.id
        if (res.ok && !serverSessionId.isNullOrEmpty()) {
            // The rows queued behind this open (check-in, close) go under the server's id.
            evtDao.updateSidRemap(row.sid, serverSessionId)
            // The outbox flush runs after the stored session's id was rewritten from row.sid, and
            // also when that session was closed meanwhile; the callback only for a rewritten one.
            val reconciled = reconcileSession(row.sid, serverSessionId)
            pingOutboxFlusher.flushSessionOutboxForSession(row.sid, serverSessionId)
            if (reconciled) onSessionStarted(serverSessionId)
        }
        // The row is removed even when the reply lacks ok or a session id; only reconciliation
        // depends on those.
        evtDao.deleteBySeq(row.seq)
        retryIfPending()
    }

    private suspend fun sendAttendance(row: SessionEventEntity) {
        val req = try {
            attendanceAdapter.fromJson(row.payloadJson)
        } catch (e: Exception) {
            null
        } ?: return dropEvent(row)
        runCatching { apiService.postVendorAttendance(req) }
        .onSuccess {
            evtDao.deleteBySeq(row.seq)
            retryIfPending()
        }
        .onFailure { err ->
            // 404: drop this row so it does not block the FIFO drain.
            if (err is ApiException && err.code == 404) dropEvent(row)
        }
    }

    private suspend fun sendSessionClose(row: SessionEventEntity) {
        val req = try {
            closeRequestAdapter.fromJson(row.payloadJson)
        } catch (e: Exception) {
            null
        } ?: return dropEvent(row)
        runCatching { apiService.closeVendorSession(row.sid, req) }
            .onSuccess {
                evtDao.deleteBySeq(row.seq)
                retryIfPending()
            }
            .onFailure { err ->
                // 404: drop so it cannot block the drain.
                if (err is ApiException && err.code == 404) dropEvent(row)
            }
    }

    private suspend fun sendControlCard(row: SessionEventEntity) {
        val req =
            try {
                controlCardRequestAdapter.fromJson(row.payloadJson)
            } catch (e: Exception) {
                null
            } ?: return dropEvent(row)
        runCatching { apiService.putVendorControlCard(req) }
            .onSuccess {
                evtDao.deleteBySeq(row.seq)
                retryIfPending()
            }
            .onFailure { err ->
                // 404: drop so it does not block the drain.
                if (err is ApiException && err.code == 404) dropEvent(row)
            }
    }

    /**
     * Rewrites the stored vendor session's id from [localId] to [serverId] and marks it
     * server-backed. Returns false when no matching session is stored or anything fails.
     */
    private suspend fun reconcileSession(localId: String, serverId: String): Boolean {
        try {
            val stored = vsessionDao.get() ?: return false
            val current = stored.json ?: return false
            @Suppress("UNCHECKED_CAST")
            val adapter = moshi.adapter<Map<String, Any?>>(Map::class.java)
            val parsed = adapter.fromJson(current) ?: return false
            // Only the session this open event refers to is rewritten; any other stored session is
            // left as it is.
            if (parsed["id"] != localId) return false
            val next = parsed.toMutableMap()
            next["id"] = serverId
            next["serverBacked"] = true
            vsessionDao.upsert(
                VendorSessionEntity(1, adapter.toJson(next)),
            )
            return true
        } catch (e: Exception) {
            return false
        }
    }

    companion object {
        private const val DRAIN_ADVANCE_DELAY_MS = 100L
        private const val FAILURE_BACKOFF_MS = 200L
    }
}
