/*
 * Robolectric tests of the background flush. A signed-in app is cut off by rewriting the shadow
 * ConnectivityManager and firing its callbacks, work is queued, then the network returns. The
 * tests poll WorkManager's unique flush work and check the results: delivery in order, waiting
 * while offline, a retry with no engine, and events kept with no token.
 */
package com.dorralin.vendor

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.os.Looper
import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.sync.FlushScheduler
import app.sync.SaleEnqueueJob
import com.dorralin.core.data.entity.SessionEventEntity
import com.dorralin.core.data.entity.VendorSessionEntity
import com.dorralin.core.net.model.SaleItem
import com.dorralin.core.net.model.SaleObj
import com.dorralin.core.net.model.SalePayment
import com.dorralin.core.net.model.TokenRequest
import com.dorralin.core.sync.FlushWorker
import java.time.Instant
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowNetworkInfo

/** The flush worker that WorkManager runs once the network is back: session events, then sales, then pings. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.dorralin.vendor"], shadows = [StoredBaseUrl::class])
class BackgroundFlushTest {
    /**
     * A getter, so each read returns whatever server the shadow holds at that moment.
     */
    private val server get() = StoredBaseUrl.server
    private val app = RuntimeEnvironment.getApplication() as VendorApplication
    private val services = app.services
    private val events = services.database.getSessionEventDao()
    private val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
    /**
     * Captured at construction while a network is active; network() passes this same object to
     * both onLost and onAvailable.
     */
    private val network = connectivity.activeNetwork!!

    @After fun stop() = StoredBaseUrl.stopServer()

    /** Signed in, then the device loses its network: nothing reaches the server. */
    private fun signedInOffline() = runBlocking {
        val reply = services.api.authToken(TokenRequest("WARUNG01"))
        services.prefs.saveSessionToken(reply.sessionToken!!)
        // Stores the business id that the sale enqueue later reads back with getBusiness().
        services.settings.setBusiness(reply.business!!.id)
        network(up = false)
    }

    /** The system tells the registered network callbacks (the app's and WorkManager's) of the change. */
    private fun network(up: Boolean) {
        // Offline clears the active network info; online installs a connected Wi-Fi one.
        shadowOf(connectivity).setActiveNetworkInfo(if (!up) null else ShadowNetworkInfo.newInstance(
            NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        // Capabilities are attached only when an active network exists, which is not the case
        // after going offline.
        connectivity.activeNetwork?.let { shadowOf(connectivity).setNetworkCapabilities(it, capabilities) }
        for (callback in shadowOf(connectivity).networkCallbacks.toList()) {
            // Going down sends onLost alone; capabilities are reported only on the way up.
            if (up) callback.onAvailable(network) else callback.onLost(network)
            if (up) callback.onCapabilitiesChanged(network, capabilities)
        }
    }

    /**
     * The one work info under the unique flush name; single() throws if there are none or several.
     */
    private fun flush() = WorkManager.getInstance(app).getWorkInfosForUniqueWork("dorralin_vendor_flush").get().single()

    /**
     * Polls every 20 ms for up to 10 seconds until the flush is in the given state and has run at
     * least the given number of times. With ENQUEUED and 1, this tells a retried run from the
     * first, never-run enqueue.
     */
    private fun waitFor(state: WorkInfo.State, attempts: Int = 1) {
        val end = System.currentTimeMillis() + 10_000
        while (flush().state != state || flush().runAttemptCount < attempts) {
            check(System.currentTimeMillis() < end) { "flush is ${flush()}" }
            Thread.sleep(20)
            // WorkManager tells its scheduler of a constraint change on the main thread.
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    private fun event(type: String, sid: String, payload: String) = runBlocking {
        events.insert(SessionEventEntity(type = type, sid = sid, payloadJson = payload, at = Instant.now().toString()))
    }

    @Test
    fun whatWasQueuedOfflineIsSentInOrderByTheFlushWorkerOnceTheNetworkIsBack() = runBlocking {
        signedInOffline()
        // A session opened offline under its local id, an attendance the server will refuse, two pings and a sale.
        services.database.getVendorSessionDao().upsert(VendorSessionEntity(1, """{"id":"local-1","serverBacked":false}"""))
        event("session-open", "local-1", """{"openingFloat":50000,"location":"Alun-Alun"}""")
        event("attendance", "local-1", """{"type":""}""")
        repeat(2) { services.pingOutboxFlusher.enqueuePing("local-1", -6.9, 107.6, Instant.now().toString()) }
        val sale = SaleObj("S-1", "CASH", 8000, 0.0, total = 8000, soldAt = Instant.now().toString(),
            items = listOf(SaleItem("Kopi Susu", 1, 8000, 8000)), payments = listOf(SalePayment("CASH", 8000)))
        SaleEnqueueJob(services.saleSyncWorker, sale, services.settings.getBusiness()!!)()

        network(up = true)
        waitFor(WorkInfo.State.SUCCEEDED)
        val session = services.sessionRepository.loadSession()!!
        assertTrue(session.serverBacked)
        // The session was opened first, so its pings went under the server's id.
        assertEquals(2, server.pings(session.id).size)
        assertEquals(listOf("S-1"), server.sales().map { it["code"] })
        assertEquals(0, services.database.getPingOutboxDao().countPending())
        assertEquals(0, services.database.getSaleOutboxDao().countAll())
        // Only the refused attendance event stays queued.
        assertEquals(listOf("attendance"), listOfNotNull(events.peekFirst()?.type))
        assertEquals(1, events.count())
    }

    @Test
    fun aFlushEnqueuedOfflineWaitsForTheNetwork() {
        signedInOffline()
        FlushScheduler.schedule(app, "dorralin_vendor_flush")
        // After a fixed 500 ms the work must still be enqueued and never attempted.
        Thread.sleep(500)
        assertEquals(WorkInfo.State.ENQUEUED, flush().state)
        assertEquals(0, flush().runAttemptCount)
    }

    @Test
    fun withoutItsEngineTheWorkerAsksToBeRetried() {
        signedInOffline()
        // With no engine factory, the run ends in a retry, which returns the work to ENQUEUED
        // after one attempt.
        FlushWorker.engineFactory = null
        network(up = true)
        waitFor(WorkInfo.State.ENQUEUED, attempts = 1)
    }

    @Test
    fun withoutATokenTheSessionEventsWaitInTheQueue() = runBlocking {
        // Marks the monitor online directly; this test never signs in, so no token is saved.
        services.connectivityMonitor.isOnline = true
        // A type the replay would drop at once, with no call to the server.
        event("note", "local-1", "{}")
        services.sessionEventSyncer.flushPending()
        // The event is still queued after flushPending, so it was neither replayed nor dropped.
        assertEquals(1, events.count())
    }
}
