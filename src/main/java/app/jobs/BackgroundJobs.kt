package app.jobs

import app.main.AppServices

/** The uploads run in the background: queued sales first, then the ping outbox; a failure of one does not stop the other. */
class BackgroundJobs(private val services: AppServices) {
    suspend fun run() {
        runCatching { services.syncRepository.launchSync() }
        runCatching { services.orderRepository.flushWhenReady() }
    }
}
