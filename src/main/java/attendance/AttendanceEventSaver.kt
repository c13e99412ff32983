package attendance

import com.dorralin.core.data.entity.SessionEventEntity
import com.dorralin.core.net.model.AttendanceRequest
import java.time.Instant
import java.util.UUID

internal class AttendanceEventSaver(
    private val repository: AttendanceRepository,
    private val request: AttendanceRequest
) {
    /**
     * The event time is the request's timestamp, or the save time when it has none.
     */
    internal suspend fun save() {
        val adapter = repository.moshi.adapter(AttendanceRequest::class.java)
        val json = adapter.toJson(request)
        // A random UUID gives every save its own event id, so saving the same request twice yields
        // two events.
        repository.eventboxDao.insert(
            SessionEventEntity(
                eventType = "attendance",
                eventId = "att-${UUID.randomUUID()}",
                payloadJson = json,
                occurredAtIso = request.at ?: Instant.now().toString()
            )
        )
    }
}
