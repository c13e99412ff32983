package app.session

import app.location.LocationFix
import app.main.AppServices
import app.net.ApiException
import attendance.AttendanceRepository
import com.dorralin.core.net.model.VendorSessionStartRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Starts vendor sessions.
 *
 * - [queueSessionOpen] queues the API open of an already created local session, to be replayed
 *   when the server is reachable.
 * - [resolveSession] decides the open path: only a server-backed start with a
 *   stored session key goes through the API; everything else opens locally.
 *   API failures fall back to a local session.
 */
class VendorSessionManager(internal val services: AppServices) {

    /**
     * One repository per manager. It handles every check-in and is handed to each open worker.
     */
    private val attendanceRepository: AttendanceRepository = AttendanceRepository(
        api = services.api,
        secureStore = services.prefs,
        connectivity = services.connectivityMonitor,
        eventboxDao = services.database.getSessionEventDao(),
        moshi = services.moshi,
    )

    /** Queues the API open of the local session [sessionId] on [Dispatchers.IO]. */
    suspend fun queueSessionOpen(
        openingFloat: Long,
        locationText: String,
        location: LocationFix?,
        branchId: String?,
        sessionId: String,
    ) {
        // This suspends until the worker's run returns on the IO dispatcher.
        withContext(Dispatchers.IO) {
            val worker = SessionOpenWorker(
                openingFloat = openingFloat,
                locationText = locationText,
                branchId = branchId,
                location = location,
                manager = this@VendorSessionManager,
                sessionId = sessionId,
            )
            worker.run()
        }
    }

    /**
     * Starts a session through the API when [serverBacked] and a session key is
     * stored, otherwise locally.
     *
     * The completion callback receives (session, usedServer, notice) so the UI can
     * show precise copy for each path.
     */
    suspend fun resolveSession(
        openingFloat: Long,
        locationText: String,
        location: LocationFix?,
        serverBacked: Boolean,
        onResult: (SessionState, Boolean, String) -> Unit,
    ) {
        // A missing key is treated as empty, which forces the local path.
        val deviceToken = services.prefs.accessToken.orEmpty()
        val canReachApi = deviceToken.isNotEmpty()
        // Read once and reused for both the request body and any open worker.
        val branchId = services.settings.deviceId()
        val sessionRepo = services.sessionRepository

        if (!canReachApi || !serverBacked) {
            // Local path. With a session key but no server-backed start, the API
            // open still runs through [queueSessionOpen].
            val local = sessionRepo.startSession(
                openingFloat = openingFloat,
                location = locationText,
                serverId = null,
                lat = location?.latitude,
                lng = location?.longitude,
            )
            // A key is present but the start is not server-backed, so the API open runs against
            // the local session id.
            if (canReachApi && !serverBacked) {
                queueSessionOpen(openingFloat, locationText, location, branchId, local.id)
            }
            // Check-in always comes after the session exists, and after any API open, using the
            // local id.
            attendanceRepository.checkIn(local.id, location?.latitude, location?.longitude)
            // For example, locationText "V1" gives "Sesi dimulai . V1"; an empty locationText gives just
            // "Sesi dimulai".
            onResult(local, false, "Sesi dimulai" + if (locationText.isNotEmpty()) " . $locationText" else "")
            return
        }

        // Server-backed path: open the session through the API.
        val body = VendorSessionStartRequest(
            openingFloat = openingFloat,
            location = locationText,
            branchId = branchId,
            lat = location?.latitude,
            lng = location?.longitude,
        )
        // Any exception thrown by the call is routed to onFailure instead of propagating.
        val call = runCatching { withContext(Dispatchers.IO) { services.api.startVendorSession(body) } }
        call.fold(
            onSuccess = { resp ->
                val serverId = resp.session?.id
                if (resp.ok && !serverId.isNullOrEmpty()) {
                    val local = sessionRepo.startSession(
                        openingFloat = openingFloat,
                        location = locationText,
                        serverId = serverId,
                        lat = location?.latitude,
                        lng = location?.longitude,
                    )
                    // Replay queued work now that a server session exists.
                    withContext(Dispatchers.IO) { FlushQueueWorker(this@VendorSessionManager).run() }
                    // Check-in happens only after the queue flush has returned.
                    attendanceRepository.checkIn(local.id, location?.latitude, location?.longitude)
                    onResult(local, true, "Sesi dimulai" + if (locationText.isNotEmpty()) " . $locationText" else "")
                } else {
                    // Server refused or returned no session id: open locally.
                    val local = sessionRepo.startSession(
                        openingFloat = openingFloat,
                        location = locationText,
                        serverId = null,
                        lat = location?.latitude,
                        lng = location?.longitude,
                    )
                    // A refused start or a missing server id still runs the API open against the
                    // local session id.
                    queueSessionOpen(openingFloat, locationText, location, branchId, local.id)
                    attendanceRepository.checkIn(local.id, location?.latitude, location?.longitude)
                    onResult(local, false, "Sesi dimulai" + if (locationText.isNotEmpty()) " . $locationText" else "")
                }
            },
            onFailure = {
                val local = sessionRepo.startSession(
                    openingFloat = openingFloat,
                    location = locationText,
                    serverId = null,
                    lat = location?.latitude,
                    lng = location?.longitude,
                )
                val isAuth = (it as? ApiException)?.code == 401 || (it as? ApiException)?.code == 403
                val notice = if (isAuth) {
                    "Sesi perangkat habis. Lanjut lokal, tautkan ulang nanti."
                } else {
                    // Other failures: still open locally and run the API open.
                    "Tidak bisa buat sesi online. Lanjut sesi lokal (offline)."
                }
                if (!isAuth) {
                    // A 401 or 403 skips the API open; every other failure still runs it.
                    queueSessionOpen(openingFloat, locationText, location, branchId, local.id)
                }
                attendanceRepository.checkIn(local.id, location?.latitude, location?.longitude)
                onResult(local, false, notice)
            },
        )
    }
}
