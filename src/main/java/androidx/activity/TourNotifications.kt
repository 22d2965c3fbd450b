/*
 * Posts security-tour messages as high-priority notifications in their own channel; tapping one
 * reopens the app carrying the tour. The channel is created on first use. Every message reuses one
 * notification id, so it replaces the previous notification. It also reuses one request code, so
 * the tap intent is updated in place.
 */
package androidx.activity

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.os.Build
import android.os.Parcelable
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.lorsano.app.standalone.R

private const val TOUR_CHANNEL_ID = "security_tours"
private const val TOUR_NOTIFICATION_ID = 7301

/** Intent extra of the app's launch intent that carries the tour a security-tour message is about. */
const val EXTRA_GARTA_TIX_DETAIL = "gartaTixDetail"

/**
 * Shows a security-tour message as a system notification (the callers hold only the application
 * context); a new message replaces the previous one. A blank [title] leaves the app name as title,
 * [alert] plays the default sound and vibration, and tapping opens the app with [tourDetail].
 */
internal fun Context.showTourMessage(title: String, message: String, tourDetail: Parcelable?, alert: Boolean) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        val manager = getSystemService(NotificationManager::class.java)
        // Creates the channel only when it is absent. From Android 8 on, the channel's high
        // importance decides how the notification appears, not setPriority.
        if (manager.getNotificationChannel(TOUR_CHANNEL_ID) == null) {
            manager.createNotificationChannel(
                NotificationChannel(
                    TOUR_CHANNEL_ID,
                    getString(R.string.security_tours_notification_channel_name),
                    NotificationManager.IMPORTANCE_HIGH
                )
            )
        }
    }
    // getLaunchIntentForPackage can return null, e.g. when the package has no launcher activity.
    // In that case the notification is posted without any tap action.
    val launchIntent = packageManager.getLaunchIntentForPackage(packageName)
    if (tourDetail != null) launchIntent?.putExtra(EXTRA_GARTA_TIX_DETAIL, tourDetail)
    val contentIntent = launchIntent?.let {
        // FLAG_UPDATE_CURRENT puts the newest extras under the shared request code, so a tap opens
        // the latest tour. FLAG_IMMUTABLE, which Android 12 and later require, is added from
        // Android 6.
        PendingIntent.getActivity(
            this, TOUR_NOTIFICATION_ID, it,
            PendingIntent.FLAG_UPDATE_CURRENT or
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) PendingIntent.FLAG_IMMUTABLE else 0
        )
    }
    val builder = NotificationCompat.Builder(this, TOUR_CHANNEL_ID)
        .setSmallIcon(applicationInfo.icon)
        .setContentText(message)
        .setStyle(NotificationCompat.BigTextStyle().bigText(message))
        .setPriority(NotificationCompat.PRIORITY_HIGH)
        .setContentIntent(contentIntent)
        .setAutoCancel(true)
        .setSilent(!alert)
    if (title.isNotBlank()) builder.setContentTitle(title)
    if (alert) builder.setDefaults(NotificationCompat.DEFAULT_ALL)
    NotificationManagerCompat.from(this).notify(TOUR_NOTIFICATION_ID, builder.build())
}
