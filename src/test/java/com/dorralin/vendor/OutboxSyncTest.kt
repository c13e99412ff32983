/*
 * Exercises the application's own sync services against StoredBaseUrl's server without any
 * activity. signedIn gets a session token by access code, stores it and the business id, marks the
 * device online and replaces the sale worker's error reporter with a flag. Sales enter through
 * SaleEnqueueJob and leave through saleSyncWorker.launchSync, and pings enter through
 * pingOutboxFlusher.enqueuePing and leave through flushWhenReady. Each test then compares what the
 * server recorded with what remains in the local outbox tables.
 */
package com.dorralin.vendor

import app.sync.SaleEnqueueJob
import com.dorralin.core.data.entity.PingOutboxEntity
import com.dorralin.core.data.entity.SaleOutboxEntity
import com.dorralin.core.net.model.SaleItem
import com.dorralin.core.net.model.SaleObj
import com.dorralin.core.net.model.SalePayment
import com.dorralin.core.net.model.TokenRequest
import com.dorralin.core.net.model.VendorSessionStartRequest
import java.time.Instant
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The background sync of the sale and ping outboxes, through the services the app builds, against the stub. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.dorralin.vendor"], shadows = [StoredBaseUrl::class])
class OutboxSyncTest {
    private val server get() = StoredBaseUrl.server
    /**
     * This is the services instance held by the test application, so the DAOs and workers here are
     * the same ones the sync code uses.
     */
    private val services = (RuntimeEnvironment.getApplication() as VendorApplication).services
    private val sales = services.database.getSaleOutboxDao()
    private val pings = services.database.getPingOutboxDao()
    /**
     * Becomes true only when the sale worker calls the reportError hook that signedIn installs.
     */
    private var reported = false

    @After fun stop() = StoredBaseUrl.stopServer()

    /** Signs in by access code as the app does, online, with failed passes noted instead of scheduling the flush worker. */
    private fun signedIn() = runBlocking {
        val reply = services.api.authToken(TokenRequest("WARUNG01"))
        // The reply's token and business are force-unwrapped, so a refused code fails here before
        // any test step runs.
        services.prefs.saveSessionToken(reply.sessionToken!!)
        services.settings.setBusiness(reply.business!!.id)
        services.connectivityMonitor.isOnline = true
        services.saleSyncWorker.reportError = { reported = true }
    }

    /** Queues a sale as checkout does: its JSON under the business id. */
    private suspend fun queueSale(code: String) {
        // The sale has one line at 8000 and one cash payment of 8000, matching its total.
        val sale = SaleObj(code, "CASH", 8000, 0.0, total = 8000, soldAt = Instant.now().toString(),
            items = listOf(SaleItem("Kopi Susu", 1, 8000, 8000)), payments = listOf(SalePayment("CASH", 8000)))
        // The job is invoked directly with the business id stored by signedIn; getBusiness() is
        // non-null only after signedIn.
        SaleEnqueueJob(services.saleSyncWorker, sale, services.settings.getBusiness()!!)()
    }

    /**
     * Opens a vendor session on the server and returns its id, so pings can be filed under a
     * session the server knows.
     */
    private suspend fun serverSession() = services.api.startVendorSession(VendorSessionStartRequest(50_000, "Alun-Alun")).session!!.id

    @Test
    fun aQueuedSaleIsUploadedLeavesTheOutboxAndStampsTheLastSync() = runBlocking {
        signedIn()
        queueSale("S-1")
        // The assertions follow directly, so each sale test relies on launchSync finishing its
        // pass before it returns.
        services.saleSyncWorker.launchSync()
        assertEquals(listOf("S-1"), server.sales().map { it["code"] })
        assertEquals(0, sales.countAll())
        // A successful upload stamps the last sync time, so the flow's first value is non-null.
        assertNotNull(services.settings.lastSyncAtFlow.first())
    }

    @Test
    fun aSaleQueuedBehindAWholeBatchOfUnreadableRowsIsStillUploaded() = runBlocking {
        signedIn()
        // These rows carry "{" as their JSON, which cannot be parsed, and they are queued ahead of
        // the good sale. The test shows they do not stop the upload, and none remain afterwards.
        repeat(100) { sales.insert(SaleOutboxEntity("BAD-$it", 0, services.settings.getBusiness(), 0, "{")) }
        queueSale("S-1")
        services.saleSyncWorker.launchSync()
        assertEquals(listOf("S-1"), server.sales().map { it["code"] })
        assertEquals(0, sales.countAll())
    }

    @Test
    fun anUnreachableServerKeepsTheSaleAndReportsTheFailure() = runBlocking {
        signedIn()
        queueSale("S-1")
        // The server is stopped after queueing, so the upload fails to connect, the row stays and
        // the failure is reported.
        server.stop()
        services.saleSyncWorker.launchSync()
        assertEquals(1, sales.countAll())
        assertTrue(reported)
    }

    @Test
    fun aRefusedTokenKeepsTheSaleWithoutReportingIt() = runBlocking {
        signedIn()
        queueSale("S-1")
        // The server refuses this token. The sale stays queued, but unlike a connection failure
        // nothing is reported.
        services.prefs.saveSessionToken("stub-expired")
        services.saleSyncWorker.launchSync()
        assertEquals(1, sales.countAll())
        assertFalse(reported)
    }

    @Test
    fun queuedPingsAreFlushedToTheirServerSession() = runBlocking {
        signedIn()
        val sid = serverSession()
        // Three pending pings for the same server session.
        repeat(3) { services.pingOutboxFlusher.enqueuePing(sid, -6.9, 107.6, Instant.now().toString()) }
        services.pingOutboxFlusher.flushWhenReady()
        assertEquals(3, server.pings(sid).size)
        // Every flushed ping leaves the pending queue.
        assertEquals(0, pings.countPending())
    }

    @Test
    fun overflowPingsAreSentOnceThePendingQueueHasRoom() = runBlocking {
        signedIn()
        val sid = serverSession()
        // A ping demoted to overflow (status 1) when the pending queue was full.
        pings.insert(PingOutboxEntity(status = 1, sid = sid, lat = -6.9, lng = 107.6, at = Instant.now().toString(), createdAt = 0))
        // The overflow row is sent as well once the flush has room, and no status-1 rows remain.
        services.pingOutboxFlusher.flushWhenReady()
        assertEquals(1, server.pings(sid).size)
        assertEquals(0, pings.countByStatus(1))
    }

    @Test
    fun pingsStayQueuedWhileTheServerIsUnreachable() = runBlocking {
        signedIn()
        val sid = serverSession()
        services.pingOutboxFlusher.enqueuePing(sid, -6.9, 107.6, Instant.now().toString())
        // The server is stopped after enqueueing, so the ping stays pending rather than being
        // lost.
        server.stop()
        services.pingOutboxFlusher.flushWhenReady()
        assertEquals(1, pings.countPending())
    }

    @Test
    fun pingsOfASessionTheServerDoesNotKnowAreDropped() = runBlocking {
        signedIn()
        // "VS-gone" was never opened on the server, and its ping is removed rather than kept for a
        // retry.
        services.pingOutboxFlusher.enqueuePing("VS-gone", -6.9, 107.6, Instant.now().toString())
        services.pingOutboxFlusher.flushWhenReady()
        assertEquals(0, pings.countPending())
    }
}
