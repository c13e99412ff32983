package app.main

import app.seltaro.SettingsStore

class SessionRefreshAction(private val repository: SettingsStore) : suspend () -> String? {
    /**
     * Suspends and returns whatever the settings store reports for the business.
     */
    override suspend operator fun invoke() = repository.getBusiness()
}
