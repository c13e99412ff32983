package app.sync

/**
 * Catch up on any queued sales: skipped without a token or a network, and while another
 * drain holds [SaleOutboxFlusher.flushMutex].
 */

class SaleFlushJob(private val flusher: SaleOutboxFlusher) {
    suspend operator fun invoke() {
        if (flusher.authToken().isEmpty() || !flusher.isOnline()) return
        // tryLock never suspends; if a drain already holds the lock, this call is skipped.
        if (!flusher.flushMutex.tryLock()) return
        try {
            flusher.drainPending()
        } finally {
            // Mutex.unlock throws when not locked, so it is called only while still held.
            if (flusher.flushMutex.isLocked) {
                flusher.flushMutex.unlock()
            }
        }
    }
}
