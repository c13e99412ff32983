package app.handlers

import android.view.View
import app.session.SessionHost

/** One click listener for buttons that act on a [target]; [actionId] says which action. */
class ActionClickListener(private val actionId: Int, private val target: Any?) : View.OnClickListener {
    override fun onClick(v: View) {
        when (actionId) {
            // "Tutup Sesi" on the Sesi tab: the host opens the close dialog.
            5 -> (target as? SessionHost)?.closeSession()
        }
    }
}
