/*
 * Exercises the Riwayat, Lainnya and Sesi tabs of MainActivity under Robolectric, with the app
 * started offline by skipping pairing. Tests put carts straight into the cart state with cartOf.
 * Sales either come from finishSale or are inserted into the sale history table with sale. Lists
 * are read through rows, which lays a RecyclerView out at a fixed size and joins each row's texts.
 * The theme and text size are process-wide state, so stop() resets them. A restart is modelled by
 * building a new activity after clearing what a new process would not keep.
 */
package com.dorralin.vendor

import android.content.res.Configuration
import android.os.Looper
import android.view.View
import android.widget.CompoundButton
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.recyclerview.widget.RecyclerView
import app.cart2.CartLine
import app.cart2.CartState
import app.cart2.NoDiscount
import app.session.SessionState
import com.dorralin.core.data.entity.SaleHistoryEntity
import com.dorralin.vendor.v2.R
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import theme.ThemeModeCache
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** The Riwayat and Lainnya tabs, the parked orders and the settings sheet, driven from MainActivity. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.dorralin.vendor"], shadows = [StoredBaseUrl::class])
class HistoryAndMoreTest {
    private lateinit var controller: ActivityController<MainActivity>
    private val activity get() = controller.get()

    /**
     * The theme cache and the default night mode are static, so both are reset here, or the next
     * test would start in the theme this one chose.
     */
    @After fun stop() {
        ThemeModeCache.mode = null
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
        StoredBaseUrl.stopServer()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Polls every 20 ms for up to 10 seconds, idling the main looper between checks so background
     * results reach the views.
     */
    private fun waitUntil(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            Thread.sleep(20)
            idle()
        }
    }

    /** Starts the app offline, as a vendor who skips pairing does. */
    private fun startOffline() {
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        idle()
        // Skipping to offline leaves the sign-in screen without pairing to any server.
        activity.findViewById<View>(R.id.btnSkipOffline)!!.performClick()
        idle()
    }

    private fun showTab(id: Int) {
        activity.binding.bottomNav.selectedItemId = id
        idle()
    }

    /** The texts of a list's rows as shown, each row's texts joined by " | ". */
    private fun rows(list: RecyclerView): List<String> {
        // An exact 1080 × 1920 layout attaches the rows so getChildAt can read them. Only the
        // direct TextView children of a row are joined; other views are skipped.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        return (0 until list.childCount).map { i ->
            val row = list.getChildAt(i) as android.view.ViewGroup
            (0 until row.childCount).mapNotNull { (row.getChildAt(it) as? TextView)?.text?.toString() }.joinToString(" | ")
        }
    }

    /** A sale row as CheckoutProcessor writes it when a sale finishes. */
    private fun sale(order: Int, createdAt: Long, method: String, total: Long, vararg qty: Int) = SaleHistoryEntity(
        order, createdAt,
        """{"order":"#00$order","method":"$method","total":$total,"paid":$total,"change":0,"ts":$createdAt,"items":[${qty.joinToString(",") { """{"name":"Es Teh","qty":$it,"price":5000}""" }}]}""",
    )

    @Test
    fun aFinishedSaleShowsInRiwayat() {
        startOffline()
        showTab(R.id.nav_riwayat)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.tvHistoryEmpty)!!.visibility)
        showTab(R.id.nav_transaksi)
        // Two lines of quantity 1 and 2 at 5000 each make 3 items worth Rp 15.000.
        activity.cartState.value = cartOf(1, 2)
        idle()
        activity.finishSale("qris", 0, activity.cartViewModel.totals.value, null)
        waitUntil("the receipt") { activity.supportFragmentManager.findFragmentByTag("VendorReceiptSheet") != null }
        showTab(R.id.nav_riwayat)
        val list = activity.findViewById<RecyclerView>(R.id.rvHistory)!!
        waitUntil("the sale") { list.adapter!!.itemCount == 1 }
        // The date and time are matched only by pattern, since they come from the moment the sale
        // was made.
        assertTrue(rows(list).single().matches(Regex("Rp 15\\.000  ·  QRIS \\| \\d\\d/\\d\\d \\d\\d:\\d\\d  ·  3 item")))
        assertEquals(View.GONE, activity.findViewById<View>(R.id.tvHistoryEmpty)!!.visibility)
    }

    @Test
    fun riwayatListsTheSalesNewestFirstWithTotalMethodTimeAndItemCount() {
        startOffline()
        val dao = activity.services.database.getSaleHistoryDao()
        runBlocking {
            // Each sale's items are Es Teh lines at 5000. A row's item count sums the quantities,
            // so the second sale shows 2 + 3 = 5.
            dao.insert(sale(1, 1_700_000_000_000, "tunai", 10_000, 2))
            dao.insert(sale(2, 1_700_000_600_000, "qris", 1_500_000, 2, 3))
        }
        showTab(R.id.nav_riwayat)
        val list = activity.findViewById<RecyclerView>(R.id.rvHistory)!!
        waitUntil("the sales") { list.adapter!!.itemCount == 2 }
        // The expected times are formatted with the same dd/MM HH:mm pattern in the default
        // locale.
        val time = SimpleDateFormat("dd/MM HH:mm", Locale.getDefault())
        // The sale with the later createdAt comes first, and the amounts group thousands with
        // dots.
        assertEquals(
            listOf(
                "Rp 1.500.000  ·  QRIS | ${time.format(Date(1_700_000_600_000))}  ·  5 item",
                "Rp 10.000  ·  Tunai | ${time.format(Date(1_700_000_000_000))}  ·  2 item",
            ),
            rows(list),
        )
    }

    /** Opens the settings sheet from the Lainnya tab. */
    private fun openSettings(): View {
        showTab(R.id.nav_lainnya)
        // The settings sheet is looked up by its tag after the row is tapped.
        activity.findViewById<View>(R.id.rowMoreSettings)!!.performClick()
        idle()
        val sheet = activity.supportFragmentManager.findFragmentByTag("VendorSettingsSheet") as app.ui.vendor.VendorSettingsSheet
        return sheet.requireView()
    }

    /**
     * Only the night bits of uiMode are compared.
     */
    private fun night() = activity.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK

    @Test
    fun aThemeChosenInTheSettingsSheetAppliesAndSurvivesARestart() {
        startOffline()
        val sheet = openSettings()
        assertEquals("v2.0.11", sheet.findViewById<TextView>(R.id.tvVersionName)!!.text.toString())
        // Choosing Gelap applies a night configuration, which the test waits for.
        sheet.findViewById<View>(R.id.segThemeGelap)!!.performClick()
        waitUntil("the dark theme") { night() == Configuration.UI_MODE_NIGHT_YES }
        // A restart: a new process keeps only what was stored.
        ThemeModeCache.mode = null
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
        // With both caches cleared, the new activity can only get dark mode from what was stored.
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        idle()
        assertEquals(Configuration.UI_MODE_NIGHT_YES, night())
    }

    @Test
    fun teksBesarEnlargesTheTextAndSurvivesARestart() {
        startOffline()
        val normal = activity.resources.configuration.fontScale
        // Checking the switch scales the font by 1.15, compared within 0.001 to allow for float
        // rounding.
        openSettings().findViewById<CompoundButton>(R.id.switchTextBesar)!!.isChecked = true
        waitUntil("the large text") { activity.resources.configuration.fontScale > normal }
        assertEquals(normal * 1.15f, activity.resources.configuration.fontScale, 0.001f)
        // The new activity keeps the larger scale, so the choice was stored.
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        idle()
        assertEquals(normal * 1.15f, activity.resources.configuration.fontScale, 0.001f)
    }

    /**
     * Each quantity becomes one line (p0, p1, …) at 5000, so cartOf(1, 2) holds 3 items worth
     * 15000.
     */
    private fun cartOf(vararg qty: Int) = CartState(qty.mapIndexed { i, q -> CartLine("p$i", "Kopi $i", 5000, q, 5000, null) }, NoDiscount.INSTANCE, false)

    /** Opens the parked orders sheet from the Sesi tab's parked row, and returns its list. */
    private fun openParked(): RecyclerView {
        val session = activity.services.sessionRepository.cache
        // A session is put into the repository's cache when it holds none, with every field given
        // directly.
        session.value = session.value ?: SessionState("s1", false, 0, "Pasar Minggu", null, null, 0, 0, 0, 0, 0)
        showTab(R.id.nav_sesi)
        // The parked sheet opens from the Sesi tab's row and is found by its tag.
        activity.findViewById<View>(R.id.rowSesiParked)!!.performClick()
        idle()
        val sheet = activity.supportFragmentManager.findFragmentByTag("ParkedSheetFragment")!!.requireView()
        return sheet.findViewById(R.id.rvParked)!!
    }

    private fun park(list: RecyclerView, count: Int) {
        (list.parent as View).findViewById<View>(R.id.btnParkCart)!!.performClick()
        // Parking finishes off the main thread, so the list's item count is polled until it
        // reaches count.
        waitUntil("$count parked") { list.adapter!!.itemCount == count }
    }

    @Test
    fun aParkedCartLeavesTheCartAndIsListedNewestFirst() {
        startOffline()
        activity.cartState.value = cartOf(2)
        val list = openParked()
        // Parking takes all the lines out of the cart.
        park(list, 1)
        assertEquals(0, activity.cartState.value.lines.size)
        activity.cartState.value = cartOf(1, 2)
        park(list, 2)
        // Newest first: #002 is the 3-item cart at 15000 and #001 the 2-item cart at 10000. Hapus
        // is the delete button's text.
        assertEquals(listOf("#002  ·  3 item | Rp 15.000 | Hapus", "#001  ·  2 item | Rp 10.000 | Hapus"), rows(list))
    }

    @Test
    fun resumingAParkedOrderFillsTheCartAndParksTheCurrentOneAsZero() {
        startOffline()
        activity.cartState.value = cartOf(2)
        val list = openParked()
        park(list, 1)
        activity.cartState.value = cartOf(4)
        // Laying the list out first attaches row 0 so that it can be clicked.
        rows(list)
        list.getChildAt(0).performClick()
        // Resuming replaces the 4-item cart with the parked 2-item one. The 4-item cart is parked
        // as #000 at 4 × 5000 = 20000.
        waitUntil("the resumed cart") { activity.cartState.value == cartOf(2) }
        // The sheet closes once the resumed order's row is deleted, after the cart is filled.
        waitUntil("the closed sheet") { activity.supportFragmentManager.findFragmentByTag("ParkedSheetFragment") == null }
        val again = openParked()
        waitUntil("the parked current cart") { again.adapter!!.itemCount == 1 }
        assertEquals(listOf("#000  ·  4 item | Rp 20.000 | Hapus"), rows(again))
    }

    @Test
    fun afterARecreationTheCartParksResumesAndSellsAsOneCart() {
        startOffline()
        // As choosing a theme or Teks Besar does; the catalog's taps then fill the kept view models' cart.
        controller.recreate()
        idle()
        // After the recreation, the cart is set through the view model, the path that the
        // catalog's taps use.
        activity.cartViewModel.cartState.value = cartOf(2)
        val list = openParked()
        park(list, 1)
        rows(list)
        list.getChildAt(0).performClick()
        // The resumed cart is read from the view model's cart, and the sale then records a
        // quantity of 2.
        waitUntil("the resumed cart") { activity.cartViewModel.cart.value == cartOf(2) }
        activity.finishSale("tunai", 10_000, activity.cartViewModel.totals.value, null)
        waitUntil("the receipt") { activity.supportFragmentManager.findFragmentByTag("VendorReceiptSheet") != null }
        val sale = JSONObject(runBlocking { activity.services.database.getSaleHistoryDao().selectAll() }.single().json)
        assertEquals(2, sale.getJSONArray("items").getJSONObject(0).getInt("qty"))
    }

    @Test
    fun aDeletedParkedOrderLeavesTheList() {
        startOffline()
        activity.cartState.value = cartOf(2)
        val list = openParked()
        park(list, 1)
        rows(list)
        // Deleting the only row empties the list and shows the empty text, while the cart stays
        // empty.
        list.getChildAt(0).findViewById<View>(R.id.btnParkedDelete)!!.performClick()
        waitUntil("the empty list") { list.adapter!!.itemCount == 0 }
        assertEquals(View.VISIBLE, (list.parent as View).findViewById<View>(R.id.tvParkedEmpty)!!.visibility)
        assertEquals(0, activity.cartState.value.lines.size)
    }
}
