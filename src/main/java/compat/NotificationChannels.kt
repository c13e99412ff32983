package compat

import android.app.NotificationChannel
import android.app.NotificationManager
import app.location.SessionNotificationChannel

/** Looks up and describes the GPS session service's notification channel. */
object NotificationChannels {
    fun find(nm: NotificationManager): NotificationChannel? = nm.getNotificationChannel(SessionNotificationChannel.CHANNEL_ID)

    fun configure(channel: NotificationChannel) {
        channel.description = "Sesi jualan aktif — merekam rute"
    }
}
