/*
 * Sits between a preferences flow and a downstream collector: each snapshot emitted upstream is
 * cast, one entry is looked up, and exactly one value is emitted in response. The mode is fixed at
 * construction, so one instance serves one setting.
 */
package app.seltaro

import kotlinx.coroutines.flow.FlowCollector
import androidx.datastore.preferences.core.Preferences as PrefsSnapshot
import androidx.datastore.preferences.core.intPreferencesKey

/**
 * Reads the setting selected by [mode] from each preferences snapshot
 * and forwards it, with its default when unset, to [downstream].
 */
class SettingsCollector(
    val downstream: FlowCollector<Any?>,
    val settings: SettingsStore,
    val mode: Int,
) : FlowCollector<Any?> {
    /**
     * A null or non-snapshot argument makes the cast throw before downstream sees anything.
     */
    override suspend fun emit(prefs: Any?) {
        // Any mode outside 0 to 13, negatives included, takes the else branch.
        when (mode) {
            // The text value is parsed; a missing entry or unparseable text such as "abc" both
            // give 1.
            0 -> downstream.emit(
                (prefs as PrefsSnapshot)[settings.keyFor("v1.orderNo")]?.toIntOrNull() ?: 1,
            )

            1 -> downstream.emit((prefs as PrefsSnapshot)[settings.textKey] ?: "normal")
            // Modes without an elvis fallback emit null when the entry is unset.
            2 -> downstream.emit((prefs as PrefsSnapshot)[settings.keyFor("printer")])
            3 -> downstream.emit((prefs as PrefsSnapshot)[settings.prefixedKey("autoprint")] ?: false)
            4 -> downstream.emit((prefs as PrefsSnapshot)[settings.prefixedKey("autodrawer")] ?: false)
            5 -> downstream.emit(
                (prefs as PrefsSnapshot)[intPreferencesKey(settings.storagePrefix + ".paper")] ?: 0,
            )

            6 -> downstream.emit((prefs as PrefsSnapshot)[settings.keyFor("netprinters")])
            7 -> downstream.emit((prefs as PrefsSnapshot)[settings.keyFor("api")])
            8 -> downstream.emit((prefs as PrefsSnapshot)[settings.keyFor("branch")])
            9 -> downstream.emit((prefs as PrefsSnapshot)[settings.keyFor("business")])
            10 -> downstream.emit((prefs as PrefsSnapshot)[settings.keyFor("outlet")])
            11 -> downstream.emit((prefs as PrefsSnapshot)[settings.keyFor("vendor")])
            12 -> downstream.emit((prefs as PrefsSnapshot)[settings.keyFor("cashier")])
            13 -> downstream.emit((prefs as PrefsSnapshot)[settings.keyFor("lastSyncAt")])
            else -> downstream.emit((prefs as PrefsSnapshot)[settings.themeKey] ?: "system")
        }
    }
}
