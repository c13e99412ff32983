/*
 * Handles clicks on the payment sheet's controls, with the index given at construction choosing
 * the action, so one listener class serves every button. Indices 0 to 2 switch the visible payment
 * pane. Index 3 and the fallthrough case finish a cash or transfer sale through the payment host
 * and then dismiss the sheet. The other indices request a QR, confirm a manual payment, copy the
 * bank account number or open the camera. A camera action runs at once when permission is already
 * granted; otherwise it is stored in paymentCallback before the permission request is launched.
 */
package app.camera

import android.Manifest
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.pm.PackageManager
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.dorralin.vendor.VendorApplication

/**
 * Any index outside 0 to 7 is handled as a transfer settlement by the else branch.
 */
class PaySheetClickListener(
    val fragment: PaymentSheetFragment,
    val index: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val frag = this.fragment
        when (index) {
            0 -> {
                frag.showPane(PaymentMethod.TUNAI)
            }
            1 -> {
                frag.showPane(PaymentMethod.TRANSFER)
            }
            2 -> {
                frag.showPane(PaymentMethod.QRIS)
            }
            3 -> {
                // CASH SETTLEMENT:
                // Guard: skip finishSale until the payment is computed and the received amount covers it.
                val vm = frag.checkoutViewModel
                // st is compared against pay.total: with a total of 50000, a received amount of
                // 40000 does nothing, while 50000 or more finishes the sale.
                val st = vm.amountState.value
                val pay = vm.payment
                if (pay != null && st >= pay.total) {
                    // tendered comes from the amount flow rather than from the total, so a cash
                    // sale records what was received.
                    val tendered = vm.amount.value
                    val totals = frag.checkoutViewModel.payment
                    if (totals != null) {
                        // With no host the sale is not finished and nothing is shown.
                        val host = frag.getPaymentHost() ?: return
                        host.finishSale(
                            method = "tunai",
                            tendered = tendered,
                            totals = totals,
                            proofPath = null
                        )
                        // dismiss runs only after finishSale has returned.
                        frag.dismiss()
                    }
                }
            }
            4 -> {
                frag.paymentViewModel.requestQr()
            }
            5 -> {
                val qrVm = frag.paymentViewModel
                val st = qrVm.state.value
                // In manual fallback this button marks the order paid; the isPaid check keeps a
                // second tap from setting PaidState again, and the poll is cancelled so a later
                // poll result cannot replace it.
                if (st is ManualFallbackState) {
                    if (!qrVm.isPaid) {
                        qrVm.isPaid = true
                        qrVm.cancelPoll()
                        // The first argument is false here, while the status poller passes true
                        // when the server reports PAID.
                        qrVm.mutableState.value = PaidState(false, qrVm.total, qrVm.orderId, null)
                    }
                } else {
                    // Outside manual fallback this button opens the camera with action 0,
                    // following the permission flow described above.
                    val cb = CameraLaunchAction(frag, 0)
                    if (ContextCompat.checkSelfPermission(frag.requireContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                        cb.invoke()
                    } else {
                        frag.paymentCallback = cb
                        frag.cameraPermissionLauncher.launch(Manifest.permission.CAMERA)
                    }
                }
            }
            6 -> {
                // Salin nomor rekening ke clipboard
                val app = (frag.requireActivity().application as VendorApplication).services
                // With no bank account configured the click returns without copying anything and
                // without showing a toast.
                val bank = app.catalogRepository.bankAccount ?: return
                val cm = frag.requireContext().getSystemService(Context.CLIPBOARD_SERVICE)
                        // If the cast fails, cm is null and nothing is copied, but the toast on
                        // the next lines is still shown.
                        as? ClipboardManager
                cm?.setPrimaryClip(
                    ClipData.newPlainText("rekening", bank.accountNumber)
                )
                Toast.makeText(frag.requireContext(), "Nomor rekening disalin", Toast.LENGTH_SHORT).show()
            }
            7 -> {
                // Uses the same permission flow as index 5, but with camera action 1.
                val cb = CameraLaunchAction(frag, 1)
                if (ContextCompat.checkSelfPermission(frag.requireContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                    cb.invoke()
                } else {
                    frag.paymentCallback = cb
                    frag.cameraPermissionLauncher.launch(Manifest.permission.CAMERA)
                }
            }
            else -> {
                // A transfer records the full total as tendered and attaches the selected proof
                // path, and unlike cash it has no amount check.
                val totals = frag.checkoutViewModel.payment
                if (totals != null) {
                    val host = frag.getPaymentHost() ?: return
                    host.finishSale(
                        method = "transfer",
                        tendered = totals.total,
                        totals = totals,
                        proofPath = frag.selectedProofPath
                    )
                    frag.dismiss()
                }
            }
        }
    }
}
