package app.main

import com.dorralin.vendor.MainActivity

class ServiceSyncAction(private val activity: MainActivity, private val key: String) {
    /**
     * Only stores the key. Nothing is applied and the activity is not recreated here.
     */
    suspend operator fun invoke() {
        activity.services.settings.storeKey(key)
    }
}
