package app.seltaro

import flows.takeFirst
import prefkeys.preferenceKey
import prefs.PrefsSnapshot

class SettingsLoader(private val settings: SettingsStore, private val key: String) {
    suspend fun <T> load(): T {
        val snapshot = takeFirst(settings.store.data.updates()) as PrefsSnapshot
        // T is unchecked here; a mismatched type throws only where the caller uses it.
        @Suppress("UNCHECKED_CAST")
        return snapshot[preferenceKey(key)] as T
    }
}
