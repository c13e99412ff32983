package attendance

import com.dorralin.core.data.entity.SessionEventEntity
import com.dorralin.core.net.model.ControlCardWriteRequest
import java.time.Instant

internal class ControlCardEventSaver(
    private val repository: ControlCardRepository,
    private val request: ControlCardWriteRequest
) {

    internal suspend fun save() {
        val adapter = repository.moshi.adapter(ControlCardWriteRequest::class.java)
        val json = adapter.toJson(request)
        // The id depends only on the date, so all writes for one day share it; a request without a
        // date uses today's WIB day.
        val id = "card-${request.date ?: AttendanceRepository.wibDayKey()}"
        // The event time is the save time, not the card's date.
        repository.eventboxDao.insert(
            SessionEventEntity(
                eventType = "control-card",
                eventId = id,
                payloadJson = json,
                occurredAtIso = Instant.now().toString()
            )
        )
    }
}
