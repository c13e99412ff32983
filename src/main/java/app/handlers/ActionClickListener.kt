package app.handlers

import android.view.View
import androidx.fragment.app.Fragment
import app.receipt.ReceiptFragment
import app.session.SessionHost
import app.zalvomex.ParkedSheetFragment

/** A button's action by id, acting on a [target]. */
class ActionClickListener(private val actionId: Int, private val target: Any?) : View.OnClickListener {
    override fun onClick(view: View) {
        when (actionId) {
            // The receipt sheet's "Transaksi baru": close it and tell its presenter.
            4 -> (target as ReceiptFragment).run {
                dismiss()
                presenter?.invoke()
            }
            // "Tutup Sesi" on the Sesi tab: the host opens the close dialog.
            5 -> (target as? SessionHost)?.closeSession()
            // The Sesi tab's parked-orders row opens the parked orders sheet.
            6 -> ParkedSheetFragment().show((target as Fragment).requireActivity().supportFragmentManager, "ParkedSheetFragment")
        }
    }
}
