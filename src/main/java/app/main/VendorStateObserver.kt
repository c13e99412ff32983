package app.main

import com.dorralin.vendor.MainActivity

/**
 * Collects the vendor state and applies each value to the activity.
 * Never returns normally.
 */
internal suspend fun MainActivity.observeVendorState() {
    // Runs in the caller's coroutine. Cancelling that coroutine is the only way to stop it.
    tabController.state.collect { applyVendorState(it) }
}
