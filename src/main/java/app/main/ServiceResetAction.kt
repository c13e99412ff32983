package app.main

import app.core.applyCacheKey
import com.dorralin.vendor.MainActivity

/**
 * Persists the key before applying it, then recreates the activity so the new instance starts with
 * this key in effect.
 */
class ServiceResetAction(private val activity: MainActivity, private val cacheKey: String) {
    suspend operator fun invoke() {
        activity.services.settings.saveCacheKey(cacheKey)
        applyCacheKey(cacheKey)
        activity.recreate()
    }
}
