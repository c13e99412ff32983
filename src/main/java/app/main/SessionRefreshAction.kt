package app.main

import app.seltaro.SettingsStore

class SessionRefreshAction(private val repository: SettingsStore) {
    /**
     * Suspends and returns whatever the settings store reports for the business.
     */
    suspend operator fun invoke() = repository.getBusiness()
}
