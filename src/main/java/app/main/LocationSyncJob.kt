/*
 * Queues one location ping, keyed by the current session's id and stamped with an ISO-8601 UTC
 * time from Instant.now().
 */
package app.main

import app.location.LocationFix
import com.dorralin.vendor.MainActivity
import java.time.Instant

internal class LocationSyncJob(
    private val activity: MainActivity,
    private val location: LocationFix,
) {
    suspend fun run() {
        val session = activity.services.sessionRepository.current()
        // No session or a null id ends the run without queuing.
        val vendorId = session?.id ?: return
        activity.services.pingOutboxFlusher.enqueuePing(
            sid = vendorId,
            lat = location.latitude,
            lng = location.longitude,
            at = Instant.now().toString(),
        )
    }
}
