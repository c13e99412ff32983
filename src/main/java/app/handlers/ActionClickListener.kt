package app.handlers

import android.view.View
import app.receipt.ReceiptFragment

/** A button's action by id: 4 is the receipt sheet's "Transaksi baru" (close it and tell its presenter). */
class ActionClickListener(private val actionId: Int, private val target: Any?) : View.OnClickListener {
    override fun onClick(view: View) {
        when (actionId) {
            4 -> (target as ReceiptFragment).run {
                dismiss()
                presenter?.invoke()
            }
        }
    }
}
