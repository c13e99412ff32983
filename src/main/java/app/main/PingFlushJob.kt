package app.main

import com.dorralin.vendor.MainActivity
import kotlinx.coroutines.CoroutineScope

internal class PingFlushJob(
    private val activity: MainActivity,
) {
    /**
     * As a CoroutineScope extension, callers must run it inside a scope.
     */
    suspend fun CoroutineScope.run() {
        // Failures are swallowed; the result is discarded.
        runCatching {
            activity.services.pingOutboxFlusher.flushWhenReady()
        }
    }
}
