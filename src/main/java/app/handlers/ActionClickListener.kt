package app.handlers

import android.view.View
import app.receipt.ReceiptFragment
import app.session.SessionHost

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
        }
    }
}
