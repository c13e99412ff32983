/*
 * Records a session-open event locally: it turns the opening float, location text, branch and
 * optional GPS fix into a start request, serializes it to JSON with the manager's Moshi instance,
 * and stores it as a session event row keyed by the session id. Only the database insert happens
 * here; nothing in run sends the request itself.
 */
package app.session

import app.location.LocationFix
import com.dorralin.core.data.dao.SessionEventDao
import com.dorralin.core.data.entity.SessionEventEntity
import com.dorralin.core.net.model.VendorSessionStartRequest
import java.time.Instant

class SessionOpenWorker(
    private val openingFloat: Long,
    private val locationText: String,
    private val branchId: String?,
    private val location: LocationFix?,
    private val manager: VendorSessionManager,
    private val sessionId: String
) {
    suspend fun run() {
        // Latitude and longitude are both null when no fix was supplied.
        val body = VendorSessionStartRequest(
            openingFloat = openingFloat,
            location = locationText,
            branchId = branchId,
            lat = location?.latitude,
            lng = location?.longitude
        )
        val payload = manager.services.moshi
            .adapter(VendorSessionStartRequest::class.java)
            .toJson(body)
        val dao: SessionEventDao = manager.services.database.getSessionEventDao()
        // The timestamp is the ISO-8601 text of Instant.now, for example 2024-01-01T08:00:00Z.
        dao.insert(
            SessionEventEntity(
                type = "session-open",
                sid = sessionId,
                payloadJson = payload,
                at = Instant.now().toString()
            )
        )
    }
}
