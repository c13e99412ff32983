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
 * - [startSession] runs the API open for an already created local session.
 * - [resolveSession] decides the open path: only a server-backed start with a
 *   stored session key goes through the API; everything else opens locally.
 *   API failures fall back to a local session.
 */
class VendorSessionManager(private val services: AppServices) {

    /**
     * One repository per manager. It handles every check-in and is handed to each open worker.
     */
    private val localStore: AttendanceRepository = AttendanceRepository(
        api = services.api,
        prefs = services.prefs,
        monitor = services.connectivityMonitor,
        dao = services.database.getSessionEventDao(),
        moshi = services.moshi,
    )

    /** Runs the API open for the local session [sessionId] on [Dispatchers.IO]. */
    suspend fun startSession(
        sessionTime: Long,
        vendorId: String,
        location: LocationFix?,
        deviceId: String,
        sessionId: String,
    ) {
        // This suspends until the worker's run returns on the IO dispatcher.
        withContext(Dispatchers.IO) {
            val worker = SessionOpenWorker(
                services = services,
                sessionTime = sessionTime,
                vendorId = vendorId,
                deviceId = deviceId,
                location = location,
                localStore = localStore,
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
        sessionTime: Long,
        vendorId: String,
        location: LocationFix?,
        serverBacked: Boolean,
        onResult: (SessionState, Boolean, String) -> Unit,
    ) {
        // A missing key is treated as empty, which forces the local path.
        val deviceToken = services.prefs.accessToken.orEmpty()
        val canReachApi = deviceToken.isNotEmpty()
        // Read once and reused for both the request body and any open worker.
        val deviceId = services.settings.deviceId()
        val sessionRepo = services.sessionRepository

        if (!canReachApi || !serverBacked) {
            // Local path. With a session key but no server-backed start, the API
            // open still runs through [startSession].
            val local = sessionRepo.startSession(
                startedAt = sessionTime,
                vendorName = vendorId,
                serverId = null,
                lat = location?.lat,
                lng = location?.lng,
            )
            // A key is present but the start is not server-backed, so the API open runs against
            // the local session id.
            if (canReachApi && !serverBacked) {
                startSession(sessionTime, vendorId, location, deviceId, local.id)
            }
            // Check-in always comes after the session exists, and after any API open, using the
            // local id.
            localStore.checkIn(local.id, location?.lat, location?.lng)
            // For example, vendorId "V1" gives "Sesi dimulai . V1"; an empty vendorId gives just
            // "Sesi dimulai".
            onResult(local, false, "Sesi dimulai" + if (vendorId.isNotEmpty()) " . $vendorId" else "")
            return
        }

        // Server-backed path: open the session through the API.
        val body = VendorSessionStartRequest(
            sessionTime = sessionTime,
            vendorId = vendorId,
            deviceId = deviceId,
            lat = location?.lat,
            lng = location?.lng,
        )
        // Any exception thrown by the call is routed to onFailure instead of propagating.
        val call = runCatching { withContext(Dispatchers.IO) { services.api.startVendorSession(body) } }
        call.fold(
            onSuccess = { resp ->
                val serverId = resp.session?.id
                if (resp.ok && !serverId.isNullOrEmpty()) {
                    val local = sessionRepo.startSession(
                        startedAt = sessionTime,
                        vendorName = vendorId,
                        serverId = serverId,
                        lat = location?.lat,
                        lng = location?.lng,
                    )
                    // Replay queued work now that a server session exists.
                    withContext(Dispatchers.IO) { FlushQueueWorker(services).run() }
                    // Check-in happens only after the queue flush has returned.
                    localStore.checkIn(local.id, location?.lat, location?.lng)
                    onResult(local, true, "Sesi dimulai" + if (vendorId.isNotEmpty()) " . $vendorId" else "")
                } else {
                    // Server refused or returned no session id: open locally.
                    val local = sessionRepo.startSession(
                        startedAt = sessionTime,
                        vendorName = vendorId,
                        serverId = null,
                        lat = location?.lat,
                        lng = location?.lng,
                    )
                    // A refused start or a missing server id still runs the API open against the
                    // local session id.
                    startSession(sessionTime, vendorId, location, deviceId, local.id)
                    localStore.checkIn(local.id, location?.lat, location?.lng)
                    onResult(local, false, "Sesi dimulai" + if (vendorId.isNotEmpty()) " . $vendorId" else "")
                }
            },
            onFailure = {
                val local = sessionRepo.startSession(
                    startedAt = sessionTime,
                    vendorName = vendorId,
                    serverId = null,
                    lat = location?.lat,
                    lng = location?.lng,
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
                    startSession(sessionTime, vendorId, location, deviceId, local.id)
                }
                localStore.checkIn(local.id, location?.lat, location?.lng)
                onResult(local, false, notice)
            },
        )
    }
}
