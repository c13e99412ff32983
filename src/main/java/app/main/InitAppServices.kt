/*
 * Loads the app settings and returns whatever that load returns.
 */
package app.main

import com.dorralin.vendor.VendorApplication

internal suspend fun VendorApplication.initAppServices() =
    services.settings.load()
