/*
 * Queues one location ping with this fix's coordinates and the current time as an ISO-8601 string.
 * It returns without queuing if there is no current session or the session has no id yet.
 */
package app.main

import app.location.LocationFix
import com.dorralin.vendor.MainActivity
import java.time.Instant

class LocationReportAction(private val activity: MainActivity, private val location: LocationFix) {
    suspend operator fun invoke() {
        val services = activity.services
        val session = services.sessionRepository.current() ?: return
        val sessionId = session.id ?: return
        services.pingOutboxFlusher
            .enqueuePing(sessionId, location.latitude, location.longitude, Instant.now().toString())
    }
}
