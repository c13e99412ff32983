/*
 * Gets one location fix on demand. It first tries a cached location that is no older than a given
 * age. Otherwise it registers a one-update request with the fused client, which ends with a fix
 * from LocationCallbackHolder or with null when a main-looper timeout fires. The callback, the
 * timeout and cancellation share the timeout runnable through a Ref holder, so each can remove the
 * others' pending work. observeLocation keeps its polling loop in job, and it always stops any
 * earlier loop first.
 */
package app.location

import android.content.Context
import android.location.LocationManager
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LifecycleCoroutineScope
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.Priority
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.jvm.internal.Ref
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

class LocationProvider(private val context: Context) {
    internal val client by lazy { LocationServices.getFusedLocationProviderClient(context) }

    companion object

    /**
     * This is volatile so that a thread reading it sees the job most recently stored by
     * observeLocation or stopLocationLoop.
     */
    @Volatile
    @JvmField
    var job: Job? = null

    suspend fun fetchLocation(timeoutMillis: Long, maxUpdateAgeMillis: Long): Result<LocationFix?> =
        requestSingleLocation(
            priority = Priority.PRIORITY_HIGH_ACCURACY,
            timeoutMillis = timeoutMillis,
            maxUpdateAgeMillis = maxUpdateAgeMillis,
        )

    suspend fun fetchApproximateLocation(timeoutMillis: Long, maxUpdateAgeMillis: Long): Result<LocationFix?> =
        requestSingleLocation(
            priority = Priority.PRIORITY_BALANCED_POWER_ACCURACY,
            timeoutMillis = timeoutMillis,
            maxUpdateAgeMillis = maxUpdateAgeMillis,
        )

    private suspend fun requestSingleLocation(
        priority: Int,
        timeoutMillis: Long,
        maxUpdateAgeMillis: Long,
    ): Result<LocationFix?> {
        try {
            // A negative maxUpdateAgeMillis such as -1 only passes the age check for fixes stamped
            // later than the current clock.
            val cached = fetchLastKnownLocation(maxUpdateAgeMillis)
            if (cached != null) return Result.success(cached)

            // A maxUpdateAgeMillis of -1 becomes timeoutMillis as the request's maximum age, and
            // setMaxUpdates(1) ends the request after one update.
            return suspendCancellableCoroutine { continuation ->
                val request = LocationRequest.Builder(priority, timeoutMillis)
                    .setMaxUpdateAgeMillis(if (maxUpdateAgeMillis == -1L) timeoutMillis else maxUpdateAgeMillis)
                    .setMaxUpdates(1)
                    .build()
                val handler = Handler(Looper.getMainLooper())
                val timeoutRef = Ref.ObjectRef<Runnable?>()
                val callback = LocationCallbackHolder(this@LocationProvider, continuation, timeoutRef, handler)

                // If registration throws synchronously, the method returns before the cancellation
                // hook and the timeout exist, because no updates were registered.
                try {
                    client.requestLocationUpdates(request, callback, Looper.getMainLooper())
                } catch (e: SecurityException) {
                    if (continuation.isActive) continuation.resume(Result.failure(FixFailure.PermissionDenied))
                    return@suspendCancellableCoroutine
                }

                // Cancellation unregisters the callback and removes the pending timeout, so
                // neither can fire after the caller has gone.
                continuation.invokeOnCancellation {
                    client.removeLocationUpdates(callback)
                    timeoutRef.element?.let { handler.removeCallbacks(it) }
                }

                // Gives up on the request once the interval has passed without a fix.
                val timeoutRunnable = Runnable {
                    // When the interval expires, the result is success with a null fix, not a
                    // failure.
                    if (continuation.isActive) {
                        client.removeLocationUpdates(callback)
                        continuation.resume(Result.success(null))
                    }
                }
                // The runnable is stored in the holder before it is posted, so the callback and
                // the cancellation hook can find it and remove it.
                timeoutRef.element = timeoutRunnable
                handler.postDelayed(timeoutRunnable, timeoutMillis)
            }
        } catch (e: SecurityException) {
            return Result.failure(FixFailure.PermissionDenied)
        } catch (e: Exception) {
            return Result.failure(FixFailure.CollectionFailed(e.message ?: "GPS error"))
        }
    }

    private suspend fun fetchLastKnownLocation(maxAgeMillis: Long): LocationFix? = try {
        suspendCancellableCoroutine<LocationFix?> { continuation ->
            client.lastLocation
                .addOnSuccessListener { location ->
                    if (!continuation.isActive) return@addOnSuccessListener
                    val resolved = location?.takeIf {
                        // With maxAgeMillis 55000, a fix taken 40000 ms ago is accepted. One taken
                        // 60000 ms ago falls through to the GPS provider's last fix, which must
                        // meet the same age rule.
                        System.currentTimeMillis() - it.time <= maxAgeMillis
                    } ?: run {
                        val manager = context.getSystemService(Context.LOCATION_SERVICE) as? LocationManager
                        // The GPS provider needs the precise permission: with approximate location
                        // alone it throws, and there is then no cached fix.
                        val last = try {
                            manager?.getLastKnownLocation(LocationManager.GPS_PROVIDER)
                        } catch (e: SecurityException) {
                            null
                        }
                        last?.takeIf { System.currentTimeMillis() - it.time <= maxAgeMillis }
                    }
                    continuation.resume(resolved?.let {
                        LocationFix(
                            latitude = it.latitude,
                            longitude = it.longitude,
                            accuracy = if (it.hasAccuracy()) it.accuracy else null,
                            isMock = it.isFromMockProvider,
                        )
                    })
                }
                .addOnFailureListener(continuation::resumeWithException)
        }
    } catch (e: Exception) {
        // Any failure, including a task failure rethrown by resumeWithException, counts as no
        // cached fix, and the caller goes on to a live request.
        null
    }

    fun stopLocationLoop() {
        job?.cancel()
        job = null
    }

    // Polls an approximate fix every minute for as long as [wrapper] yields a value.
    fun observeLocation(
        wrapper: () -> Any?,
        callback: (LocationFix) -> Unit,
        coroutineScope: LifecycleCoroutineScope
    ) {
        stopLocationLoop()
        // A wrapper that returns null leaves the loop stopped and starts none.
        if (wrapper() == null) return
        job = coroutineScope.launch {
            if (!isActive) return@launch
            // The first poll waits a full minute. Each round then allows cached fixes up to 55 s
            // old, so a fix from the previous round, taken at least 60 s earlier, fails the age
            // check.
            delay(60.seconds)
            while (true) {
                if (wrapper() == null) break
                // Timeouts give null and failures give no success, so only a real fix reaches
                // callback.
                fetchApproximateLocation(15.seconds.inWholeMilliseconds, 55.seconds.inWholeMilliseconds)
                    .onSuccess { result -> result?.let { callback(it) } }
                if (!isActive) break
                delay(60.seconds)
            }
        }
    }
}
