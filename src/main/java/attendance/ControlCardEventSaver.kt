/*
 * Serializes a control-card write request with the repository's Moshi instance and inserts it into
 * the event box under the request's session id, or an empty sid when that is null.
 */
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
        repository.eventboxDao.insert(
            SessionEventEntity(
                type = "control-card",
                sid = request.sessionId.orEmpty(),
                payloadJson = json,
                at = Instant.now().toString()
            )
        )
    }
}
