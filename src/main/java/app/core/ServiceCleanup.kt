package app.core

import app.main.AppServices

/** Ends an expired link: the stored token and the current session go, location polling stops, then [onOffline] runs. */
class ServiceCleanup(private val services: AppServices, private val onOffline: () -> Unit) {
    suspend fun run() {
        services.prefs.preferences().edit().remove(services.prefs.prefsKey).apply()
        services.prefs.clearStale()
        services.sessionRepository.clear()
        services.locationProvider.stopLocationLoop()
        onOffline()
    }
}
