/*
 * Posts an incoming event as a high-importance system notification. First it makes sure the
 * channel exists on Android 8 and later, then it builds a tap action that starts the app's launch
 * activity. Last it posts under a tag and id taken from the event, so a repeated event replaces
 * its earlier notification.
 */
package com.lorsano.app.utils

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.lorsano.app.standalone.R

/**
 * Shows a pushed event as a system notification on [channelId] (created on API 26+); tapping it
 * opens the app. Each event id gets its own notification, tagged with its type.
 */
fun Context.showEventNotification(
    title: String?,
    body: String?,
    dateTime: String?,
    channelId: String,
    typeIdentifier: String?,
    id: String?,
) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        val manager = getSystemService(NotificationManager::class.java)
        // Created only when missing, so an existing channel, including any importance the user
        // changed, is left as it is.
        if (manager.getNotificationChannel(channelId) == null) {
            manager.createNotificationChannel(
                NotificationChannel(
                    channelId,
                    getString(R.string.events_notification_channel_name),
                    NotificationManager.IMPORTANCE_HIGH
                )
            )
        }
    }
    val launchIntent = packageManager.getLaunchIntentForPackage(packageName)
    val contentIntent = launchIntent?.let {
        // FLAG_IMMUTABLE only exists from API 23, hence the version check; without a launch intent
        // the notification gets no tap action.
        PendingIntent.getActivity(
            this, 0, it,
            PendingIntent.FLAG_UPDATE_CURRENT or
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) PendingIntent.FLAG_IMMUTABLE else 0
        )
    }
    val notification = NotificationCompat.Builder(this, channelId)
        .setSmallIcon(applicationInfo.icon)
        .setContentTitle(title)
        .setContentText(body)
        .setStyle(NotificationCompat.BigTextStyle().bigText(body))
        .setSubText(dateTime)
        .setPriority(NotificationCompat.PRIORITY_HIGH)
        .setContentIntent(contentIntent)
        .setAutoCancel(true)
        .build()
    // A null id falls back to 0, so all events of one type that have no id share a single slot.
    NotificationManagerCompat.from(this).notify(typeIdentifier, id?.hashCode() ?: 0, notification)
}
