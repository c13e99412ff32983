package app.main

import android.widget.Toast
import app.core.ServiceCleanup
import app.state.LinkState
import com.dorralin.vendor.MainActivity
import com.dorralin.vendor.gps.LocationForegroundService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Handles an expired session and tells the vendor with a toast.
 *
 * - Reconnect sessions: guards against firing more than once per 30 s.
 * - Other sessions: stops LocationForegroundService and runs the session
 *   cleanup on the IO dispatcher.
 */
internal suspend fun MainActivity.checkSessionExpiry() {
    val message = if (tabController.linkState.value == LinkState.Reconnecting) {
        val now = System.currentTimeMillis()
        // Repeats within 30 s return with no toast. For example, now=100_000 and
        // lastUpdateTime=75_000 gives 25_000 ≤ 30_000, so it is skipped.
        if (now - lastUpdateTime <= 30_000L) return
        lastUpdateTime = now
        "Sesi berakhir. Sambungkan ulang setelah sesi selesai."
    } else {
        // The service is stopped on the caller's thread before the IO cleanup starts.
        LocationForegroundService.stop(this)
        withContext(Dispatchers.IO) {
            ServiceCleanup(services, ::toOfflineMode).run()
        }
        "Sesi berakhir. Tautkan ulang perangkat."
    }
    // Shown only after the cleanup finishes, back on the caller's dispatcher.
    Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
}
