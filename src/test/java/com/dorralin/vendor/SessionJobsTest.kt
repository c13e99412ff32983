/*
 * Robolectric tests that drive MainActivity through the session gate, the Sesi tab and the
 * shift-close dialog, against an in-process BackendStub whose address the StoredBaseUrl shadow
 * stores before the application starts. Each test pairs through the stub, optionally grants
 * location and simulates a GPS fix, then starts the activity. The offline tests stop the stub,
 * act, and start a new stub on the same port. Calling networkBack then makes the app replay what
 * it queued, and the assertions read the new stub. Work posted to the main looper only runs when
 * the tests idle it, so every wait polls and idles in turn.
 */
package com.dorralin.vendor

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.briratro.ShiftCloseFragment
import app.cart2.CartLine
import app.cart2.CartState
import app.cart2.NoDiscount
import app.session.VendorSessionManager
import attendance.AttendanceRepository
import com.dorralin.core.net.model.SaleItem
import com.dorralin.core.net.model.SaleObj
import com.dorralin.core.net.model.SalePayment
import com.dorralin.core.net.model.SalesRequest
import com.dorralin.core.net.model.TokenRequest
import com.dorralin.core.net.model.VendorSessionStartRequest
import com.dorralin.vendor.v2.R
import java.time.Duration
import java.time.Instant
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
import org.robolectric.shadows.ShadowNetwork
import org.robolectric.shadows.ShadowToast
import stubs.BackendStub
import stubs.FusedLocationStandIn

/** The Sesi tab's jobs as a vendor does them, against the stub server; GPS comes from LocationManager. */
@RunWith(RobolectricTestRunner::class)
@Config(
    instrumentedPackages = ["com.dorralin.vendor", "com.google.android.gms.location"],
    shadows = [StoredBaseUrl::class, FusedLocationStandIn::class],
)
class SessionJobsTest {
    /**
     * A var because the offline tests swap in the restarted stub; every later assertion must read
     * that one, not the stopped original.
     */
    private var server = StoredBaseUrl.server
    private var restarted: BackendStub? = null
    private val app get() = RuntimeEnvironment.getApplication() as VendorApplication
    private val services get() = app.services
    /**
     * Set only by start(); reading activity before that throws.
     */
    private lateinit var controller: ActivityController<MainActivity>
    private val activity get() = controller.get()

    @After fun stop() {
        restarted?.stop()
        StoredBaseUrl.stopServer()
    }

    /**
     * Runs the main-looper tasks that are due now; it does not move the clock, which the ping test
     * does with idleFor.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Checks the condition before sleeping, so a condition that already holds returns at once.
     * Otherwise it polls every 20 ms for up to 10 seconds, idling the looper each round so replies
     * handled on background threads reach the UI. On timeout, check throws IllegalStateException
     * naming what.
     */
    private fun waitUntil(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            Thread.sleep(20)
            idle()
        }
    }

    /**
     * Throws if the view is not in the current hierarchy; use shown to test for absence.
     */
    private fun text(id: Int) = activity.findViewById<TextView>(id)!!.text.toString()

    private fun shown(id: Int) = activity.findViewById<View>(id)?.isShown == true

    /**
     * Idles after the click so the handler's posted work has run before the caller asserts.
     */
    private fun click(id: Int) {
        activity.findViewById<View>(id)!!.performClick()
        idle()
    }

    /** Pairs by access code, as the sign-in does. */
    private fun pair() = runBlocking {
        val reply = services.api.authToken(TokenRequest("WARUNG01"))
        services.prefs.saveSessionToken(reply.sessionToken!!)
        services.settings.setBranch(reply.branch!!.id)
        services.settings.setVendor(services.moshi.adapter(Any::class.java).toJson(reply.vendor))
    }

    private fun allowLocation() {
        // Both permissions are granted before the fix is simulated. The fix's latitude, -6.9175,
        // is what the first test reads back from the session.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val manager = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        shadowOf(manager).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = -6.9175; longitude = 107.6191; accuracy = 8f; time = System.currentTimeMillis()
        })
    }

    /** Starts MainActivity: with no open session, a paired device shows the session gate alone. */
    private fun start() {
        // Set before the activity is built, so whatever the activity checks on creation sees the
        // device online.
        services.connectivityMonitor.isOnline = true
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        idle()
        // Either screen may come up, depending on whether a session is open.
        waitUntil("the gate or the tabs") { shown(R.id.btnStartSession) || shown(R.id.bottomNav) }
    }

    private fun sesiTab() {
        activity.binding.bottomNav.selectedItemId = R.id.nav_sesi
        idle()
    }

    /** Starts a session from the gate, which hands over to the Transaksi tab, then opens the Sesi tab. */
    private fun startFromGate() {
        // Starting needs a fix first, so the wait comes before the opening float of 50000 and the
        // place are typed in.
        waitUntil("the GPS fix") { text(R.id.tvGpsStatusPrimary) == "Lokasi GPS didapat" }
        activity.findViewById<TextView>(R.id.etOpeningFloat)!!.text = "50000"
        activity.findViewById<TextView>(R.id.etLocation)!!.text = "Alun-Alun"
        click(R.id.btnStartSession)
        waitUntil("the Transaksi tab") { shown(R.id.bottomNav) && activity.currentTabId == R.id.nav_transaksi }
        // The gate's views are removed, not hidden, so the lookup returns null.
        assertNull(activity.findViewById(R.id.btnStartSession))
        sesiTab()
    }

    /** A session the server opened, with a cash sale of 20.000 and a QRIS sale of 15.000 in it. */
    private fun serverSessionWithSales(): String = runBlocking {
        val sid = services.api.startVendorSession(VendorSessionStartRequest(50_000, "Alun-Alun")).session!!.id
        services.sessionRepository.startSession(50_000, "Alun-Alun", sid, null, null)
        for ((method, total) in listOf("CASH" to 20_000L, "QRIS" to 15_000L)) {
            services.api.postSales(SalesRequest(listOf(SaleObj("S-$method", method, total, 0.0, total = total,
                soldAt = Instant.now().toString(), items = listOf(SaleItem("Es Teh", 1, total, total)),
                payments = listOf(SalePayment(method, total)), vendorSessionId = sid))))
            services.sessionRepository.recordSale(if (method == "QRIS") "qris" else "tunai", total)
        }
        sid
    }

    /**
     * The cast fails when the close dialog is not showing.
     */
    private fun closeDialog() = activity.supportFragmentManager.findFragmentByTag(ShiftCloseFragment.TAG) as ShiftCloseFragment

    /**
     * Depth-first in child order, so a card's value follows its label; callers read
     * cards[indexOf(label) + 1].
     */
    private fun texts(view: View): List<String> =
        if (view is ViewGroup) (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else listOfNotNull((view as? TextView)?.text?.toString())

    /** Tutup Sesi: counts [cash], sells 2 of the first product on the card, and settles. */
    private fun closeFromSesiTab(cash: String): ShiftCloseFragment {
        click(R.id.btnTutupSesi)
        val binding = closeDialog().binding!!
        binding.amountInput.setText(cash)
        binding.saveButton.performClick()
        idle()
        binding.table.rows[0].awalInput.setText("10")
        binding.table.rows[0].sisaInput.setText("8")
        binding.confirmButton.performClick()
        waitUntil("the settlement") { binding.summaryContainer.visibility == View.VISIBLE }
        return closeDialog()
    }

    /** Lets the network come back, as the connectivity callback reports it. */
    private fun networkBack() {
        services.connectivityMonitor.isOnline = true
        services.connectivityMonitor.networkCallback.onAvailable(ShadowNetwork.newInstance(1))
    }

    @Test
    fun aPairedDeviceStartsOnTheGateWhoseSessionOpensOnTheServerChecksInAndSendsItsRoute() {
        pair()
        allowLocation()
        start()
        assertFalse(shown(R.id.bottomNav))
        assertEquals("Masuk sebagai Budi", text(R.id.tvSessionGateIdentity))
        startFromGate()
        val session = services.sessionRepository.current()!!
        assertTrue(session.serverBacked)
        assertEquals(-6.9175, session.lat!!, 1e-6)
        assertEquals(50_000L, server.vendorSession(session.id)["openingFloat"])
        assertEquals("Alun-Alun", text(R.id.tvSesiLocation))
        assertEquals("Sudah absen", text(R.id.tvAttendanceChip))
        waitUntil("the check-in") { server.attendance().isNotEmpty() }
        assertEquals(listOf("CHECK_IN" to session.id), server.attendance().map { it["type"] to it["sessionId"] })
        // From now on the 60-second fix is a ping of the session, sent on the next flush.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60))
        // The ping waits in the outbox until the network callback fires.
        waitUntil("the ping") { runBlocking { services.database.getPingOutboxDao().pendingSids() } == listOf(session.id) }
        networkBack()
        waitUntil("the sent ping") { server.pings(session.id).size == 1 }
    }

    @Test
    fun theSessionStartedFromTheGateShowsOnTheCardWithItsPlaceAndItsSales() {
        pair()
        allowLocation()
        start()
        // The session card stays hidden while no session is open.
        assertEquals(View.GONE, activity.binding.sessionCard.visibility)
        startFromGate()
        assertEquals(View.VISIBLE, activity.binding.sessionCard.visibility)
        assertEquals("Alun-Alun", activity.binding.locationText.text.toString())
        activity.cartState.value = CartState(listOf(CartLine("p1", "Bakso Urat", 15_000, 1, 15_000, null)), NoDiscount.INSTANCE, false)
        idle()
        // 20.000 is tendered, but the card counts the cart total of 15.000.
        activity.finishSale("tunai", 20_000, activity.cartViewModel.totals.value, null)
        waitUntil("the sale in the card") { activity.binding.statsText.text.toString() == "Rp 15.000 · 1 tx" }
    }

    @Test
    fun aStartWithTheServerDownIsQueuedAndReplayedUnderTheServersIdWhenItIsBack() {
        pair()
        allowLocation()
        start()
        val port = server.port()
        // The server is stopped after the gate has loaded, so the start is made with the stub
        // unreachable.
        server.stop()
        startFromGate()
        val local = services.sessionRepository.current()!!
        assertFalse(local.serverBacked)
        // Two queued events; the later waits see them replayed as a session and a check-in.
        assertEquals(2, runBlocking { services.database.getSessionEventDao().count() })
        // The same port keeps the base URL the app stored valid. The new stub's counter starts at
        // zero, so the replayed session is VS-1.
        restarted = BackendStub.start(port).also { server = it }
        pair()
        networkBack()
        waitUntil("the replayed session") { services.sessionRepository.current()?.serverBacked == true }
        assertEquals("VS-1", services.sessionRepository.current()!!.id)
        assertEquals(50_000L, server.vendorSession("VS-1")["openingFloat"])
        waitUntil("the replayed check-in") { server.attendance().isNotEmpty() }
        // The check-in went after the session it belongs to (the stub numbers what it stores in turn).
        assertEquals("AT-2", server.attendance().single()["id"])
    }

    @Test
    fun aSessionStartedAndClosedWithTheServerDownIsClosedAndItsRouteSentUnderTheServersIdWhenItIsBack() {
        pair()
        allowLocation()
        start()
        val port = server.port()
        server.stop()
        startFromGate()
        val local = services.sessionRepository.current()!!.id
        // The ping is queued under the local id; the assertion below finds it under VS-1, the
        // server's id.
        runBlocking { services.pingOutboxFlusher.enqueuePing(local, -6.9175, 107.6191, Instant.now().toString()) }
        closeFromSesiTab("50000")
        restarted = BackendStub.start(port).also { server = it }
        pair()
        networkBack()
        // Safe call because VS-1 does not exist until the open is replayed.
        waitUntil("the replayed close") { server.vendorSession("VS-1")?.containsKey("settlement") == true }
        waitUntil("the emptied queue") { runBlocking { services.database.getSessionEventDao().count() } == 0 }
        assertEquals(1, server.pings("VS-1").size)
    }

    @Test
    fun aDeniedLocationPermissionShowsItsMessageAndARetryThatFetchesTheFix() {
        pair()
        // Permission was never granted, so the activity requests it, and the test answers with
        // DENIED for every permission in that request.
        start()
        val request = shadowOf(activity).lastRequestedPermission
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_DENIED })
        waitUntil("the GPS error") { shown(R.id.tvSessionError) }
        assertEquals("Izin lokasi ditolak. Izinkan lokasi lalu coba lagi.", text(R.id.tvSessionError))
        assertTrue(shown(R.id.btnGpsRetry))
        allowLocation()
        click(R.id.btnGpsRetry)
        waitUntil("the GPS fix") { text(R.id.tvGpsStatusPrimary) == "Lokasi GPS didapat" }
        assertFalse(shown(R.id.btnGpsRetry))
    }

    @Test
    fun closingSavesTheControlCardShowsTheSettlementTheServerWorksOutFromTheSalesAndTheGateStartsTheNext() {
        pair()
        allowLocation()
        val sid = serverSessionWithSales()
        start()
        sesiTab()
        assertEquals("Rp 35.000 · 2 tx", text(R.id.tvSesiTotals))
        // A count of 71.000 against an expected 70.000 (float 50.000 plus cash 20.000) gives a
        // difference of 1.000.
        val dialog = closeFromSesiTab("71000")
        // The card is keyed by the stub vendor id and today's WIB date, the same key the stub
        // derives when no date is sent.
        val card = server.card("vnd-budi", AttendanceRepository.wibDayKey())!!
        val productId = dialog.binding!!.table.rows[0].productId
        assertEquals(2L, ((card["entries"] as Map<*, *>)[productId] as Map<*, *>)["jual"])
        val settlement = server.vendorSession(sid)["settlement"] as Map<*, *>
        assertEquals(70_000L, settlement["expectedCash"])
        assertEquals(1_000L, settlement["difference"])
        val cards = texts(dialog.binding!!.settlementView)
        assertEquals("Rp 35.000", cards[cards.indexOf("Penjualan") + 1])
        assertEquals("Rp 1.000", cards[cards.indexOf("Selisih") + 1])
        dialog.binding!!.closeButton.performClick()
        waitUntil("the gate") { shown(R.id.btnStartSession) }
        assertNull(services.sessionRepository.current())
        // A session started from the Sesi tab's gate also hands over to the Transaksi tab.
        startFromGate()
        assertEquals(50_000L, services.sessionRepository.current()!!.openingFloat)
    }

    @Test
    fun closingOfflineSettlesFromTheSessionsTotalsAndSendsCardThenCloseWhenBack() {
        pair()
        allowLocation()
        val sid = serverSessionWithSales()
        start()
        sesiTab()
        services.connectivityMonitor.isOnline = false
        // 70.000 equals the locally expected cash, so the device-side summary shows no difference.
        val dialog = closeFromSesiTab("70000")
        assertEquals("Server tidak terjangkau. Ringkasan dihitung di perangkat.", ShadowToast.getTextOfLatestToast())
        val cards = texts(dialog.binding!!.settlementView)
        assertEquals("Rp 70.000", cards[cards.indexOf("Tunai seharusnya (lokal)") + 1])
        // While offline, the card is not sent either.
        assertNull(server.card("vnd-budi", AttendanceRepository.wibDayKey()))
        networkBack()
        waitUntil("the replayed close") { server.vendorSession(sid).containsKey("settlement") }
        val card = server.card("vnd-budi", AttendanceRepository.wibDayKey())!!
        val settlement = server.vendorSession(sid)["settlement"] as Map<*, *>
        assertEquals(70_000L, settlement["countedCash"])
        // ISO instants compare as text here: the card must be stored before the session is closed.
        assertTrue((card["updatedAt"] as String) < (settlement["closedAt"] as String))
    }

    @Test
    fun aRefusedTokenOpensTheSessionLocallyAndQueuesNeitherTheOpenNorTheCheckIn() = runBlocking {
        pair()
        // A token the stub never issued, so every call with it gets a 401.
        services.prefs.saveSessionToken("stub-expired")
        services.connectivityMonitor.isOnline = true
        var notice = ""
        VendorSessionManager(services).resolveSession(50_000, "Alun-Alun", null, true) { _, _, text -> notice = text }
        assertEquals("Sesi perangkat habis. Lanjut lokal, tautkan ulang nanti.", notice)
        assertFalse(services.sessionRepository.current()!!.serverBacked)
        // Nothing is queued, so no later replay will open this session on the server.
        assertEquals(0, services.database.getSessionEventDao().count())
    }
}
