/*
 * Starts the location foreground service only when fine or coarse location permission is granted,
 * and stops that service without any check.
 */
package app.location

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import com.dorralin.vendor.gps.LocationForegroundService

object LocationServiceStarter {
    private fun hasLocationPermission(context: Context): Boolean {
        val fineGranted = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
        val coarseGranted = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
        return fineGranted || coarseGranted
    }

    fun start(context: Context) {
        // With neither permission granted, start returns silently and the caller gets no sign that
        // nothing was started.
        if (!hasLocationPermission(context)) return
        val intent = Intent(context, LocationForegroundService::class.java)
        // From API 26, startForegroundService is used, which expects the started service to call
        // startForeground promptly. Older versions use startService.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent)
        } else {
            context.startService(intent)
        }
    }

    fun stop(context: Context) {
        context.stopService(Intent(context, LocationForegroundService::class.java))
    }
}
