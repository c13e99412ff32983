package app.jobs

import app.main.AppServices

/** The uploads run in the background: queued sales first, then the ping outbox. */
class BackgroundJobs(private val services: AppServices) {
    suspend fun run() {
        // Each step has its own `runCatching`, so a failing sync never prevents the flush.
        runCatching { services.saleSyncWorker.launchSync() }
        runCatching { services.pingOutboxFlusher.flushWhenReady() }
    }
}
