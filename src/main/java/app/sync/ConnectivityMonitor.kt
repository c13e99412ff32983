package app.sync

import android.app.Application
import android.net.ConnectivityManager
import android.net.Network
import app.main.AppServices
import kotlinx.coroutines.CoroutineScope

/**
 * Knows whether the device is online. The network callback keeps [isOnline] current and, when a
 * network comes back for a signed-in device, schedules the flush worker, which sends the session
 * events, sales and pings.
 */
class ConnectivityMonitor(
    private val app: Application,
    appScope: CoroutineScope,
    saleSyncWorker: SaleSyncWorker,
    pingOutboxFlusher: PingOutboxFlusher,
    sessionEventSyncer: SessionEventSyncer,
    private val servicesProvider: () -> AppServices?,
    private val accessTokenProvider: () -> String?,
) {
    val connectivityManager = app.getSystemService(ConnectivityManager::class.java)!!

    @Volatile var isOnline: Boolean = false

    val networkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            isOnline = true
            // Nothing is flushed before the services are built or without a session token.
            if (servicesProvider() == null || accessTokenProvider().isNullOrEmpty()) return
            FlushScheduler.schedule(app, "dorralin_vendor_flush")
        }

        override fun onLost(network: Network) {
            isOnline = false
        }
    }
}
