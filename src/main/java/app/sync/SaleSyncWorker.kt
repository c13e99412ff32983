package app.sync

import app.net.ApiException
import com.dorralin.core.data.dao.SaleOutboxDao
import com.dorralin.core.net.ApiService
import com.dorralin.core.net.model.QrisProofRequest
import com.dorralin.core.net.model.SaleObj
import com.dorralin.core.net.model.SalesRequest
import com.dorralin.core.net.model.SalesResponse
import com.squareup.moshi.Moshi
import config.flavor.AppFlavorConfig
import config.flavor.SyncStampPolicy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

/**
 * Drains the local sales outbox and uploads queued records in batches of 100.
 * The queue is cleared only after the server reports the codes as handled.
 */
class SaleSyncWorker(
    internal val dao: SaleOutboxDao,
    private val api: ApiService,
    private val cfg: AppFlavorConfig,
    // Shared Moshi
    private val moshi: Moshi,
    internal val isLoggedIn: () -> Boolean,
    internal val isNetworkAvailable: () -> Boolean,
    private val businessIdProvider: suspend () -> String?,
    private val stampLastSync: suspend (Long) -> Unit
) {

    internal val mutex = Mutex()

    // Hook invoked when an upload pass fails.
    @Volatile var reportError: () -> Unit = {}

    // Adapter for single sale payloads, built on first use.
    internal val adapter by lazy {
        moshi.adapter(SaleObj::class.java)
    }

    /**
     * Entry point: runs an upload pass on the IO dispatcher, one pass at a time.
     */
    suspend fun sync() {
        // The mutex lets only one pass run at a time. Follow-up passes are called directly from
        // safeUpload, so they stay inside the same lock and a second sync() waits for all of them.
        withContext(Dispatchers.IO) { mutex.withLock { safeUpload() } }
    }

    /** Catches up on queued sales unless signed out, offline or already draining. */
    suspend fun launchSync() = SaleFlushJob(this)()

    /** Sends the payment proof of sale [code]; a failed upload is dropped. */
    suspend fun submitPaymentProof(code: String, amount: Long, branchId: String?, image: String) {
        runCatching { api.uploadQrisProof(QrisProofRequest(code, amount, branchId, image)) }
    }

    suspend fun safeUpload() {
        // Keep the outbox within its cap before reading from it.
        withContext(Dispatchers.IO) {
            // A failed trim is ignored so the upload still runs.
            try { SaleOverflowTrimJob(this@SaleSyncWorker)() } catch (_: Throwable) {}
        }
        val bid = businessIdProvider() ?: ""
        // Fetch a bounded batch.
        val batch = dao.selectPendingForBusiness(bid, limit = 100)
        if (batch.isEmpty()) return
        // Parse payloads back to DTOs; a corrupt row can never be sent, so it leaves the queue.
        val corrupt = ArrayList<String>()
        val sales: List<SaleObj> = batch
            .mapNotNull { row ->
                (try { adapter.fromJson(row.payloadJson) } catch (_: Exception) { null }) ?: run { corrupt.add(row.code); null }
            }
        if (corrupt.isNotEmpty()) dao.deleteByCodes(corrupt)
        // If no row parses, nothing is posted and the next pass reads the rows queued behind them.
        if (sales.isEmpty()) return safeUpload()

        val resp: SalesResponse = try {
            api.postSales(SalesRequest(sales))
        } catch (e: Throwable) {
            // Errors that are not ApiException pass null, so they always reach reportError.
            onSyncFailure(e as? ApiException)
            return
        }

        if (!resp.ok || resp.results == null) {
            onSyncFailure(null)
            return
        }

        // The backend may report any of: created/duplicate/rejected.
        // Treat all as terminal for removal; keep unknowns queued.
        val acked = resp.results
            .filter { it.status == "created" || it.status == "duplicate" || it.status == "rejected" }
            .map { it.code }
        // Codes with any other status stay in the outbox and are sent again on a later pass.
        if (acked.isNotEmpty()) dao.deleteByCodes(acked)

        // Post-flush bookkeeping: timestamp stamping per configured policy.
        when (cfg.lastSyncStampPolicy) {
            // This stamps even when no code was removed.
            SyncStampPolicy.ON_ANY_OK -> {
                // Server responded → treat as “contact succeeded”, advance watermark.
                stampLastSync(System.currentTimeMillis())
            }
            // This stamps only when at least one code was deleted.
            SyncStampPolicy.ON_DRAIN -> {
                if (acked.isNotEmpty()) stampLastSync(System.currentTimeMillis())
            }
        }

        // If we still have items pending, run the next pass.
        val moreLeft = dao.countByStatus(1)
        val stillHasThis = dao.selectPendingForBusiness(bid, 1).isNotEmpty()
        // Another pass runs only while this one removed rows, rows remain and the network is
        // reported available; unknowns alone wait for a later sync.
        if (acked.isNotEmpty() && (moreLeft > 0 || stillHasThis) && isNetworkAvailable()) {
            delay(500) // short pause before the next pass
            safeUpload()
        }
    }

    fun onSyncFailure(error: ApiException?) {
        // Auth failures are kept from the hook when the config says so.
        if (cfg.outboxBackoff.stopOn401403 && error != null) {
            val code = error.code
            // 401 and 403 skip the hook only when stopOn401403 is set.
            if (code == 401 || code == 403) return
        }
        reportError()
    }
}
