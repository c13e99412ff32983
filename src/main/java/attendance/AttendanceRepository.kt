/*
 * Records attendance actions for a session: each call builds one timestamped request and either
 * uploads it through VendorAttendanceUploader or hands it to AttendanceEventSaver, both run on the
 * IO dispatcher. The fields are internal so those helpers can reach the API client, DAO and Moshi
 * instance.
 */
package attendance

import com.dorralin.core.data.dao.SessionEventDao
import com.dorralin.core.net.ApiService
import com.dorralin.core.net.model.AttendanceRequest
import com.squareup.moshi.Moshi
import java.time.Instant
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.net.ApiException
import app.seltaro.PreferencesStore
import app.sync.ConnectivityMonitor
import zones.WibZone

/**
 * Attendance: try POST immediately; when offline, or when the upload fails with anything other
 * than 401/403, store the request in the event box.
 */
class AttendanceRepository(
    internal val api: ApiService,
    internal val secureStore: PreferencesStore,
    internal val connectivity: ConnectivityMonitor,
    internal val eventboxDao: SessionEventDao,
    internal val moshi: Moshi
) {

    /**
     * Shortcut for the CHECK_IN action; null coordinates pass through unchanged.
     */
    suspend fun checkIn(sessionId: String, lat: Double?, lng: Double?) {
        submitAttendance("CHECK_IN", sessionId, lat, lng)
    }

    suspend fun submitAttendance(
        action: String,
        sessionId: String,
        lat: Double?,
        lng: Double?
    ) {
        // Without an access token the action is dropped: nothing is uploaded or queued.
        if (secureStore.accessToken.isNullOrEmpty()) return
        // The time is fixed here, so a queued copy keeps the time of the action rather than the
        // time it was saved.
        val request = AttendanceRequest(
            type = action,
            lat = lat,
            lng = lng,
            at = Instant.now().toString(),
            sessionId = sessionId
        )
        if (!connectivity.isOnline) {
            withContext(Dispatchers.IO) { AttendanceEventSaver(this@AttendanceRepository, request).save() }
            return
        }
        val result = runCatching {
            withContext(Dispatchers.IO) { VendorAttendanceUploader(this@AttendanceRepository, request).upload() }
        }
        result.onFailure { throwable ->
            val code = (throwable as? ApiException)?.code
            // A failure that is not an ApiException yields a null code and so is queued too; only
            // 401 and 403 responses are discarded.
            if (code != 401 && code != 403) {
                withContext(Dispatchers.IO) { AttendanceEventSaver(this@AttendanceRepository, request).save() }
            }
        }
    }

    companion object {
        /** Day key (local date in the WIB zone) used in local event ids. */
        fun wibDayKey(epochMillis: Long = System.currentTimeMillis()): String =
            Instant.ofEpochMilli(epochMillis).atZone(WibZone.zone()).toLocalDate().toString()
    }

}
