/*
 * Runs one background flush pass under WorkManager: it builds the sync services from the shared
 * engineFactory, then flushes sessions, then sales, then pings.
 */
package com.dorralin.core.sync

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import sync.SyncServices

/**
 * Flushes pending work through the services built by [engineFactory].
 */
class FlushWorker(appContext: Context, params: WorkerParameters) :
    CoroutineWorker(appContext, params) {

    companion object {
        @Volatile
        var engineFactory: ((Context) -> SyncServices)? = null
    }

    override suspend fun doWork(): Result {
        // Until a factory is set, the run asks WorkManager to retry later.
        val factory = engineFactory ?: return Result.retry()
        val services = factory(applicationContext)
        return try {
            // Flush sessions before sales
            services.sessionSyncer?.flushPending()
            services.saleSync.launchSync()
            services.pingFlusher?.flushWhenReady()
            Result.success()
        } catch (_: Exception) {
            // An exception from any step ends the run as failure, not retry.
            Result.failure()
        }
    }
}
