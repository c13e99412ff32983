package sync

import app.sync.PingOutboxFlusher
import app.sync.SaleSyncWorker
import app.sync.SessionEventSyncer

/** The syncers [com.dorralin.core.sync.FlushWorker] runs: session events, then sales, then pings. */
class SyncServices(
    val saleSync: SaleSyncWorker,
    val pingFlusher: PingOutboxFlusher?,
    val sessionSyncer: SessionEventSyncer?,
)
