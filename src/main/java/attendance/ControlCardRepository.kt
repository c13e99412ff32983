package attendance

import app.net.ApiException
import app.sync.ConnectivityMonitor
import com.dorralin.core.data.dao.SessionEventDao
import com.dorralin.core.net.ApiService
import com.dorralin.core.net.model.ControlCardWriteRequest
import com.squareup.moshi.Moshi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Control card (kartu kontrol): PUT it now; when offline, or when the upload fails with anything
 * other than 401/403, store the request in the event box.
 */
class ControlCardRepository(
    internal val api: ApiService,
    internal val connectivity: ConnectivityMonitor,
    internal val eventboxDao: SessionEventDao,
    internal val moshi: Moshi
) {

    suspend fun save(request: ControlCardWriteRequest) {
        if (!connectivity.isOnline) {
            withContext(Dispatchers.IO) { ControlCardEventSaver(this@ControlCardRepository, request).save() }
            return
        }
        runCatching {
            withContext(Dispatchers.IO) { ControlCardUploader(this@ControlCardRepository, request).upload() }
        }.onFailure { throwable ->
            val code = (throwable as? ApiException)?.code
            if (code != 401 && code != 403) {
                withContext(Dispatchers.IO) { ControlCardEventSaver(this@ControlCardRepository, request).save() }
            }
        }
    }
}
