/*
 * Checks the cart sheet, the sale flow and the receipt through MainActivity under Robolectric, and
 * also tests the pricing and the receipt parcel code on their own. The sale tests pair with the
 * stub server, put a cart straight into activity.cartState with fill, and call finishSale through
 * pay. They then read the receipt sheet, the sale history table and the sales the server received.
 * Most tests share two lines: 3 Es Teh at 5000 and 2 Kopi Susu at 8000, so 15000 + 16000 gives a
 * subtotal of 31000. Views are read after idling the main looper, and waitUntil polls for work
 * done off it.
 */
package com.dorralin.vendor

import android.net.ConnectivityManager
import android.os.Looper
import android.os.Parcel
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.cart.CartFragment
import app.cart2.AmountDiscount
import app.cart2.CartLine
import app.cart2.CartPricing
import app.cart2.CartState
import app.cart2.ChargesInput
import app.cart2.Discount
import app.cart2.NoDiscount
import app.cart2.PercentDiscount
import app.receipt.Receipt
import app.receipt.ReceiptFragment
import app.receipt.ReceiptLine
import app.receipt.ReceiptMapper
import app.receipt.ReceiptParcel
import app.receipt.ReceiptTotals
import com.dorralin.vendor.v2.R
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** The cart sheet, finishing a sale and its receipt, from the app's start against the stub server. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.dorralin.vendor"], shadows = [StoredBaseUrl::class])
class CheckoutTest {
    private val server get() = StoredBaseUrl.server
    private lateinit var controller: ActivityController<MainActivity>
    private val activity get() = controller.get()
    private val esTeh = CartLine("p-esteh", "Es Teh", 5000, 3, 5000, null)
    private val kopiSusu = CartLine("p-kopisusu", "Kopi Susu", 8000, 2, 8000, 10000)

    @After fun stop() = StoredBaseUrl.stopServer()

    /**
     * Runs only what is already due. Unlike the catalog tests, this does not move the looper clock
     * on.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Polls every 20 ms for up to 10 seconds, sleeping so background work can progress and then
     * idling the main looper.
     */
    private fun waitUntil(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            Thread.sleep(20)
            idle()
        }
    }

    private fun start() {
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        idle()
    }

    /** Pairs with WARUNG01 as a person does, on a device whose network is up. */
    private fun startPaired() {
        start()
        // Each registered network callback is told that the active network became available, so
        // the app treats the device as online while pairing.
        val cm = activity.getSystemService(ConnectivityManager::class.java)!!
        shadowOf(cm).networkCallbacks.forEach { it.onAvailable(cm.activeNetwork!!) }
        activity.requireViewById<TextView>(R.id.etCode).text = "WARUNG01"
        activity.requireViewById<View>(R.id.btnPair).performClick()
        // Pairing counts as done once the sign-in container is no longer shown.
        waitUntil("the tabs") { !activity.requireViewById<View>(R.id.containerSignIn).isShown }
    }

    /** The cart as the catalog leaves it: 3 Es Teh and 2 Kopi Susu, Rp 31.000 before the discount. */
    private fun fill(discount: Discount) {
        // Writing the state directly skips the catalog. The idle delivers the new state to its
        // observers before the next step reads anything.
        activity.cartState.value = CartState(listOf(esTeh, kopiSusu), discount, false)
        idle()
    }

    /**
     * The totals are read at call time from the cart view model, so they reflect the cart that
     * fill last set.
     */
    private fun pay(method: String, tendered: Long) = activity.finishSale(method, tendered, activity.cartViewModel.totals.value, null)

    private fun receipt(): View {
        // The receipt sheet is added after the sale finishes, so its tag is polled before the view
        // is taken.
        waitUntil("the receipt") { activity.supportFragmentManager.findFragmentByTag("VendorReceiptSheet") != null }
        return (activity.supportFragmentManager.findFragmentByTag("VendorReceiptSheet") as ReceiptFragment).requireView()
    }

    private fun View.text(id: Int) = requireViewById<TextView>(id).text.toString()

    private fun RecyclerView.row(i: Int): View {
        // Measures at an exact 1000 px width with unbounded height, then lays out at that size, so
        // every row is attached and getChildAt can reach it.
        measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED)
        layout(0, 0, 1000, measuredHeight)
        return getChildAt(i)
    }

    private fun history() = runBlocking { activity.services.database.getSaleHistoryDao().selectAll() }

    @Test
    fun theCartSheetListsTheLinesAndTotalsAndTheCartComesBackAfterARestart() {
        start()
        // A subtotal of 31000 minus an amount discount of 2000 gives the expected total of 29000.
        fill(AmountDiscount(2000.0, "POTONG2RB"))
        CartFragment().show(activity.supportFragmentManager, "cart")
        idle()
        val sheet = (activity.supportFragmentManager.findFragmentByTag("cart") as CartFragment).requireView()
        val lines = sheet.requireViewById<RecyclerView>(R.id.rvCartLines)
        assertEquals("#001", sheet.text(R.id.tvOrderNumber))
        assertEquals("Rp 31.000", sheet.text(R.id.tvSubtotal))
        assertEquals("-Rp 2.000", sheet.text(R.id.tvDiscount))
        assertEquals("Diskon Rp 2.000", sheet.text(R.id.btnDiscount))
        assertEquals("Rp 29.000", sheet.text(R.id.tvTotal))
        assertEquals("Es Teh", lines.row(0).text(R.id.tvLineName))
        assertEquals("Rp 15.000", lines.row(0).text(R.id.tvLineSum))

        // Plus on Es Teh raises it to 4. Minus on Kopi Susu lowers it to 1, at which point its
        // minus button reads ×.
        lines.row(0).requireViewById<View>(R.id.btnPlus).performClick()
        idle()
        lines.row(1).requireViewById<View>(R.id.btnMinus).performClick()
        idle()
        // The list's diff is worked out off the main thread.
        waitUntil("the new quantities") { lines.row(0).text(R.id.tvLineQty) == "4" && lines.row(1).text(R.id.btnMinus) == "×" }
        // This minus removes Kopi Susu, leaving 4 × 5000 = 20000, and the 2000 discount puts 18000
        // on the pay button.
        lines.row(1).requireViewById<View>(R.id.btnMinus).performClick()
        idle()
        assertEquals("Rp 20.000", sheet.text(R.id.tvSubtotal))
        assertEquals("Bayar  Rp 18.000", sheet.text(R.id.btnPay))

        // The cart is saved to the database off the main thread, so the test waits for the single
        // row before destroying the activity. Without this wait the restart could find nothing to
        // restore.
        waitUntil("the saved cart") { runBlocking { activity.services.database.getCartDao().count() } == 1 }
        controller.pause().stop().destroy()
        start()
        waitUntil("the restored cart") { activity.cartState.value.lines.isNotEmpty() }
        // The restored state keeps the discount with its code and holds one copy of the Es Teh
        // line, which prices at 18000.
        assertEquals(CartState(listOf(CartLine.copy(esTeh, 0, 4, 0x37)), AmountDiscount(2000.0, "POTONG2RB"), false), activity.cartState.value)
        assertEquals(18000, activity.cartViewModel.totals.value.total)
    }

    @Test
    fun finishingASaleRecordsItSendsItAndShowsTheReceipt() {
        startPaired()
        fill(PercentDiscount(0.1, null))
        // 10% of 31000 is 3100, so the total is 27900, and 30000 tendered leaves 2100 change.
        pay("tunai", 30000)
        val sheet = receipt()
        assertEquals("Es Teh & Kopi Mbak Sari · Jualan keliling · #001", sheet.text(R.id.tvReceiptMeta))
        val lines = sheet.requireViewById<RecyclerView>(R.id.rvReceiptLines)
        assertEquals("3x Es Teh", lines.row(0).text(R.id.tvLineDesc))
        // Row 1 is Kopi Susu, 2 × 8000 = 16000.
        assertEquals("Rp 16.000", lines.row(1).text(R.id.tvLineTotal))
        assertEquals("Rp 31.000", sheet.text(R.id.tvSubtotalValue))
        assertEquals("-Rp 3.100", sheet.text(R.id.tvDiscountValue))
        assertEquals("Rp 27.900", sheet.text(R.id.tvTotalValue))
        assertEquals("Tunai", sheet.text(R.id.tvPaidLabel))
        assertEquals("Rp 30.000", sheet.text(R.id.tvPaidValue))
        assertEquals("Rp 2.100", sheet.text(R.id.tvChangeValue))
        // The finished sale empties the cart and writes one history row whose JSON carries the
        // discounted total.
        assertTrue(activity.cartState.value.lines.isEmpty())
        assertEquals(27900L, JSONObject(history().single().json).getLong("total"))

        // The upload reaches the stub server after the receipt shows, so it is polled for.
        waitUntil("the sale on the server") { server.sales().isNotEmpty() }
        val sale = server.sales().single()
        assertEquals("biz-sari", sale["businessId"])
        assertEquals("br-alun", sale["branchId"])
        assertEquals(27900.0, (sale["total"] as Number).toDouble(), 0.0)
        assertEquals(2, (sale["items"] as List<*>).size)

        // The new-transaction button dismisses the receipt sheet.
        sheet.requireViewById<View>(R.id.btnNewTx).performClick()
        idle()
        assertTrue(activity.supportFragmentManager.findFragmentByTag("VendorReceiptSheet") == null)
    }

    @Test
    fun theReceiptSheetsArgumentReadsBackFromAParcel() {
        val lines = arrayListOf(ReceiptLine(3, 5000, "Es Teh"), ReceiptLine(2, 8000, "Kopi Susu"))
        val receipt = Receipt("#007", "tunai", "Warung Sari", "Alun-alun", lines, ReceiptTotals(31000, 3100, 1395, 5.0, 2900, 0, 11.0, false, 32195), 35000, 2805, 1_700_000_000_000)
        // The fragment's arguments make a real Parcel round trip: they are written, rewound to
        // position 0, then read with ReceiptParcel's class loader so the Parcelable can be
        // rebuilt.
        val parcel = Parcel.obtain()
        parcel.writeBundle(ReceiptFragment.newInstance(receipt).requireArguments())
        parcel.setDataPosition(0)
        val back = parcel.readBundle(ReceiptParcel::class.java.classLoader)!!.getParcelable<ReceiptParcel>("receipt")!!
        // Mapping the parcelled form back must give a Receipt equal to the one passed in.
        assertEquals(receipt, ReceiptMapper.toReceipt(back))
    }

    @Test
    fun aDiscountComesOffAsAPercentOrAsAnAmountNoMoreThanTheSubtotal() {
        val lines = listOf(esTeh, kopiSusu)
        // Percent: 10% of 31000 = 3100. Amount: 2000 comes off as given. An amount of 50000 is
        // capped at the 31000 subtotal, which leaves a total of 0.
        assertEquals(3100, CartPricing.calculate(CartState(lines, PercentDiscount(0.1, null), false), ChargesInput.DEFAULT).discount)
        assertEquals(2000, CartPricing.calculate(CartState(lines, AmountDiscount(2000.0, null), false), ChargesInput.DEFAULT).discount)
        val all = CartPricing.calculate(CartState(lines, AmountDiscount(50000.0, null), false), ChargesInput.DEFAULT)
        assertEquals(31000L to 0L, all.discount to all.total)
    }

    @Test
    fun serviceAndAddedPpnRaiseTheTotalWhileIncludedPpnOnlyShows() {
        // After the 1000 discount, the base for the charges is 30000.
        val cart = CartState(listOf(esTeh, kopiSusu), AmountDiscount(1000.0, null), false)
        // A 5% service charge gives 1500 and 11% PPN on the 30000 base gives 3300, so the total is
        // 30000 + 1500 + 3300 = 34800.
        val added = CartPricing.calculate(cart, ChargesInput(11.0, false, 5.0, false))
        assertEquals(listOf(1500L, 3300L, 34800L), listOf(added.service, added.tax, added.total))
        // With the last flag true, the 10% is charged on the base plus service: 10% of 31500 =
        // 3150.
        val onService = CartPricing.calculate(cart, ChargesInput(10.0, false, 5.0, true))
        assertEquals(3150L, onService.tax)
        // Included 11% PPN adds nothing to the total: 30000 × 11 / 111 ≈ 2972.97 is shown as 2973,
        // and the total stays 30000.
        val included = CartPricing.calculate(cart, ChargesInput(11.0, true, 0.0, false))
        assertEquals(listOf(0L, 2973L, 30000L), listOf(included.tax, included.taxIncluded, included.total))
    }

    @Test
    fun onlyCashGivesChange() {
        startPaired()
        fill(NoDiscount.INSTANCE)
        // A transfer with 0 tendered still shows the full 31000 as paid and hides the change row.
        // The server receives the method in upper case.
        pay("transfer", 0)
        val sheet = receipt()
        assertEquals("Transfer", sheet.text(R.id.tvPaidLabel))
        assertEquals("Rp 31.000", sheet.text(R.id.tvPaidValue))
        assertFalse(sheet.requireViewById<View>(R.id.rowChange).isShown)
        waitUntil("the sale on the server") { server.sales().isNotEmpty() }
        assertEquals("TRANSFER", server.sales().single()["method"])
    }

    @Test
    fun aSecondCallWhileASaleRunsDoesNothingAndTheOrderCounterAdvances() {
        startPaired()
        fill(NoDiscount.INSTANCE)
        // The second call arrives while the first sale is still running and is ignored, so only
        // one history row exists.
        pay("tunai", 31000)
        pay("tunai", 31000)
        receipt()
        waitUntil("the sale on the server") { server.sales().isNotEmpty() }
        assertEquals(1, history().size)
        fill(NoDiscount.INSTANCE)
        // A second real sale follows once the first has been sent.
        pay("qris", 31000)
        waitUntil("the second sale") { server.sales().size == 2 }
        // The expected code suffixes are -2 and -3, while the history orders are 1 and 2. The
        // counter in prefs reads 3 at once, but the settings store catches up later, hence the
        // wait.
        assertEquals(listOf("-2", "-3"), server.sales().map { (it["code"] as String).takeLast(2) })
        assertEquals(listOf(1, 2), history().map { it.order }.sorted())
        assertEquals(3L, activity.services.prefs.readLong())
        waitUntil("the stored order number") { runBlocking { activity.services.settings.getOrderNo() } == 3 }
    }

    @Test
    fun aSaleOfAnEmptyCartShowsItsErrorAndTheNextSaleGoesThrough() {
        start()
        // An empty cart gives a toast instead of a receipt. The sale that follows still goes
        // through and is recorded once.
        pay("tunai", 0)
        waitUntil("the error") { ShadowToast.getTextOfLatestToast() == "Keranjang kosong" }
        fill(NoDiscount.INSTANCE)
        pay("tunai", 31000)
        receipt()
        assertEquals(1, history().size)
    }
}
