package app.sync

/**
 * Single-flight drain for [SessionEventSyncer]: skipped without a token or a network, and
 * uses [SessionEventSyncer.draining] as the guard so at most one drain loop runs at a time.
 */
internal class SessionEventDrainJob(private val flusher: SessionEventSyncer) {
    suspend operator fun invoke() {
        if (flusher.accessToken().isNullOrEmpty() || !flusher.isOnline()) return
        // Only the caller that flips false to true drains; the rest return without waiting.
        if (!flusher.draining.compareAndSet(false, true)) return
        try {
            flusher.processNextEvent()
        } finally {
            // Cleared in finally so a throwing drain never leaves the guard stuck on.
            flusher.draining.set(false)
        }
    }
}
