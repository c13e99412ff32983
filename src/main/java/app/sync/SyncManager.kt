package app.sync

import android.app.Application
import android.net.ConnectivityManager
import android.net.Network
import app.main.AppServices
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Knows whether the device is online. The network callback keeps [isOnline] current and, when a
 * network comes back for a signed-in device, flushes the session events, sales and pings.
 */
class SyncManager(
    app: Application,
    private val appScope: CoroutineScope,
    private val saleSyncWorker: SaleSyncWorker,
    private val pingOutboxFlusher: PingOutboxFlusher,
    private val sessionEventSyncer: SessionEventSyncer,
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
            appScope.launch {
                runCatching { sessionEventSyncer.flushPending() }
                runCatching { saleSyncWorker.launchSync() }
                runCatching { pingOutboxFlusher.flushWhenReady() }
            }
        }

        override fun onLost(network: Network) {
            isOnline = false
        }
    }
}
