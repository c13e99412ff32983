/*
 * Restores the cashier session, then branches on whether one exists and whether a branch is
 * configured, to set the tab mode, start or stop foreground GPS, and trigger ping flushing or
 * catalog and sale sync. The import runs first and must finish before loadSession, and loadSession
 * must finish before current() is read.
 */
package app.main

import androidx.lifecycle.lifecycleScope
import com.dorralin.vendor.MainActivity
import com.dorralin.vendor.gps.LocationForegroundService
import fontscale.HideTabs
import fontscale.ShowTabs
import kotlinx.coroutines.launch

/** Alur startup: pulihkan sesi, lalu atur tab, GPS, dan sinkronisasi menurut status sesi. */
suspend fun MainActivity.startup() {
        // Kegagalan diabaikan.
        runCatching { services.importer.runImport() }

        // Pulihkan sesi kasir sebelum memutuskan alur di bawah.
        services.sessionRepository.loadSession()

        val session = services.sessionRepository.current()
        // A null or empty stored branch both count as not configured.
        val configured = !services.settings.getBranch().isNullOrEmpty()
        if (session != null) {
            tabController.set(ShowTabs)
            services.locationProvider.observeLocation(
                MainActivityAction(this, 0),
                MainActivityCallback(this, 0),
                lifecycleScope,
            )
            if (session.serverBacked) {
                // GPS hanya untuk sesi yang terdaftar di server.
                LocationForegroundService.start(this)
                if (services.connectivityMonitor.isOnline) {
                    services.pingOutboxFlusher.flushWhenReady()
                }
            } else {
                LocationForegroundService.stop(this)
            }
        } else {
            LocationForegroundService.stop(this)
            // Without a session but with a branch, tabs are hidden and refresh plus sync run only
            // when online.
            if (configured) {
                tabController.set(HideTabs)
                if (services.connectivityMonitor.isOnline) {
                    catalogViewModel.refresh()
                    services.saleSyncWorker.launchSync()
                }
            } else {
                tabController.set(ShowTabs)
                // Launched, not awaited, so startup returns at once; lifecycleScope cancels it
                // with the activity.
                lifecycleScope.launch { refreshCatalog() }
            }
        }
}
