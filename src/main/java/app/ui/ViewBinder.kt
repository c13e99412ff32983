package app.ui

import android.view.View

/** Child lookup for the hand-built view bindings. */
object ViewBinder {
    @JvmStatic
    fun find(root: View, id: Int): View? = root.findViewById(id)
}
