package com.dorralin.vendor

import android.app.admin.DeviceAdminReceiver
import android.content.Context
import android.content.Intent
import android.util.Log

/**
 * Device admin receiver that logs when it is enabled or disabled.
 */
class VendorDeviceAdminReceiver : DeviceAdminReceiver() {

    /**
     * Logging only; enabling or disabling admin triggers nothing else here.
     */
    override fun onEnabled(context: Context, intent: Intent) {
        Log.i("VendorDeviceAdmin", "Device admin enabled for ${context.packageName}")
    }

    override fun onDisabled(context: Context, intent: Intent) {
        Log.i("VendorDeviceAdmin", "Device admin disabled for ${context.packageName}")
    }
}
