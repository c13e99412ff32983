/*
 * Loads settings through the activity's VendorApplication; the cast throws if the application is
 * another type.
 */
package app.main

import com.dorralin.vendor.MainActivity
import com.dorralin.vendor.VendorApplication

internal suspend fun MainActivity.startApp() = run {
    val application = application as VendorApplication
    application.services.settings.load()
}
