package app.sync

/**
 * Catch up on any queued sales: skipped without a token or a network, and while another
 * drain holds [SaleSyncWorker.mutex].
 */

class SaleFlushJob(private val flusher: SaleSyncWorker) {
    suspend operator fun invoke() {
        if (!flusher.isLoggedIn() || !flusher.isNetworkAvailable()) return
        // tryLock never suspends; if a drain already holds the lock, this call is skipped.
        if (!flusher.mutex.tryLock()) return
        try {
            flusher.safeUpload()
        } finally {
            // Mutex.unlock throws when not locked, so it is called only while still held.
            if (flusher.mutex.isLocked) {
                flusher.mutex.unlock()
            }
        }
    }
}
