/*
 * Queues a location ping for the current session's shift. The fix is dropped silently when there
 * is no session or the session has no id.
 */
package app.main

import app.location.LocationFix
import com.dorralin.vendor.MainActivity
import java.time.Instant

internal suspend fun MainActivity.saveLocation(it: LocationFix) {
    val sess = services.sessionRepository.current() ?: return
    val shiftId = sess.id ?: return
    val captured = Instant.now().toString()
    services.pingOutboxFlusher.enqueuePing(shiftId, it.latitude, it.longitude, captured, it.accuracy, it.isMock)
}
