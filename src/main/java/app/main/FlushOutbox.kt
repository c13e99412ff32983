/*
 * Runs three startup chores, each in its own runCatching so one failure never stops the next:
 * clearing stale prefs, resending crash reports, scheduling a flush.
 */
package app.main

import app.handlers.CrashReporter
import app.sync.FlushScheduler
import com.dorralin.vendor.VendorApplication

internal suspend fun VendorApplication.flushOutbox() {
    runCatching {
        services.prefs.clearStale()
    }
    runCatching {
        CrashReporter.resendPendingReports(this)
    }
    runCatching {
        val hasQueuedSales = services.database.getSaleOutboxDao().countAll() > 0
        // A flush is scheduled only when at least one sale is queued; an empty outbox schedules
        // nothing.
        if (hasQueuedSales) {
            FlushScheduler.schedule(this, "dorralin_vendor_flush")
        }
    }
}
