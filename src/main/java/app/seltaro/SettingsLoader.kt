/*
 * Suspends for the store's current snapshot and returns the string entry under key, cast unchecked
 * to the caller's type T.
 */
package app.seltaro

import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.first

class SettingsLoader(private val settings: SettingsStore, private val key: String) {
    suspend fun <T> load(): T {
        val snapshot = settings.store.data.first()
        @Suppress("UNCHECKED_CAST")
        return snapshot.asMap()[stringPreferencesKey(key)] as T
    }
}
