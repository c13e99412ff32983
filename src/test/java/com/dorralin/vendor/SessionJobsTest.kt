package com.dorralin.vendor

import android.Manifest
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.dorralin.core.net.model.TokenRequest
import com.dorralin.vendor.v2.R
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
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

/** The Sesi tab's jobs as a vendor does them, against the stub server. */
@RunWith(RobolectricTestRunner::class)
@Config(
    instrumentedPackages = ["com.dorralin.vendor", "com.google.android.gms.location"],
    shadows = [StoredBaseUrl::class, FusedLocationStandIn::class],
)
class SessionJobsTest {
    private val server get() = StoredBaseUrl.server
    private val app get() = RuntimeEnvironment.getApplication() as VendorApplication
    private val services get() = app.services
    private lateinit var controller: ActivityController<MainActivity>
    private val activity get() = controller.get()

    @After fun stop() = StoredBaseUrl.stopServer()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun waitUntil(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            Thread.sleep(20)
            idle()
        }
    }

    private fun text(id: Int) = activity.findViewById<TextView>(id)!!.text.toString()

    private fun shown(id: Int) = activity.findViewById<View>(id)?.isShown == true

    private fun click(id: Int) {
        activity.findViewById<View>(id)!!.performClick()
        idle()
    }

    /** Paired by access code, with location allowed and a GPS fix at the given place. */
    private fun openSesiTab(online: Boolean = true) {
        runBlocking {
            val reply = services.api.authToken(TokenRequest("WARUNG01"))
            services.prefs.saveSessionToken(reply.sessionToken!!)
            services.settings.setBranch(reply.branch!!.id)
            services.settings.setVendor(services.moshi.adapter(Any::class.java).toJson(reply.vendor))
        }
        services.connectivityMonitor.isOnline = online
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val manager = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        shadowOf(manager).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = -6.9175; longitude = 107.6191; accuracy = 8f; time = System.currentTimeMillis()
        })
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        idle()
        activity.binding.bottomNav.selectedItemId = R.id.nav_sesi
        idle()
    }

    @Test
    fun startingASessionFromTheGateOpensItOnTheServerWithTheGpsFix() {
        openSesiTab()
        assertTrue(text(R.id.tvSessionGateIdentity).startsWith("Masuk sebagai "))
        waitUntil("the GPS fix") { text(R.id.tvGpsStatusPrimary) == "Lokasi GPS didapat" }
        activity.findViewById<TextView>(R.id.etOpeningFloat)!!.text = "50000"
        activity.findViewById<TextView>(R.id.etLocation)!!.text = "Alun-Alun"
        click(R.id.btnStartSession)
        waitUntil("the session screen") { shown(R.id.tvSesiLocation) }
        val session = services.sessionRepository.current()!!
        assertTrue(session.serverBacked)
        assertEquals("Alun-Alun", text(R.id.tvSesiLocation))
        assertEquals(-6.9175, session.lat!!, 1e-6)
    }
}
