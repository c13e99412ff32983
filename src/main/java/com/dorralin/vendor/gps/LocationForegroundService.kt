/*
 * Keeps the service in the foreground behind an ongoing notification. onCreate first registers the
 * notification channel on Android O and later, then promotes the service using the notification
 * from buildNotification, and stops the service if that promotion throws. The companion's start
 * and stop calls go to LocationServiceStarter.
 */
package com.dorralin.vendor.gps

import android.app.Notification
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.IBinder
import com.dorralin.vendor.v2.R
import compat.NotificationChannels
import app.location.SessionNotificationChannel
import app.location.LocationServiceStarter

class LocationForegroundService : Service() {

    override fun onCreate() {
        super.onCreate()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val nm = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            if (NotificationChannels.find(nm) == null) {
                val ch = SessionNotificationChannel.createChannel()
                NotificationChannels.configure(ch)
                // Both setup calls run before createNotificationChannel, because once a channel is
                // registered the system keeps its importance and most behaviour settings fixed.
                SessionNotificationChannel.applySettings(ch)
                nm.createNotificationChannel(ch)
            }
        }
        try {
            startForeground(NOTIFICATION_ID, buildNotification())
        } catch (_: Throwable) {
            stopSelf()
        }
    }

    /**
     * START_STICKY asks the system to recreate the service after it is killed, which runs onCreate
     * again and re-posts the notification.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int = START_STICKY
    override fun onBind(intent: Intent?): IBinder? = null
    override fun onDestroy() {
        super.onDestroy()
        stopForeground(STOP_FOREGROUND_REMOVE)
    }

    fun buildNotification(): Notification {
        val builder = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            SessionNotificationChannel.newBuilder(this)
        } else {
            @Suppress("DEPRECATION") Notification.Builder(this)
        }
        return builder
            .setContentTitle(getString(R.string.app_name))
            .setContentText("Sesi jualan aktif — merekam rute")
            .setSmallIcon(android.R.drawable.ic_menu_mylocation)
            .setOngoing(true)
            .setCategory(Notification.CATEGORY_SERVICE)
            .build()
    }

    companion object {
        private const val NOTIFICATION_ID = 1001

        fun start(context: Context) = LocationServiceStarter.start(context)

        fun stop(context: Context) = LocationServiceStarter.stop(context)
    }
}
