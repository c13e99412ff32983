/*
 * Drives MainActivity under Robolectric against the stub server that StoredBaseUrl supplies, and
 * checks what the Transaksi tab's catalog shows. Each test first calls start or startPaired. start
 * can seed the catalog cache in the database, then builds the activity and waits for the bottom
 * tabs. Pairing then loads the server's six products. The helpers read the grid, chips, badges and
 * texts straight from the laid-out views, so every check sees only what is on screen. idle runs
 * main-thread work and moves the looper clock on, while waitUntil gives background loading real
 * time to finish.
 */
package com.dorralin.vendor

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.cart.CartFragment
import com.dorralin.core.data.entity.CatalogCacheEntity
import com.dorralin.vendor.v2.R
import java.io.File
import java.time.Duration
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

/** The Transaksi tab's catalog, chips, search, cart badges and cart bar, from the app's start against the stub server. */
@RunWith(RobolectricTestRunner::class)
// A tall screen, so the whole grid is laid out under the cart bar.
@Config(qualifiers = "w400dp-h780dp", instrumentedPackages = ["com.dorralin.vendor"], shadows = [StoredBaseUrl::class])
class CatalogScreenTest {
    private val server get() = StoredBaseUrl.server
    /**
     * Set by start(), so every helper that reads activity needs start or startPaired to have run
     * first.
     */
    private lateinit var controller: ActivityController<MainActivity>
    private val activity get() = controller.get()

    @After fun stop() = StoredBaseUrl.stopServer()

    /** Starts the app, with [cachedJson] as the catalog a previous run kept. */
    private fun start(cachedJson: String? = null) {
        // The cache row is written before the activity is built, so the first screen can show it
        // without any answer from the server.
        if (cachedJson != null) runBlocking {
            val app = RuntimeEnvironment.getApplication() as VendorApplication
            app.services.database.getCatalogDao().upsert(CatalogCacheEntity(json = cachedJson, fetchedAt = 1L))
        }
        // setup() takes the activity through create, start and resume. The tabs appear only after
        // main-thread work has run, hence the idle and the wait.
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        idle()
        waitUntil("the tabs") { activity.binding.bottomNav.isShown }
    }

    /** Starts the app and pairs it with the stub's access code, which loads the server's catalog. */
    private fun startPaired() {
        start()
        // Typing the access code and tapping pair loads the catalog. The wait holds until all six
        // server products are laid out in the grid.
        activity.findViewById<TextView>(R.id.etCode)!!.text = "WARUNG01"
        click(activity.findViewById(R.id.btnPair)!!)
        waitUntil("the server's catalog") { products().size == 6 }
    }

    // Runs what is due on the main thread, with the clock moved on past the search's 300 ms wait.
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(350))

    /**
     * Polls every 20 ms. The sleep lets background threads progress and the idle lets their
     * results reach the views. It fails after 10 seconds with a message naming what it waited for.
     */
    private fun waitUntil(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            Thread.sleep(20)
            idle()
        }
    }

    private fun click(view: View) {
        view.performClick()
        idle()
    }

    private fun rows(id: Int): List<View> {
        val list = activity.findViewById<RecyclerView>(id)!!
        return if (list.visibility != View.VISIBLE) emptyList() else (0 until list.childCount).map { list.getChildAt(it) }
    }

    /** The names the product grid shows. */
    private fun products() = rows(R.id.rvProducts).map { it.findViewById<TextView>(R.id.tvProductName)!!.text.toString() }

    /**
     * first throws NoSuchElementException when no laid-out row has that name.
     */
    private fun product(name: String) = rows(R.id.rvProducts).first { it.findViewById<TextView>(R.id.tvProductName)!!.text == name }

    /**
     * A hidden badge reads as null, so a product that is not in the cart gives null rather than a
     * count.
     */
    private fun badge(name: String): String? =
        product(name).findViewById<TextView>(R.id.tvQtyBadge)!!.let { if (it.visibility == View.VISIBLE) it.text.toString() else null }

    private fun chip(name: String) = rows(R.id.rvCategories).first { (it as TextView).text == name }

    /**
     * Setting the text starts the search's wait. The two passes move the clock on 700 ms in all.
     */
    private fun search(text: String) {
        activity.findViewById<TextView>(R.id.etSearch)!!.text = text
        idle()
        idle()
    }

    private fun text(id: Int) = activity.findViewById<TextView>(id)!!.text.toString()

    private fun shown(id: Int) = activity.findViewById<View>(id)!!.visibility == View.VISIBLE

    @Test
    fun theCachedCatalogShowsAtOnceThenTheServersReplacesIt() {
        start(CACHED)
        assertEquals(listOf("Kopi Tubruk", "Roti Bakar"), products())
        // The cached JSON lists only Minuman as a category, yet the expected chips also show Roti
        // from the products and put Semua last.
        assertEquals(listOf("Minuman", "Roti", "Semua"), rows(R.id.rvCategories).map { (it as TextView).text.toString() })
        activity.findViewById<TextView>(R.id.etCode)!!.text = "WARUNG01"
        click(activity.findViewById(R.id.btnPair)!!)
        waitUntil("the server's catalog") { products().size == 6 }
        // The server's products replace the two cached ones outright.
        assertEquals(listOf("Es Teh", "Kopi Susu", "Es Jeruk", "Nasi Uduk", "Mie Goreng", "Bakwan"), products())
        assertEquals(listOf("Minuman", "Makanan", "Camilan", "Semua"), rows(R.id.rvCategories).map { (it as TextView).text.toString() })
    }

    @Test
    fun withTheServerDownTheCachedCatalogStays() {
        // Stopping the server first makes both the start-up load and the later refresh fail.
        server.stop()
        start(CACHED)
        activity.catalogViewModel.refresh()
        // There is no condition to wait for, since the grid should not change. Twenty rounds of a
        // 20 ms sleep and a 350 ms idle give the refresh time to fail.
        repeat(20) { Thread.sleep(20); idle() }
        assertEquals(listOf("Kopi Tubruk", "Roti Bakar"), products())
        // The failed refresh is no crash: the crash handler kept no report.
        assertFalse(File(activity.filesDir, "crash-reports.jsonl").exists())
    }

    @Test
    fun withNoCatalogTheEmptyTextAsksToPair() {
        // With no server and no cache, the grid is hidden and the empty text asks the vendor to
        // pair. The chip list shows no rows either.
        server.stop()
        start()
        assertTrue(shown(R.id.tvCatalogEmpty))
        assertEquals("Belum ada produk.\nTautkan perangkat ke pemilik untuk memuat katalog.", text(R.id.tvCatalogEmpty))
        assertEquals(emptyList<String>(), rows(R.id.rvCategories))
    }

    @Test
    fun aCategoryChipFiltersTheGridAndSemuaShowsAll() {
        startPaired()
        // The selected chip draws its text in dorralin_on_lime, while the others keep
        // dorralin_text_primary.
        click(chip("Makanan"))
        assertEquals(listOf("Nasi Uduk", "Mie Goreng"), products())
        assertEquals(activity.getColor(R.color.dorralin_on_lime), (chip("Makanan") as TextView).currentTextColor)
        assertEquals(activity.getColor(R.color.dorralin_text_primary), (chip("Semua") as TextView).currentTextColor)
        click(chip("Semua"))
        assertEquals(6, products().size)
    }

    @Test
    fun theSearchFiltersByNameWithinTheChosenCategory() {
        startPaired()
        // The surrounding spaces and the upper case still match Es Teh and Es Jeruk, so the query
        // is trimmed and case is ignored.
        search("  ES ")
        waitUntil("the search") { products() == listOf("Es Teh", "Es Jeruk") }
        // Choosing Makanan keeps the search, so both filters apply. Nothing matches, and the empty
        // text switches to the not-found message.
        click(chip("Makanan"))
        assertEquals(emptyList<String>(), products())
        assertTrue(shown(R.id.tvCatalogEmpty))
        assertEquals("Produk tidak ditemukan.", text(R.id.tvCatalogEmpty))
        // Clearing the search leaves the chosen category in force.
        search("")
        waitUntil("the category's products") { products() == listOf("Nasi Uduk", "Mie Goreng") }
    }

    @Test
    fun tappingProductsFillsTheCartWithBadgesAndTheCartBarOpensIt() {
        startPaired()
        assertFalse(shown(R.id.cartBar))
        // Each tap adds one of that product: two taps on Es Teh give a badge of 2, one tap on Kopi
        // Susu gives 1, and untouched Bakwan has no badge.
        click(product("Es Teh"))
        click(product("Kopi Susu"))
        click(product("Es Teh"))
        assertEquals("2", badge("Es Teh"))
        assertEquals("1", badge("Kopi Susu"))
        assertEquals(null, badge("Bakwan"))
        assertTrue(shown(R.id.cartBar))
        // The count sums the quantities, 2 + 1 = 3. The total appears after the count, so the test
        // waits for it.
        assertEquals("3 Item", text(R.id.tvCartBarCount))
        waitUntil("the priced total") { text(R.id.tvCartBarTotal) == "Rp 18.000" }
        // Tapping the bar shows the cart as a dialog fragment tagged VendorCartSheet.
        click(activity.binding.cartBar)
        assertTrue((activity.supportFragmentManager.findFragmentByTag("VendorCartSheet") as CartFragment).dialog!!.isShowing)
    }

    @Test
    fun theCartBarShowsOnlyOnTheCatalogWithItems() {
        startPaired()
        click(product("Bakwan"))
        assertTrue(shown(R.id.cartBar))
        // Switching to the Sesi tab hides the bar even with items in the cart, and going back to
        // Transaksi shows it again.
        activity.binding.bottomNav.selectedItemId = R.id.nav_sesi
        idle()
        assertFalse(shown(R.id.cartBar))
        activity.binding.bottomNav.selectedItemId = R.id.nav_transaksi
        idle()
        assertTrue(shown(R.id.cartBar))
        // A cart state with null lines and no discount hides the bar and clears Bakwan's badge.
        activity.cartViewModel.cartState.value = app.cart2.CartState(null, null, 7)
        idle()
        assertFalse(shown(R.id.cartBar))
        assertEquals(null, badge("Bakwan"))
    }

    private companion object {
        /**
         * The kept catalog has two products, and one of them is in a category that the categories
         * array does not list.
         */
        const val CACHED = """{"ok":true,"categories":[{"name":"Minuman"}],"products":[
            {"id":"c1","name":"Kopi Tubruk","price":6000,"category":"Minuman"},
            {"id":"c2","name":"Roti Bakar","price":9000,"category":"Roti"}]}"""
    }
}
