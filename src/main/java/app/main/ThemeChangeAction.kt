package app.main

import app.core.applyThemeMode
import com.dorralin.vendor.MainActivity

/**
 * Persists the mode before applying it, then recreates the activity so the new instance starts with
 * this mode in effect.
 */
class ThemeChangeAction(private val activity: MainActivity, private val mode: String) {
    suspend operator fun invoke() {
        activity.services.settings.saveThemeMode(mode)
        applyThemeMode(mode)
        activity.recreate()
    }
}
