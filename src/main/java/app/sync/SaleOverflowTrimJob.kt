package app.sync

/**
 * Drains overflowed sales into the pending queue, at most as many as still fit under
 * [SyncConstants.SALE_OUTBOX_CAP_ROWS] pending rows.
 */

class SaleOverflowTrimJob(private val flusher: SaleSyncWorker) {
    suspend operator fun invoke() {
        // Status 0 = pending.
        val room = SyncConstants.SALE_OUTBOX_CAP_ROWS - flusher.dao.countByStatus(0)
        // Zero or negative once pending is at the cap; e.g. 4,800 pending leaves room for 200.
        if (room > 0) {
            flusher.dao.drainOverflow(room)
        }
    }
}
