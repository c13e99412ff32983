/*
 * Delivers the first usable update of a single location request to a suspended caller. It cancels
 * the pending timeout, unregisters itself from the provider's client, and then resumes the
 * continuation with a LocationFix on the handler's thread.
 */
package app.location

import android.os.Handler
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellableContinuation

internal class LocationCallbackHolder(
    private val provider: LocationProvider,
    private val continuation: CancellableContinuation<Result<LocationFix?>>,
    private val timeoutRef: Ref.ObjectRef<Runnable?>,
    private val handler: Handler,
) : LocationCallback() {

    override fun onLocationResult(result: LocationResult) {
        // A result with no last location is ignored, so the timeout stays armed and the request
        // keeps waiting.
        val location = result.lastLocation ?: return
        timeoutRef.element?.let { handler.removeCallbacks(it) }
        provider.client.removeLocationUpdates(this@LocationCallbackHolder)

        handler.post {
            // The resume is posted and then checked with isActive, so a continuation that
            // cancellation has already ended is not resumed a second time.
            if (continuation.isActive) {
                continuation.resume(Result.success(LocationFix(
                    latitude = location.latitude,
                    longitude = location.longitude,
                    accuracy = if (location.hasAccuracy()) location.accuracy else null,
                    isMock = location.isFromMockProvider,
                )))
            }
        }
    }
}
