package app.sync

/**
 * Single-flight drain for [EventOutboxFlusher]: skipped without a token or a network, and
 * uses [EventOutboxFlusher.draining] as the guard so at most one drain loop runs at a time.
 */
internal class PingFlushJob(private val flusher: EventOutboxFlusher) {
    suspend operator fun invoke() {
        if (flusher.authToken().isEmpty() || !flusher.isOnline()) return
        // Only the caller that flips false to true drains; the rest return without waiting.
        if (!flusher.draining.compareAndSet(false, true)) return
        try {
            flusher.drain()
        } finally {
            // Cleared in finally so a throwing drain never leaves the guard stuck on.
            flusher.draining.set(false)
        }
    }
}
