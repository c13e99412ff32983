package app.seltaro

import android.content.Context
import android.content.SharedPreferences

/**
 * The session token, the device id and the order counter, in SharedPreferences named after the
 * flavor's storage prefix. The token is kept in memory once read or saved.
 */
class PreferencesStore(context: Context, prefsName: String) {
    private val prefs: SharedPreferences = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE)

    @JvmField val prefsKey = "sessionToken"
    val deviceIdKey = "deviceId"
    @JvmField val key = "orderNo"

    // The token last read or saved; it is read again from disk while cacheInvalidated is set.
    @Volatile @JvmField var cachedValue: String? = null
    @Volatile @JvmField var cacheInvalidated = true

    fun preferences(): SharedPreferences = prefs

    val accessToken: String?
        get() {
            if (cacheInvalidated) {
                cachedValue = prefs.getString(prefsKey, null)
                cacheInvalidated = false
            }
            return cachedValue
        }

    fun saveSessionToken(token: String) {
        prefs.edit().putString(prefsKey, token).apply()
        cachedValue = token
        cacheInvalidated = false
    }

    /** Drops the token kept in memory, so the next read comes from disk. */
    fun clearStale() {
        cachedValue = null
        cacheInvalidated = true
    }

    fun read(key: String): String? = prefs.getString(key, null)

    fun readLong(): Long = prefs.getLong(key, 0L)
}
