/*
 * Stores a sync time given in epoch milliseconds as an ISO-8601 string through setLastSyncAt; for
 * example, 0 is stored as "1970-01-01T00:00:00Z".
 */
package app.main

import app.seltaro.SettingsStore
import java.time.Instant

class LastSyncRecorder(private val repository: SettingsStore) : suspend (Long) -> Unit {
    override suspend operator fun invoke(timeMillis: Long) {
        val syncTime = Instant.ofEpochMilli(timeMillis).toString()
        repository.setLastSyncAt(syncTime)
    }
}
