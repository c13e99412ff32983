package app.sync

import android.content.Context
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.dorralin.core.sync.FlushWorker
import java.util.concurrent.TimeUnit
import sync.SyncServices

/** Enqueues a one-shot [FlushWorker] request as unique work with [ExistingWorkPolicy.KEEP],
 *  so repeated calls don't stack jobs. The work waits for a connected network and backs off
 *  exponentially. */
object FlushScheduler {
    /** Factory the flush worker builds its engine with; stored on [FlushWorker]. */
    var engineFactory: ((Context) -> SyncServices)?
        get() = FlushWorker.engineFactory
        set(value) {
            // Writes through to the worker's field, so both properties always read the same
            // factory.
            FlushWorker.engineFactory = value
        }

    fun schedule(context: Context, uniqueWorkName: String) {
        val constraints: Constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()
        // On retry WorkManager waits 10 s, then doubles the delay each time, e.g. 10, 20, 40 s.
        val request = OneTimeWorkRequest.Builder(FlushWorker::class.java)
            .setConstraints(constraints)
            .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 10L, TimeUnit.SECONDS)
            .build()
        // With KEEP, a call made while work of this name is still pending or running is dropped.
        WorkManager.getInstance(context).enqueueUniqueWork(
            uniqueWorkName,
            ExistingWorkPolicy.KEEP,
            request,
        )
    }
}
