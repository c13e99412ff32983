/*
 * Runs a flush of the owner's ping outbox, suspending until it returns.
 */
package app.session

class FlushQueueWorker(private val owner: VendorSessionManager) {
    suspend fun run() {
        owner.services.pingOutboxFlusher.flushWhenReady()
    }
}
