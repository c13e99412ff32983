/*
 * Shows a bottom sheet that takes payment for a sale by cash, bank transfer or QRIS. onViewCreated
 * rebuilds the totals from the fragment arguments, resets two activity-scoped view models and
 * wires the tabs, keypad and buttons. Coroutines tied to the view lifecycle then drive the cash
 * amount, quick-cash chips and QRIS display from view-model state. showPane switches panes and
 * starts or cancels QRIS polling. Proof photos go to cache files whose paths are kept across
 * recreation until a camera result arrives.
 */
package app.camera

import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.FileProvider
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.cart2.Totals
import app.catalog.ClickHandler
import com.dorralin.vendor.MainActivity
import com.dorralin.vendor.VendorApplication
import com.dorralin.vendor.v2.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.button.MaterialButton
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.qrcode.QRCodeWriter
import kotlinx.coroutines.launch
import java.io.File

/**
 * Payment sheet offering cash, bank transfer and QRIS payment.
 */
class PaymentSheetFragment :
    BottomSheetDialogFragment() {

    /**
     * The companion extends VendorPaySheetFactory, so that class's members are reachable through
     * PaymentSheetFragment's name.
     */
    companion object : VendorPaySheetFactory()

    /**
     * Both view models are scoped to the activity, so their state outlives this sheet;
     * onViewCreated resets them for each new sheet.
     */
    val checkoutViewModel: CashPaymentViewModel by activityViewModels()

    val paymentViewModel: QrPaymentViewModel by activityViewModels()

    /**
     * Set in onCreateView and cleared in onDestroyView; every rootView!! lookup throws outside
     * that window.
     */
    @JvmField var rootView: View? = null
    /**
     * Transfer proof passed to finishSale for a transfer payment; showPane clears it whenever the
     * transfer pane opens with a bank account.
     */
    @JvmField var selectedProofPath: String? = null
    /**
     * Set before finishSale in submitQris, so a second call cannot finish the same sale twice.
     */
    var proofSubmitted: Boolean = false

    /**
     * Paths of captures in progress, saved in onSaveInstanceState so a camera result still finds
     * its file after the fragment is recreated.
     */
    @JvmField var pendingProofPath: String? = null
    @JvmField var pendingTransferProofPath: String? = null

    /**
     * Tapping a chip replaces the entered amount with the chip's amount.
     */
    @JvmField val quickCashAdapter = QuickCashAdapter { amount ->
        checkoutViewModel.amountState.value = amount
    }

    /**
     * A QRIS proof photo settles the QRIS payment with the photo as its proof. The pending path is
     * cleared on every result, so a cancelled capture cannot leave a stale path for the next one.
     */
    val photoLauncher = registerForActivityResult(ActivityResultContracts.TakePicture(), PaymentProofCallback(this, 0) as ActivityResultCallback<Boolean>)

    /**
     * A separate TakePicture registration, so its result reaches PaymentProofCallback case 1
     * rather than photoLauncher's case 0.
     */
    val imageLauncher = registerForActivityResult(ActivityResultContracts.TakePicture(), PaymentProofCallback(this, 1) as ActivityResultCallback<Boolean>)

    /**
     * Asks for the camera permission; a grant runs the pending paymentCallback.
     */
    val cameraPermissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission(), PaymentProofCallback(this, 2) as ActivityResultCallback<Boolean>)

    @JvmField var paymentCallback: (() -> Unit)? = null


    fun getQrisCreateButton(): MaterialButton {
        return rootView!!.findViewById(R.id.btnQrisCreate)
    }

    /**
     * Prefers a parent fragment that implements PaySheetHost and falls back to the activity;
     * returns null if neither does.
     */
    fun getPaymentHost(): PaySheetHost? {
        return parentFragment as? PaySheetHost ?: activity as? PaySheetHost
    }

    /**
     * Encodes the text as a 400×400 QR matrix with a one-module margin, then copies it pixel by
     * pixel into an RGB_565 bitmap; any exception during encoding returns null instead.
     */
    fun createQrCodeBitmap(string: String?): Bitmap? {
        return try {
            val width = 400
            val height = 400
            val bitMatrix = QRCodeWriter().encode(string, BarcodeFormat.QR_CODE, width, height, mapOf(EncodeHintType.MARGIN to 1))
            val pixels = IntArray(width * height)
            for (y in 0 until height) {
                // The pixel array is row-major, so row y starts at y * width, for example 800 for
                // row 2.
                val offset = y * width
                for (x in 0 until width) {
                    pixels[offset + x] = if (bitMatrix.get(x, y)) Color.BLACK else Color.WHITE
                }
            }
            val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565)
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height)
            bitmap
        } catch (e: Exception) {
            null
        }
    }

    fun getQrisHint(): TextView {
        return rootView!!.findViewById(R.id.qrisHint)
    }

    /**
     * attachToRoot is false because the fragment manager attaches the returned view itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val inflated = inflater.inflate(R.layout.sheet_pay, container, false)
        rootView = inflated
    return inflated
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The activity-scoped view model outlives this view, so polling must be cancelled here.
        paymentViewModel.cancelPoll()
        rootView = null
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        if (pendingProofPath != null) {
            outState.putString("pendingProofPath", pendingProofPath)
        }
        if (pendingTransferProofPath != null) {
            outState.putString("pendingTransferProofPath", pendingTransferProofPath)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // With no saved state both paths become null, which discards stale paths from an earlier
        // view.
        pendingProofPath = savedInstanceState?.getString("pendingProofPath")
        pendingTransferProofPath = savedInstanceState?.getString("pendingTransferProofPath")

        val arg = requireArguments()
        // Missing Bundle keys read as 0, 0.0 or false, and a missing discountCode reads as an
        // empty string.
        val payment = Totals(
            arg.getLong("subtotal"),
            arg.getLong("discount"),
            arg.getDouble("discountRaw"),
            arg.getString("discountCode", ""),
            arg.getLong("service"),
            arg.getLong("tax"),
            arg.getLong("taxIncluded"),
            arg.getDouble("taxRate"),
            arg.getBoolean("taxInclusive"),
            arg.getDouble("serviceRate"),
            arg.getLong("total")
        )
        checkoutViewModel.payment = payment
        // The cash input starts at zero for each new view.
        checkoutViewModel.amountState.value = 0L

        // Compute quick-cash options
        val total = payment.total
        // The first candidate is always the exact total, and it is flagged as the first chip. Each
        // denomination then adds the total rounded up to its next multiple, and each note larger
        // than the total is added. Duplicates are skipped and only the first four are kept. For a
        // total of 37500 this gives 37500, 40000 and 50000, skips 40000 again, then adds 100000.
        // For a total of 5000 it gives 5000, 10000, 20000 and 50000, and 100000 is cut by take(4).
        // The list is not guaranteed to be ascending: 41000 yields 50000 before 60000 is added.
        val denominations = listOf(10000L, 20000L, 50000L)
        val candidates = mutableListOf(total)
        for (denom in denominations) {
            val suggested = ((total + denom - 1) / denom) * denom
            if (suggested > total && candidates.contains(suggested).not()) {
                candidates.add(suggested)
            }
        }
        for (note in listOf(10000L, 20000L, 50000L, 100000L)) {
            if (note > total && candidates.contains(note).not()) {
                candidates.add(note)
            }
        }
        val items = candidates.take(4).mapIndexed { i, amount ->
            QuickCashItem(amount, i == 0)
        }
        checkoutViewModel.itemsState.value = items

        val tvBillTotal = rootView!!.findViewById<TextView>(R.id.tvBillTotal)
        tvBillTotal.text = MainActivity.formatRupiah(payment.total)

        // An earlier sheet's order, paid flag or QR state would otherwise carry over through the
        // shared view model.
        paymentViewModel.total = payment.total
        paymentViewModel.cancelPoll()
        paymentViewModel.orderId = null
        paymentViewModel.isLoading = false
        paymentViewModel.isPaid = false
        paymentViewModel.mutableState.value = IdleState.INSTANCE

        val app = (requireActivity().application as VendorApplication).services
        val catalog = app.catalogRepository
        // Either value may be null when the catalog has no QRIS configured.
        paymentViewModel.qrText = catalog.qris?.raw
        paymentViewModel.qrType = catalog.qrisMode

        // Tab buttons
        rootView!!.findViewById<MaterialButton>(R.id.tabTunai).apply {
            setOnClickListener { showPane(PaymentMethod.TUNAI) }
        }
        rootView!!.findViewById<MaterialButton>(R.id.tabTransfer).apply {
            setOnClickListener { showPane(PaymentMethod.TRANSFER) }
        }
        rootView!!.findViewById<MaterialButton>(R.id.tabQris).apply {
            setOnClickListener { showPane(PaymentMethod.QRIS) }
        }

        // Keypad — each key sends its label to the cash input
        val keyIds = listOf(
            R.id.key0, R.id.key1, R.id.key2, R.id.key3, R.id.key4,
            R.id.key5, R.id.key6, R.id.key7, R.id.key8, R.id.key9,
            R.id.key000, R.id.keyDel
        )
        // Each listed id maps to a label; the else branch only guards ids outside this list.
        for (id in keyIds) {
            val key = when {
                id == R.id.key000 -> "000"
                id == R.id.keyDel -> "del"
                id == R.id.key0 -> "0"
                id == R.id.key1 -> "1"
                id == R.id.key2 -> "2"
                id == R.id.key3 -> "3"
                id == R.id.key4 -> "4"
                id == R.id.key5 -> "5"
                id == R.id.key6 -> "6"
                id == R.id.key7 -> "7"
                id == R.id.key8 -> "8"
                id == R.id.key9 -> "9"
                else -> null
            }
            if (key != null) {
                val btn = rootView!!.findViewById<View>(id)
                btn.setOnClickListener(ClickHandler(this, 2, key))
            }
        }

        // The sale is finished as "tunai" only once the amount entered covers the total.
        rootView!!.findViewById<MaterialButton>(R.id.btnConfirmTunai).setOnClickListener(PaySheetClickListener(this, 3))

        // RecyclerView
        val rv = rootView!!.findViewById<RecyclerView>(R.id.rvQuickCash)
        // A horizontal, non-reversed row of chips.
        rv.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        rv.adapter = quickCashAdapter

        // QRIS pane
        getQrisCreateButton().setOnClickListener {
            paymentViewModel.requestQr()
        }
        getQrisManualButton().setOnClickListener(PaySheetClickListener(this, 5))
        rootView!!.findViewById<View>(R.id.btnCopyTransfer).setOnClickListener(PaySheetClickListener(this, 6))

        rootView!!.findViewById<View>(R.id.btnTransferProof).setOnClickListener(PaySheetClickListener(this, 7))

        // Does nothing without a payment. Otherwise it finishes through MainActivity with
        // selectedProofPath, which may be null when no proof was chosen.
        rootView!!.findViewById<View>(R.id.btnConfirmTransfer).setOnClickListener {
            val payment = checkoutViewModel.payment ?: return@setOnClickListener
            (requireActivity() as MainActivity).finishSale(
                "transfer", payment.total, payment, selectedProofPath
            )
            dismiss()
        }

        // Observe view-model state: the amount entered and the quick-cash chips, then the QRIS state.
        viewLifecycleOwner.lifecycleScope.launch(block = StateCollectLambda(this))

        // The second collector runs alongside the first; both are cancelled when the view is
        // destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            paySheetFlowObserver(this@PaymentSheetFragment)
        }

        // The sheet opens on the cash pane, which also cancels any QRIS poll.
        showPane(PaymentMethod.TUNAI)
    }

    fun getQrisImage(): ImageView {
        return rootView!!.findViewById(R.id.qrisImg)
    }

    fun getQrisString(): ImageView {
        return rootView!!.findViewById(R.id.qrisString)
    }

    /**
     * Hides all three panes, shows the chosen one, and marks only its tab as selected.
     */
    fun showPane(method: PaymentMethod) {
        listOf(R.id.paneTunai, R.id.paneTransfer, R.id.paneQris).forEach { id ->
            rootView!!.findViewById<View>(id).visibility = View.GONE
        }
        rootView!!.findViewById<View>(
            when (method) {
                PaymentMethod.TUNAI -> R.id.paneTunai
                PaymentMethod.TRANSFER -> R.id.paneTransfer
                PaymentMethod.QRIS -> R.id.paneQris
            }
        ).visibility = View.VISIBLE

        rootView!!.findViewById<MaterialButton>(R.id.tabTunai).isSelected =
            method == PaymentMethod.TUNAI
        rootView!!.findViewById<MaterialButton>(R.id.tabTransfer).isSelected =
            method == PaymentMethod.TRANSFER
        rootView!!.findViewById<MaterialButton>(R.id.tabQris).isSelected =
            method == PaymentMethod.QRIS

        // The bank account is re-read from the catalog on each switch to transfer. A null account
        // shows the empty message instead of the details.
        if (method == PaymentMethod.TRANSFER) {
            // Load bank account
            val app = (requireActivity().application as VendorApplication).services
            val bank = app.catalogRepository.bankAccount
            if (bank == null) {
                rootView!!.findViewById<View>(R.id.transferDetails).visibility = View.GONE
                rootView!!.findViewById<View>(R.id.tvTransferEmpty).visibility = View.VISIBLE
            } else {
                rootView!!.findViewById<View>(R.id.tvTransferEmpty).visibility = View.GONE
                rootView!!.findViewById<View>(R.id.transferDetails).visibility = View.VISIBLE
                rootView!!.findViewById<TextView>(R.id.tvTransferBank).text = bank.bankName
                rootView!!.findViewById<TextView>(R.id.tvTransferAccount).text =
                    bank.accountNumber
                val holder = bank.accountHolder
                // The holder label and value are shown only for a non-blank holder; null or blank
                // hides both.
                if (!holder.isNullOrBlank()) {
                    rootView!!.findViewById<View>(R.id.tvTransferHolderLabel).visibility =
                        View.VISIBLE
                    rootView!!.findViewById<TextView>(R.id.tvTransferHolder).apply {
                        visibility = View.VISIBLE
                        text = holder
                    }
                } else {
                    rootView!!.findViewById<View>(R.id.tvTransferHolderLabel).visibility =
                        View.GONE
                    rootView!!.findViewById<TextView>(R.id.tvTransferHolder).visibility =
                        View.GONE
                }
                // Opening the transfer pane drops any previously chosen proof and hides its
                // preview.
                selectedProofPath = null
                rootView!!.findViewById<ImageView>(R.id.imgTransferProof).visibility =
                    View.GONE
            }
        }
        // Leaving QRIS stops polling. Entering QRIS requests a code only from the idle state, so
        // an existing code or payment is kept.
        if (method != PaymentMethod.QRIS) {
            paymentViewModel.cancelPoll()
        } else if (paymentViewModel.state.value is IdleState) {
            paymentViewModel.requestQr()
        }
    }

    fun getQrisProgress(): View {
        return rootView!!.findViewById(R.id.qrisProgress)
    }

    fun getQrisCodeContainer(): View {
        return rootView!!.findViewById(R.id.qrisCodeContainer)
    }

    fun getQrisManualButton(): MaterialButton {
        return rootView!!.findViewById(R.id.btnQrisManual)
    }

    /**
     * Returns silently if there is no payment or host. The proof image is taken from the current
     * state only when that state is PaidState, and is null otherwise.
     */
    fun submitQris() {
        if (proofSubmitted) return
        val payment = checkoutViewModel.payment ?: return
        val paySheetHost = getPaymentHost() ?: return
        proofSubmitted = true
        val proof = (paymentViewModel.state.value as? PaidState)?.proofImage
        paySheetHost.finishSale("qris", payment.total, payment, proof)
        dismiss()
    }

    /**
     * Both views are hidden first. A non-empty image goes to qrisImageLoader; otherwise a
     * non-empty QR string is encoded locally. With neither, both views stay hidden.
     */
    fun showQris(image: String?, qr: String?) {
        getQrisImage().visibility = View.GONE
        getQrisString().visibility = View.GONE
        if (!image.isNullOrEmpty()) {
            viewLifecycleOwner.lifecycleScope.launch {
                qrisImageLoader(this@PaymentSheetFragment, qr, image)
            }
        } else if (!qr.isNullOrEmpty()) {
            viewLifecycleOwner.lifecycleScope.launch {
                // If encoding fails, the bitmap is null and the image view is shown with no image.
                val bitmap = createQrCodeBitmap(qr)
                getQrisImage().setImageBitmap(bitmap)
                getQrisImage().visibility = View.VISIBLE
            }
        }
    }

    /**
     * The file name uses System.nanoTime so each capture gets a new file under cache/proofs.
     * setPath runs before the URI is built, so the caller holds the path even when the URI lookup
     * then fails. The authority must match a FileProvider declared for the package; any exception
     * makes the result null.
     */
    fun createProofUri(setPath: (String) -> Unit): Uri? = runCatching {
        val cacheDir = File(requireContext().cacheDir, "proofs")
        cacheDir.mkdirs()
        val file = File(cacheDir, "proof_${System.nanoTime()}.jpg")
        setPath(file.absolutePath)
        FileProvider.getUriForFile(
            requireContext(),
            "${requireContext().packageName}.fileprovider",
            file
        )
    }.getOrNull()
}
