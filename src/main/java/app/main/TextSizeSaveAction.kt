package app.main

import com.dorralin.vendor.MainActivity

class TextSizeSaveAction(private val activity: MainActivity, private val size: String) {
    /**
     * Only stores the size. Nothing is applied and the activity is not recreated here.
     */
    suspend operator fun invoke() {
        activity.services.settings.saveTextSize(size)
    }
}
