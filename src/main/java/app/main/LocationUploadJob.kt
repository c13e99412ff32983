package app.main

import com.dorralin.vendor.MainActivity
import app.location.LocationFix
import java.time.Instant

/**
 * Mengantrekan satu titik GPS untuk sesi aktif; tidak melakukan apa pun bila
 * belum ada sesi.
 */
suspend fun MainActivity.uploadLocation(fix: LocationFix) {
    val s = services
    // Without a current session, `?: return` exits before anything is queued. The timestamp is an
    // ISO-8601 UTC string.
    s.pingOutboxFlusher.enqueuePing(
        sid = s.sessionRepository.current()?.id ?: return,
        lat = fix.latitude,
        lng = fix.longitude,
        at = Instant.now().toString(),
        acc = fix.accuracy,
        mock = fix.isMock,
    )
}
