package attendance

import com.dorralin.core.data.entity.SessionEventEntity
import com.dorralin.core.net.model.AttendanceRequest
import java.time.Instant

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
        // Queued under the session it belongs to, so a replay can find it by that session.
        repository.eventboxDao.insert(
            SessionEventEntity(
                type = "attendance",
                sid = request.sessionId.orEmpty(),
                payloadJson = json,
                at = request.at ?: Instant.now().toString()
            )
        )
    }
}
