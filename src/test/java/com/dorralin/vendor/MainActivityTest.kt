/*
 * Drives MainActivity under Robolectric the way a user would. start runs an optional suspend hook
 * on the application, then builds the activity, and every interaction helper sets a view's text or
 * clicks it and then drains the main looper so that posted work has run before the assertions.
 * Replies from the server arrive off the main thread, so waitUntil polls a condition for up to ten
 * seconds, sleeping and idling between checks. After each test, stop clears the static theme cache
 * and stops StoredBaseUrl's server so that no state reaches the next test.
 */
package com.dorralin.vendor

import android.accounts.Account
import android.accounts.AccountManager
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.dorralin.core.data.entity.SaleOutboxEntity
import com.dorralin.vendor.v2.R
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import theme.ThemeModeCache

/** The shell's jobs as a person does them: typing into MainActivity's views, against the stub server. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.dorralin.vendor"], shadows = [StoredBaseUrl::class])
class MainActivityTest {
    /**
     * This is a getter, so each access reads whatever server StoredBaseUrl holds at that moment
     * rather than a value captured when the test was constructed.
     */
    private val server get() = StoredBaseUrl.server
    private lateinit var controller: ActivityController<MainActivity>
    /**
     * This is a getter so that after controller.recreate() the assertions query the rebuilt
     * activity and not the destroyed one.
     */
    private val activity get() = controller.get()

    @After fun stop() {
        // ThemeModeCache.mode is static and outlives the activity, so a mode set in one test would
        // otherwise change what themeMode() returns in the next.
        ThemeModeCache.mode = null
        StoredBaseUrl.stopServer()
    }

    /** Starts MainActivity in the app that StoredBaseUrl started on the stub's base URL. */
    private fun start(beforeActivity: suspend (VendorApplication) -> Unit = {}) {
        // The hook finishes before the activity is built, so settings, outbox rows and the online
        // flag it writes are already in place when MainActivity first reads them.
        runBlocking { beforeActivity(RuntimeEnvironment.getApplication() as VendorApplication) }
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        idle()
    }

    /**
     * Runs every task already due on the paused main looper without moving its clock, so delayed
     * tasks stay queued.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * The condition is checked before any sleep, so a condition that already holds returns at
     * once. Otherwise the 20 ms sleep gives background threads time, and idle() runs whatever they
     * posted to the main thread. Once ten wall-clock seconds pass, check throws with the label.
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
     * The !! makes a missing view fail the test at once instead of reading as empty text.
     */
    private fun text(id: Int) = activity.findViewById<TextView>(id)!!.text.toString()

    private fun shown(id: Int) = activity.findViewById<View>(id)!!.visibility == View.VISIBLE

    private fun type(code: String) {
        // Setting the text notifies the field's text watchers as typing would; the short-code test
        // depends on this to see the error cleared.
        activity.findViewById<TextView>(R.id.etCode)!!.text = code
        idle()
    }

    private fun click(id: Int) {
        activity.findViewById<View>(id)!!.performClick()
        idle()
    }

    private fun signInError(): String {
        // The error can appear only after a network reply, so this waits for visibility before it
        // reads the text.
        waitUntil("the sign-in error") { shown(R.id.tvError) }
        return text(R.id.tvError)
    }

    @Test
    fun pairingWithAnAccessCodeShowsTheTabsAndTheOutlet() {
        start()
        assertTrue(shown(R.id.containerSignIn))
        type("warung01")
        click(R.id.btnPair)
        waitUntil("the tabs") { !shown(R.id.containerSignIn) }
        waitUntil("the outlet") { text(R.id.tvTopOutlet) == "Es Teh & Kopi Mbak Sari" }
        // The line is "branch · vendor name · code", the same layout the top-bar test builds from
        // stored settings.
        assertEquals("Gerobak Alun-Alun · Budi · V01", text(R.id.tvSessionTotals))
        // A successful pairing lands on the transaction tab.
        assertEquals(R.id.nav_transaksi, activity.currentTabId)
    }

    @Test
    fun aCodeShorterThanSixShowsTheErrorAndTypingClearsIt() {
        start()
        type("ab 12")
        click(R.id.btnPair)
        assertEquals("Kode terlalu pendek. Periksa lagi.", signInError())
        // Editing the field hides the error without pressing btnPair again.
        type("ab 123")
        assertFalse(shown(R.id.tvError))
    }

    @Test
    fun aRefusedCodeShowsTheServersMessage() {
        start()
        type("NOPE0000")
        click(R.id.btnPair)
        // The text here is the message the server sends with its refusal, and the sign-in
        // container stays visible.
        assertEquals("Kode tidak valid atau kedaluwarsa.", signInError())
        assertTrue(shown(R.id.containerSignIn))
    }

    @Test
    fun pairingOfflineShowsTheOfflineMessage() {
        start()
        // The server is stopped after start, so only the pairing request fails to connect.
        server.stop()
        type("WARUNG01")
        click(R.id.btnPair)
        assertEquals("Tidak bisa terhubung. Cek koneksi atau lewati ke mode offline.", signInError())
    }

    @Test
    fun googleSignInSendsTheDevicesAccountToTheServer() {
        start()
        // Robolectric keeps accounts per AccountManager: the one of the activity's (font-scaled) context.
        shadowOf(AccountManager.get(activity)).addAccount(Account("ani@example.com", "com.google"))
        // With a device account present, sign-in goes through the server and leaves the sign-in
        // container.
        click(R.id.btnGoogleSignIn)
        waitUntil("the tabs") { !shown(R.id.containerSignIn) }
        // A successful account sign-in stores a non-empty access token in prefs.
        assertTrue(activity.services.prefs.accessToken!!.isNotEmpty())
    }

    @Test
    fun googleSignInWithoutAnAccountSaysSo() {
        start()
        // No account was added to this activity's AccountManager, so sign-in fails locally with
        // the no-account message.
        click(R.id.btnGoogleSignIn)
        assertEquals("Tidak ada akun Google di perangkat ini. Tambah akun atau pakai kode.", signInError())
    }

    @Test
    fun continuingOfflineShowsTheTransactionTab() {
        start()
        click(R.id.btnSkipOffline)
        // This is checked right after the click with no waitUntil, because skipping to offline
        // mode hides the sign-in container during the click handling itself.
        assertFalse(shown(R.id.containerSignIn))
        // Tab fragments are tagged "tab_" plus the menu item id and stay added, with only their
        // hidden state switched; the next test checks both states.
        assertFalse(activity.supportFragmentManager.findFragmentByTag("tab_${R.id.nav_transaksi}")!!.isHidden)
    }

    @Test
    fun theTabsSwitchAndTheSelectedOneSurvivesRecreation() {
        start()
        click(R.id.btnSkipOffline)
        // Setting selectedItemId goes through the same selection listener as a tap on the bottom
        // bar.
        activity.binding.bottomNav.selectedItemId = R.id.nav_riwayat
        idle()
        assertEquals("Riwayat", text(R.id.tvTopOutlet))
        assertFalse(activity.supportFragmentManager.findFragmentByTag("tab_${R.id.nav_riwayat}")!!.isHidden)
        assertTrue(activity.supportFragmentManager.findFragmentByTag("tab_${R.id.nav_transaksi}")!!.isHidden)
        // recreate destroys and rebuilds the activity with its saved state, so both currentTabId
        // and the top title must come back as Riwayat.
        controller.recreate()
        idle()
        assertEquals(R.id.nav_riwayat, activity.currentTabId)
        assertEquals("Riwayat", text(R.id.tvTopOutlet))
        activity.binding.bottomNav.selectedItemId = R.id.nav_lainnya
        idle()
        assertEquals("Lainnya", text(R.id.tvTopOutlet))
    }

    @Test
    fun theTopBarShowsOutletVendorClockOnlineUnsentSalesAndLastSync() {
        start { app ->
            val s = app.services
            s.settings.setOutlet("""{"business":"Warung Ani","branch":"Pasar Minggu"}""")
            s.settings.setVendor("""{"id":"vnd-ani","name":"Ani","code":"V02"}""")
            s.settings.setLastSyncAt("2024-05-01T07:05:00Z")
            // Two outbox rows are inserted, which is why the pending badge must read "2".
            repeat(2) { s.database.getSaleOutboxDao().insert(SaleOutboxEntity("S-$it", 0, "biz", 0L, "{}")) }
            s.connectivityMonitor.isOnline = true
        }
        waitUntil("the outlet") { text(R.id.tvTopOutlet) == "Warung Ani" }
        assertEquals("Pasar Minggu · Ani · V02", text(R.id.tvSessionTotals))
        waitUntil("the unsent sales") { shown(R.id.pendingBadge) }
        assertEquals("2", text(R.id.pendingBadge))
        // The clock shows the current time, so only its HH:mm shape is checked.
        assertTrue(text(R.id.clockText).matches(Regex("\\d\\d:\\d\\d")))
        // The status dot's tint is compared with a fixed ARGB int while the connectivity monitor
        // reports online.
        assertEquals(-9060586, activity.binding.statusDot.backgroundTintList!!.defaultColor)
        // The last-sync label is shown in the device zone, so the expected text is converted the
        // same way and the test passes in any zone.
        val local = java.time.Instant.parse("2024-05-01T07:05:00Z").atZone(java.time.ZoneId.systemDefault())
        assertEquals(String.format("Sinkron %02d:%02d", local.hour, local.minute), text(R.id.lastSyncText))
    }

    @Test
    fun theThemeModeIsTheCachedOneElseTheStoredOneElseSystem() {
        start()
        // With the cache cleared and nothing stored, themeMode() falls back to "system". The
        // stored value "dark" comes next, and then the cached "light" wins over the stored "dark".
        ThemeModeCache.mode = null
        assertEquals("system", activity.themeMode())
        runBlocking { activity.services.settings.saveThemeMode("dark") }
        assertEquals("dark", activity.themeMode())
        ThemeModeCache.mode = "light"
        assertEquals("light", activity.themeMode())
    }
}
