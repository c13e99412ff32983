/*
 * Checks route recording for an open server-backed session: the app starts
 * LocationForegroundService with its notification, turns location fixes into pings for that
 * session and uploads them, stops the service when the session clears, and waits for permission
 * grants before starting it. startWithSession signs in, opens the session on the server, stores it
 * locally, grants permissions and starts MainActivity, then waits until sessionRepository has the
 * session. The FusedLocationStandIn shadow is applied to the instrumented
 * com.google.android.gms.location package, while fix feeds locations through Robolectric's
 * LocationManager shadow.
 */
package com.dorralin.vendor

import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.Manifest.permission.POST_NOTIFICATIONS
import android.app.Notification
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import com.dorralin.core.data.entity.VendorSessionEntity
import com.dorralin.core.net.model.TokenRequest
import com.dorralin.core.net.model.VendorSessionStartRequest
import com.dorralin.vendor.gps.LocationForegroundService
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import stubs.FusedLocationStandIn

/** Route recording while a session is open: the foreground service, fixes from the location service as pings, their upload. */
@RunWith(RobolectricTestRunner::class)
@Config(
    instrumentedPackages = ["com.dorralin.vendor", "com.google.android.gms.location"],
    shadows = [StoredBaseUrl::class, FusedLocationStandIn::class],
)
class RouteRecordingTest {
    private val server get() = StoredBaseUrl.server
    private val app = RuntimeEnvironment.getApplication() as VendorApplication
    private val services = app.services
    private val pings = services.database.getPingOutboxDao()
    private lateinit var controller: ActivityController<MainActivity>

    @After fun stop() = StoredBaseUrl.stopServer()

    /** Signed in, with the server-backed session the Sesi tab stores, then the app's screen starts; returns the session id. */
    private fun startWithSession(vararg granted: String = arrayOf(ACCESS_FINE_LOCATION, POST_NOTIFICATIONS)): String {
        val sid = runBlocking {
            services.prefs.saveSessionToken(services.api.authToken(TokenRequest("WARUNG01")).sessionToken!!)
            val sid = services.api.startVendorSession(VendorSessionStartRequest(50_000, "Alun-Alun")).session!!.id
            // The stored JSON carries the server's session id, so pings recorded during the
            // session are filed under that id.
            services.database.getVendorSessionDao().upsert(VendorSessionEntity(1, """{"id":"$sid","serverBacked":true}"""))
            sid
        }
        services.connectivityMonitor.isOnline = true
        shadowOf(app).grantPermissions(*granted)
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        // The activity loads the session asynchronously, so the test waits until the repository
        // exposes it.
        waitUntil { services.sessionRepository.current() != null }
        return sid
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Each check runs inside runBlocking, so conditions can call suspend DAO and repository
     * functions.
     */
    private fun waitUntil(condition: suspend () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!runBlocking { condition() }) {
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(20)
            idle()
        }
    }

    /** Hands a fix to Robolectric's location service, then lets the app's 60-second poll run. */
    private fun fix(lat: Double, lng: Double) {
        val location = Location(LocationManager.GPS_PROVIDER).apply {
            latitude = lat
            longitude = lng
            time = System.currentTimeMillis()
        }
        shadowOf(app.getSystemService(LocationManager::class.java)).simulateLocation(location)
        // Moves the main looper sixty seconds on so the app's poll fires; the following idle runs
        // whatever that poll posted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60))
        idle()
    }

    /**
     * Each read of nextStartedService removes one intent, and the sequence ends at the first null,
     * so this drains the queue. Later calls see only services started afterwards.
     */
    private fun startedServices() = generateSequence { shadowOf(app).nextStartedService }.map { it.component!!.className }.toList()

    @Test
    fun anOpenSessionRunsTheServiceWithItsOngoingNotification() {
        startWithSession()
        val intent = shadowOf(app).nextStartedService
        assertEquals(LocationForegroundService::class.java.name, intent.component!!.className)
        // Builds and creates the service from the same intent so the notification it passes to
        // startForeground can be read.
        val service = Robolectric.buildService(LocationForegroundService::class.java, intent).create().get()
        val notification = shadowOf(service).lastForegroundNotification
        assertEquals("Sesi jualan aktif — merekam rute", shadowOf(notification).contentText)
        assertTrue(notification.flags and Notification.FLAG_ONGOING_EVENT != 0)
    }

    @Test
    fun fixesBecomePingsOfTheSessionThatReachTheServer() {
        val sid = startWithSession()
        // Two fixes give two pings; the session's stored latitude then follows the later one,
        // −6.91.
        fix(-6.90, 107.61)
        fix(-6.91, 107.62)
        waitUntil { pings.countPending() == 2 }
        assertEquals(listOf(sid), runBlocking { pings.pendingSids() })
        assertEquals(-6.91, services.sessionRepository.current()!!.lat!!, 0.0)
        // The next start of the screen, online, flushes the ping outbox.
        controller.recreate()
        // Both pings reach the server in the order they were taken, and the pending queue empties.
        waitUntil { server.pings(sid).size == 2 && pings.countPending() == 0 }
        assertEquals(listOf(-6.90, -6.91), server.pings(sid).map { (it["lat"] as Number).toDouble() })
    }

    @Test
    fun closingTheSessionStopsTheService() {
        startWithSession()
        // Empties the stopped-service queue so the next one read can only come from clearing the
        // session.
        while (shadowOf(app).nextStoppedService != null) Unit
        // Clearing the cached session is how the app sees the session close.
        services.sessionRepository.cache.value = null
        idle()
        assertEquals(LocationForegroundService::class.java.name, shadowOf(app).nextStoppedService.component!!.className)
    }

    @Test
    fun withoutTheirGrantTheAppAsksForThePermissionsAndStartsTheServiceOnlyOnceGranted() {
        startWithSession(granted = arrayOf())
        // Without grants no location service starts, and this call also drains the started-service
        // queue.
        assertTrue(startedServices().none { it == LocationForegroundService::class.java.name })
        val request = shadowOf(controller.get()).lastRequestedPermission
        assertTrue(request.requestedPermissions.toList().containsAll(listOf(ACCESS_FINE_LOCATION, POST_NOTIFICATIONS)))
        // Only fine location is actually granted, while the result passed in reports every
        // requested permission as granted.
        shadowOf(app).grantPermissions(ACCESS_FINE_LOCATION)
        controller.get().onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            request.requestedPermissions.map { PackageManager.PERMISSION_GRANTED }.toIntArray())
        idle()
        // The queue was drained earlier, so this list holds only what started after the grant:
        // exactly one location service.
        assertEquals(listOf(LocationForegroundService::class.java.name), startedServices())
    }
}
