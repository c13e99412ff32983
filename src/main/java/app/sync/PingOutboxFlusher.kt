package app.sync

import app.main.OnlineFlagSupplier
import app.net.ApiException
import com.dorralin.core.data.dao.PingOutboxDao
import com.dorralin.core.net.ApiService
import com.dorralin.core.net.model.PingBatchRequest
import com.dorralin.core.net.model.PingPoint
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * Flushes queued vendor location pings through [ApiService.pingVendorSession], one session at a
 * time, in batches of up to 200 rows.
 */
class PingOutboxFlusher(
    internal val pingDao: PingOutboxDao,
    private val api: ApiService,
    private val accessToken: () -> String?,
    private val isOnline: OnlineFlagSupplier,
) {
    /**
     * Single-flight guard for flushWhenReady; true while a flush runs, so concurrent callers
     * return at once instead of queuing.
     */
    private val flushing = AtomicBoolean(false)

    private suspend fun flushPendingOnIo() {
        // Promotes overflow rows back into the pending queue while it holds fewer than 5,000.
        withContext(Dispatchers.IO) {
            PingOverflowDrainer(this@PingOutboxFlusher).drain()
        }
        // Only one session is flushed per run; other sessions' pings wait for the follow-up run
        // below.
        val sid = pingDao.pendingSids().firstOrNull() ?: return
        val rows = pingDao.selectPendingBySid(sid, 200)
        if (rows.isEmpty()) return
        val body = PingBatchRequest(rows.map { PingPoint(lat = it.lat, lng = it.lng, at = it.at, acc = it.acc, battery = it.battery, mock = it.mock) })
        val result = runCatching { api.pingVendorSession(sid, body) }
        val error = result.exceptionOrNull()
        if (error != null) {
            // A 404 means the session no longer exists server-side; its pings can never be
            // delivered and would otherwise block the outbox, so drop them.
            if ((error as? ApiException)?.code == 404) {
                pingDao.deleteBySid(sid)
            } else {
                return  // try again later
            }
        } else {
            // The batch was not accepted — keep the rows and try again on a later run.
            if (!result.getOrThrow().ok) return
            // Deletes by the row ids that were sent, so pings queued for the same session during
            // the request are kept.
            pingDao.deleteByRowIds(rows.map { it.rowId })
        }
        // While online, run another flush if pending or overflow rows remain.
        if (!isOnline()) return
        // Overflow rows count too, because the next run promotes them to pending before selecting.
        val remaining = pingDao.countByStatus(STATUS_PENDING) + pingDao.countByStatus(STATUS_OVERFLOW)
        if (remaining > 0) {
            // Short pause between batches, e.g. 600 pending rows go out as 200-row batches 400 ms
            // apart.
            delay(400)
            // The next batch runs under the guard the caller still holds, so no other flush can
            // start between the two.
            flushPendingOnIo()
        }
    }

    /**
     * Enqueues a single location ping into the outbox.
     */
    suspend fun enqueuePing(
        sid: String,
        lat: Double,
        lng: Double,
        at: String,
        acc: Float? = null,
        mock: Boolean = false,
    ): Unit = withContext(Dispatchers.IO) {
        // Stores one ping in the outbox for the session.
        pingDao.insertPing(sid, lat, lng, at, acc, mock)
    }

    /** Moves the pings queued under a session's local id to its server id, then flushes them. */
    suspend fun flushSessionOutboxForSession(localSid: String, serverSid: String) {
        pingDao.updateSidRemap(localSid, serverSid)
        flushWhenReady()
    }

    /**
     * Flushes only when online.
     */
    suspend fun flushWhenReady(): Unit = withContext(Dispatchers.IO) {
        // Outer drain loop — runs only when no other flush is in progress.
        if (!isOnline()) return@withContext
        if (!flushing.compareAndSet(false, true)) return@withContext
        try {
            flushPendingOnIo()
        } finally {
            flushing.set(false)
        }
    }

    companion object {
        private const val STATUS_PENDING = 0
        private const val STATUS_OVERFLOW = 1
    }
}
