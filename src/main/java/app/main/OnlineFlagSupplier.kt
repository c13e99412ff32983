/*
 * Returns true only when slot 0 of the shared array holds a monitor whose isOnline is true, and
 * false while the slot is empty.
 */
package app.main

import app.sync.ConnectivityMonitor

class OnlineFlagSupplier(private val holders: Array<ConnectivityMonitor?>, private val index: Int) : () -> Boolean {
    override fun invoke(): Boolean = holders[0]?.isOnline == true
}
