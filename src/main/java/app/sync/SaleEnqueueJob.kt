package app.sync

import com.dorralin.core.data.entity.SaleOutboxEntity
import com.dorralin.core.net.model.SaleObj

/**
 * Enqueue one offline-queued sale as a pending (status 0) outbox row, stored as JSON.
 *
 * Honors [SyncConstants.SALE_OUTBOX_CAP_ROWS]: once the pending count passes the cap,
 * the oldest pending rows over it are demoted.
 */

class SaleEnqueueJob(
    private val flusher: SaleSyncWorker,
    private val sale: SaleObj,
    private val vendorId: String,
) {
    suspend operator fun invoke() {
        // A sale the adapter turns into null JSON is not queued.
        val json = flusher.adapter.toJson(sale) ?: return
        val entity = SaleOutboxEntity(sale.code, 0, vendorId, System.currentTimeMillis(), json)
        flusher.dao.insert(entity)
        // Counted after the insert, so the new row is included.
        val pending = flusher.dao.countByStatus(0)
        if (pending > SyncConstants.SALE_OUTBOX_CAP_ROWS) {
            // Demotes only the excess; e.g. 5,003 pending demotes the 3 oldest.
            flusher.dao.demoteOldestPending(pending - SyncConstants.SALE_OUTBOX_CAP_ROWS)
        }
    }
}
