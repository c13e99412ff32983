package app.location

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context

/** The notification channel the GPS session service posts its ongoing notification on. */
object SessionNotificationChannel {
    const val CHANNEL_ID = "vendor_gps_session"

    /** Quiet: the notification only says that a session is recording. */
    fun createChannel() = NotificationChannel(CHANNEL_ID, "Sesi jualan", NotificationManager.IMPORTANCE_LOW)

    fun applySettings(channel: NotificationChannel) {
        channel.setShowBadge(false)
    }

    fun newBuilder(context: Context) = Notification.Builder(context, CHANNEL_ID)
}
