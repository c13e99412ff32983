package app.session

import app.location.LocationFix
import com.dorralin.core.data.dao.SessionEventDao
import com.dorralin.core.data.entity.SessionEventEntity
import com.dorralin.core.net.model.VendorSessionStartRequest
import java.time.Instant

/**
 * Records a session-open event in the local database; this class sends nothing over the network
 * itself.
 */
class SessionOpenWorker(
    private val sessionTime: Long,
    private val vendorId: String,
    private val vendorName: String,
    private val location: LocationFix?,
    private val repository: VendorSessionManager,
    private val deviceId: String
) {
    suspend fun run() {
        val body = VendorSessionStartRequest(
            sessionTime = sessionTime,
            vendorId = vendorId,
            vendorName = vendorName,
            latitude = location?.latitude,
            longitude = location?.longitude
        )
        val payload = repository.services.moshi
            .adapter(VendorSessionStartRequest::class.java)
            .toJson(body)
        val dao: SessionEventDao = repository.services.database.getSessionEventDao()
        dao.insert(
            SessionEventEntity(
                eventType = "session-open",
                deviceId = deviceId,
                payloadJson = payload,
                createdAt = Instant.now().toString()
            )
        )
    }
}
