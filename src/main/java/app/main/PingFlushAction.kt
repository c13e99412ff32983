/*
 * Asks the ping flusher to flush when ready and discards any exception, so the caller never sees a
 * failure.
 */
package app.main

import com.dorralin.vendor.MainActivity

class PingFlushAction(private val activity: MainActivity) {
    suspend operator fun invoke() {
        runCatching { activity.services.pingOutboxFlusher.flushWhenReady() }
    }
}
