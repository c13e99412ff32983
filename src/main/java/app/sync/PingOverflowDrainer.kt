package app.sync

/**
 * Passes the room left below 5,000 pending pings to drainOverflow.
 */
internal class PingOverflowDrainer(private val owner: PingOutboxFlusher) {
    suspend fun drain() {
        val count = owner.pingDao.countByStatus(0)
        // With 4,800 pending, drainOverflow(200) runs. At 5,000 or more, nothing is called.
        if(5000-count>0) {
            owner.pingDao.drainOverflow(5000 - count)
        }
    }
}
