/*
 * A suspend function value that returns the stored business setting, or null when unset.
 */
package app.main

import app.seltaro.SettingsStore

class BusinessIdReader(private val settings: SettingsStore) : suspend () -> String? {
    override suspend operator fun invoke() = settings.getBusiness()
}
