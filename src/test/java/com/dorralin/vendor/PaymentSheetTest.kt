/*
 * Reaches PaymentSheetFragment by the real path: pairing by code, setting cartState, showing
 * CartFragment and pressing Pay. It then drives the sheet's cash keypad, quick-cash chips and
 * transfer and QRIS tabs. Here idle moves the main looper's clock on by 100 ms per turn so delayed
 * work such as polling runs, and waitUntil allows twenty seconds. assertSaleFinished checks that
 * the sheet closed, the receipt's label and the single sale the server recorded. takePhoto plays
 * the camera, and crc16 builds QRIS checksums so static payloads can be compared exactly.
 */
package com.dorralin.vendor

import android.Manifest
import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Bitmap
import android.net.ConnectivityManager
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.RecyclerView
import app.camera.DynamicQrState
import app.camera.PaymentSheetFragment
import app.camera.StaticQrState
import app.cart2.CartLine
import app.cart2.CartState
import app.cart2.NoDiscount
import app.cart.CartFragment
import com.dorralin.core.net.model.QrisConfig
import com.dorralin.vendor.v2.R
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetwork
import java.io.File
import java.time.Duration

/** The payment sheet opened on a cart of 3 Es Teh and 1 Nasi Uduk (Rp 27.000), against the stub server. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.dorralin.vendor"], shadows = [StoredBaseUrl::class])
class PaymentSheetTest {
    private val server get() = StoredBaseUrl.server
    private lateinit var controller: ActivityController<MainActivity>
    private val activity get() = controller.get()
    private lateinit var sheet: PaymentSheetFragment

    @After fun stop() {
        StoredBaseUrl.stopServer()
        // FileProvider keeps each authority's roots in a static cache, which would point the next test at this one's cache dir.
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
    }

    // Each turn lets the main looper's clock run on, so the poll's and the sheet's delays pass.
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

    private fun waitUntil(what: String, condition: () -> Boolean) {
        // The limit is twenty seconds, longer than in the other tests, because QRIS polling and
        // pairing both go through the server.
        val end = System.currentTimeMillis() + 20_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            Thread.sleep(20)
            idle()
        }
    }

    /**
     * requireView throws once the sheet's view is gone, so these helpers only work while the sheet
     * is open.
     */
    private fun view(id: Int) = sheet.requireView().findViewById<View>(id)!!
    private fun text(id: Int) = (view(id) as TextView).text.toString()
    private fun click(id: Int) = view(id).performClick().also { idle() }
    /**
     * Presses the keys in order, idling after each one, just as separate taps would.
     */
    private fun keys(vararg ids: Int) = ids.forEach { click(it) }

    /** Pairs as a person does, with the network up, then pays the cart (3 Es Teh, 1 Nasi Uduk) from the cart sheet. */
    private fun openSheet(beforeSheet: (MainActivity) -> Unit = {}) {
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        idle()
        val cm = activity.getSystemService(ConnectivityManager::class.java)!!
        // Every callback the app registered with ConnectivityManager is told a network is
        // available. The active network is used, or a new shadow network if none exists, so the
        // app sees itself online before pairing.
        shadowOf(cm).networkCallbacks.forEach { it.onAvailable(cm.activeNetwork ?: ShadowNetwork.newInstance(1)) }
        activity.findViewById<TextView>(R.id.etCode)!!.text = "WARUNG01"
        activity.findViewById<View>(R.id.btnPair)!!.performClick()
        // Pairing counts as finished once the catalog has loaded the bank account, which the
        // transfer tab also needs.
        waitUntil("the catalog") { activity.services.catalogRepository.bankAccount != null }
        // Three lines at 5000 plus one at 12000 give 15000 + 12000 = 27000, the total every
        // assertion expects.
        activity.cartState.value = CartState(
            listOf(CartLine("p-esteh", "Es Teh", 5000, 3, 5000, null), CartLine("p-nasiuduk", "Nasi Uduk", 12000, 1, 12000, null)),
            NoDiscount.INSTANCE, false,
        )
        // The hook runs after the cart is set but before the sheet exists, so configuration it
        // changes, such as the static QRIS mode, is read when the sheet builds.
        beforeSheet(activity)
        CartFragment().show(activity.supportFragmentManager, "cart")
        idle()
        // The cart sheet's Pay button opens the payment sheet under the tag "VendorPaySheet".
        activity.supportFragmentManager.findFragmentByTag("cart")!!.requireView().findViewById<View>(R.id.btnPay)!!.performClick()
        idle()
        sheet = activity.supportFragmentManager.findFragmentByTag("VendorPaySheet") as PaymentSheetFragment
    }

    /** The sheet is gone, the receipt shows the way it was paid, and the sale reached the server. */
    private fun assertSaleFinished(paidLabel: String, method: String) {
        waitUntil("the receipt") { activity.supportFragmentManager.findFragmentByTag("VendorReceiptSheet") != null }
        // A null view means the payment sheet's view was destroyed, that is, the sheet was
        // dismissed.
        assertNull(sheet.view)
        val receipt = activity.supportFragmentManager.findFragmentByTag("VendorReceiptSheet")!!.requireView()
        assertEquals(paidLabel, receipt.findViewById<TextView>(R.id.tvPaidLabel)!!.text.toString())
        waitUntil("the sale on the server") { server.sales().isNotEmpty() }
        assertEquals(method, server.sales().single()["method"])
        // The total is read as a Number and compared as a Double, so it passes whether the JSON
        // value arrives as an integer or as a decimal.
        assertEquals(27000.0, (server.sales().single()["total"] as Number).toDouble(), 0.0)
    }

    /** Plays the camera app: writes a photo where the sheet asked for one, then returns OK. */
    private fun takePhoto() {
        // The sheet's camera request must be the most recent activity started for a result.
        val request = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, request.action)
        // The sheet sets one of these two paths, depending on whether the proof is for QRIS or for
        // a transfer.
        val path = sheet.pendingProofPath ?: sheet.pendingTransferProofPath!!
        // Writes a real 40×30 JPEG so the sheet can decode and show the photo.
        File(path).outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, null)
        idle()
    }

    @Test
    fun cashWithTheKeypadFinishesTheSaleAsTunai() {
        openSheet()
        assertEquals("Rp 27.000", text(R.id.tvBillTotal))
        // The keys 3, 0 and 000 enter 30000, and the change is 30000 − 27000 = 3000.
        keys(R.id.key3, R.id.key0, R.id.key000)
        assertEquals("Rp 3.000", text(R.id.tvKembalianValue))
        click(R.id.btnConfirmTunai)
        assertSaleFinished("Tunai", "CASH")
        val receipt = activity.supportFragmentManager.findFragmentByTag("VendorReceiptSheet")!!.requireView()
        assertEquals("Rp 3.000", receipt.findViewById<TextView>(R.id.tvChangeValue)!!.text.toString())
    }

    @Test
    fun cashBelowTheTotalShowsTheShortfallAndKeepsConfirmDisabled() {
        openSheet()
        // With no cash entered, confirm starts disabled.
        assertFalse(view(R.id.btnConfirmTunai).isEnabled)
        // An entry of 26000 is 1000 short, so the label turns to "Kurang" and the value to −1000.
        keys(R.id.key2, R.id.key6, R.id.key000)
        assertEquals("Rp 26.000", text(R.id.tvCashEntry))
        assertEquals("Kurang", text(R.id.tvKembalianLabel))
        assertEquals("Rp -1.000", text(R.id.tvKembalianValue))
        assertFalse(view(R.id.btnConfirmTunai).isEnabled)
        // The press leaves finishSaleViewModel.status null and the sheet open, so no sale starts
        // while the cash is short.
        click(R.id.btnConfirmTunai)
        assertNull(activity.finishSaleViewModel.status.value)
        assertNotNull(sheet.view)
        // Four deletions take 26000 to 2600, 260, 26 and 2, then 7 and 000 make 27000, exactly the
        // total.
        keys(R.id.keyDel, R.id.keyDel, R.id.keyDel, R.id.keyDel, R.id.key7, R.id.key000)
        assertEquals("Rp 27.000", text(R.id.tvCashEntry))
        assertEquals("Kembalian", text(R.id.tvKembalianLabel))
        assertTrue(view(R.id.btnConfirmTunai).isEnabled)
    }

    @Test
    fun quickCashChipsOfferTheExactTotalThenRoundAmounts() {
        openSheet()
        val chips = view(R.id.rvQuickCash) as RecyclerView
        val labels = (0 until chips.childCount).map { (chips.getChildAt(it) as TextView).text.toString() }
        assertEquals(listOf("Uang pas", "Rp 30.000", "Rp 40.000", "Rp 50.000"), labels)
        // The third chip is Rp 40.000, which leaves 40000 − 27000 = 13000 in change.
        chips.getChildAt(2).performClick()
        idle()
        assertEquals("Rp 40.000", text(R.id.tvCashEntry))
        assertEquals("Rp 13.000", text(R.id.tvKembalianValue))
        // Past 99.999.999 a key is ignored.
        keys(R.id.key000, R.id.key000)
        assertEquals("Rp 40.000.000", text(R.id.tvCashEntry))
    }

    @Test
    fun transferShowsTheAccountCopiesItTakesAProofAndFinishesTheSale() {
        openSheet()
        // The camera permission is granted before the proof button is pressed, so the button can
        // go straight to the camera.
        shadowOf(activity.application).grantPermissions(Manifest.permission.CAMERA)
        click(R.id.tabTransfer)
        // The bank, account and holder come from the account the catalog loaded during pairing.
        assertEquals("BRI", text(R.id.tvTransferBank))
        assertEquals("000100020003", text(R.id.tvTransferAccount))
        assertEquals("Sari Wulandari", text(R.id.tvTransferHolder))
        click(R.id.btnCopyTransfer)
        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("000100020003", clipboard.primaryClip!!.getItemAt(0).text.toString())
        click(R.id.btnTransferProof)
        takePhoto()
        assertEquals(View.VISIBLE, view(R.id.imgTransferProof).visibility)
        assertNotNull((view(R.id.imgTransferProof) as ImageView).drawable)
        // The proof path is captured before confirming, to compare with the image the server
        // receives.
        val proof = sheet.selectedProofPath!!
        click(R.id.btnConfirmTransfer)
        assertSaleFinished("Transfer", "TRANSFER")
        waitUntil("the proof on the server") { server.proofs().isNotEmpty() }
        assertEquals(proof, server.proofs().single()["image"])
    }

    @Test
    fun qrisShowsTheServersCodeAndFinishesOnceThePayerHasPaid() {
        openSheet()
        click(R.id.tabQris)
        // DynamicQrState appears only after the server answers, and the image is shown after that.
        waitUntil("the server's QR") { sheet.paymentViewModel.state.value is DynamicQrState }
        waitUntil("the QR image") { view(R.id.qrisImg).visibility == View.VISIBLE }
        // The hint carries a deadline time, so only its shape is matched.
        assertTrue(text(R.id.qrisHint).matches(Regex("Scan sebelum \\d\\d:\\d\\d — menunggu pembayaran...")))
        // Unpaid, the poll goes on.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        assertTrue(sheet.paymentViewModel.state.value is DynamicQrState)
        // Marks the server order paid by the order id from the current state; the next poll then
        // finishes the sale.
        assertTrue(server.markQrisPaid((sheet.paymentViewModel.state.value as DynamicQrState).orderId))
        assertSaleFinished("QRIS", "QRIS")
    }

    @Test
    fun qrisWithTheServerDownFallsBackToMarkingItPaid() {
        openSheet()
        // With the server stopped before the QRIS tab opens, the sheet offers manual confirmation
        // instead of a dynamic code.
        server.stop()
        click(R.id.tabQris)
        waitUntil("the fallback") { text(R.id.qrisHint) == "QRIS online tidak tersedia. Pakai konfirmasi manual." }
        assertEquals("Tandai lunas manual", text(R.id.btnQrisManual))
        click(R.id.btnQrisManual)
        waitUntil("the receipt") { activity.supportFragmentManager.findFragmentByTag("VendorReceiptSheet") != null }
        val receipt = activity.supportFragmentManager.findFragmentByTag("VendorReceiptSheet")!!.requireView()
        assertEquals("QRIS", receipt.findViewById<TextView>(R.id.tvPaidLabel)!!.text.toString())
        // The sale cannot be uploaded, so it waits in the outbox as one pending row.
        waitUntil("the kept sale") { runBlocking { activity.services.database.getSaleOutboxDao().countPending() } == 1 }
    }

    @Test
    fun aStaticQrGetsTheAmountAndAProofPhotoFinishesTheSale() {
        // A static payload, fields "tag length value", its CRC (tag 63) over all before its value.
        val body = "000201010211" + "26350014ID.CO.QRIS.WWW0213ID10200000001" + "5303360" + "5802ID" + "5910WARUNGSARI" + "6007JAKARTA" + "6304"
        // The stored payload gets its CRC appended, and the mode is set to "static" so the sheet
        // uses it rather than asking the server.
        openSheet { it.services.catalogRepository.qris = QrisConfig(staticPayload = body + crc16(body)); it.services.catalogRepository.qrisMode = "static" }
        shadowOf(activity.application).grantPermissions(Manifest.permission.CAMERA)
        click(R.id.tabQris)
        // In static mode the state is read right after the click with no wait, so it is already a
        // StaticQrState.
        val qr = (sheet.paymentViewModel.state.value as StaticQrState).qrString
        // The expected string changes the second field's value from 11 to 12 and inserts
        // "540527000" (tag 54, length 05, value 27000, the cart total). Its CRC is then computed
        // again over everything up to "6304".
        val expected = "000201010212" + "26350014ID.CO.QRIS.WWW0213ID10200000001" + "5303360" + "540527000" + "5802ID" + "5910WARUNGSARI" + "6007JAKARTA" + "6304"
        assertEquals(expected + crc16(expected), qr)
        waitUntil("the QR image") { view(R.id.qrisImg).visibility == View.VISIBLE }
        assertEquals("Foto bukti & selesai", text(R.id.btnQrisManual))
        click(R.id.btnQrisManual)
        takePhoto()
        assertSaleFinished("QRIS", "QRIS")
        waitUntil("the proof on the server") { server.proofs().isNotEmpty() }
        // The proof the server stores carries the sale amount of 27000.
        assertEquals(27000.0, (server.proofs().single()["amount"] as Number).toDouble(), 0.0)
    }

    // CRC-16/CCITT-FALSE, as QRIS payloads carry it.
    private fun crc16(text: String): String {
        // The register starts at 0xFFFF, and the string's bytes (UTF-8) are fed bit by bit, most
        // significant bit first.
        var crc = 0xFFFF
        for (b in text.toByteArray()) for (i in 7 downTo 0) {
            // If the input bit differs from the register's top bit, the shifted register is XORed
            // with 0x1021. Masking with 0xFFFF keeps it at 16 bits.
            val bit = (b.toInt() shr i and 1) xor (crc shr 15 and 1)
            crc = (crc shl 1 and 0xFFFF) xor (if (bit == 1) 0x1021 else 0)
        }
        // The result is four uppercase hex digits, padded with zeros, as the payload expects after
        // "6304".
        return "%04X".format(crc)
    }
}
