package com.lorsano.app.managers.firebase

import android.content.Context
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.Worker
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import ar.NotificationPayload
import ar.RemoteMessage
import logging.ErrorLog
import com.lorsano.app.LorsaNoApplication
import com.lorsano.app.managers.logout.LogoutManager
import com.lorsano.app.standalone.R
import com.lorsano.app.utils.showEventNotification
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import g4.WorkManagerInstance
import javax.inject.Inject
import app.messaging.FirebaseDataMessage
import o.SimpleDataMap
import app.common.resource.DateUtils

/**
 * Turns incoming FCM messages into background work. Only messages carrying a notification are
 * acted on, and a token refresh forces a logout.
 */
internal class FirebaseMessagingServiceManager : FirebaseMessagingService() {
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        if (ErrorLog.level() > 0) {
            val from = remoteMessage.bundle.getString("from")
            ErrorLog.debug("Message from: $from")
        }
        // A notification payload may arrive only in the raw bundle. Building the notification here
        // lets such messages reach the handling below.
        if (remoteMessage.notification == null && NotificationPayload.isNotificationPayload(
                remoteMessage.bundle
            )
        ) {
            remoteMessage.notification = RemoteMessage.Notification(
                NotificationPayload(remoteMessage.bundle)
            )
        }
        // Messages without a notification end here, and no work is enqueued.
        remoteMessage.notification?.let { notification ->
            var dataMessage = remoteMessage.data
            // The data map is rebuilt from string entries in the bundle. Firebase reserved keys
            // are skipped, and the map is stored back so later reads of data see the same map.
            if (dataMessage == null) {
                dataMessage = SimpleDataMap()
                for (key in remoteMessage.bundle.keySet()) {
                    val value = remoteMessage.bundle[key]
                    if (value is String) {
                        //skip Firebase reserved words
                        if (!key.startsWith("google.")
                            && !key.startsWith("gcm.")
                            && key != "from"
                            && key != "message_type"
                            && key != "collapse_key"
                        ) {
                            dataMessage.put(key, value)
                        }
                    }
                }
                remoteMessage.data = dataMessage
            }
            // Title and body overwrite any data keys with the same names. A missing value becomes
            // an empty string.
            dataMessage.put("title", notification.title ?: "")
            dataMessage.put("body", notification.body ?: "")
            // The map travels as one JSON string because worker input data holds only primitive
            // values and is size-limited.
            val input = Gson().toJson(dataMessage)
            val oneTimeWorkRequest =
                OneTimeWorkRequestBuilder<FirebaseDataMessageWork>()
                    .setInputData(workDataOf("FIREBASE_DATA" to input))
                    .build()
            WorkManagerInstance.getInstance(applicationContext).enqueue(oneTimeWorkRequest)
        }
    }

    /**
     * Every token refresh logs the user out through a worker, not on this callback's thread.
     */
    override fun onNewToken(token: String) {
        if (ErrorLog.level() > 0) {
            ErrorLog.debug("Refreshed token: $token")
        }
        val oneTimeWorkRequest =
            OneTimeWorkRequestBuilder<LogoutWork>()
                .build()
        WorkManagerInstance.getInstance(applicationContext).enqueue(oneTimeWorkRequest)
    }

    class LogoutWork(appContext: Context, workerParams: WorkerParameters) :
        Worker(appContext, workerParams) {
        @Inject
        lateinit var logoutManager: LogoutManager

        init {
            // WorkManager builds workers itself, so dependencies are injected here, before doWork
            // reads logoutManager.
            LorsaNoApplication.graph.inject(this)
        }

        override fun doWork(): Result {
            logoutManager.logout(true)
            return Result.success()
        }
    }


    class FirebaseDataMessageWork(
        private val appContext: Context,
        workerParams: WorkerParameters
    ) :
        Worker(appContext, workerParams) {
        override fun doWork(): Result {
            // Missing input fails the work; there is nothing to retry with.
            val input = inputData.keyValueMap["FIREBASE_DATA"] as? String ?: return Result.failure()
            try {

                val type =
                    object : TypeToken<FirebaseDataMessage>() {}.type
                val stringData = Gson().fromJson<FirebaseDataMessage>(input, type)

                applicationContext.showEventNotification(
                    stringData.title,
                    stringData.body,
                    stringData.parseDateTimeUtc()?.let { DateUtils.formatDateTimeDashSeconds(it) },
                    appContext.getString(R.string.events_notification_channel_id),
                    stringData.typeIdentifier,
                    stringData.id
                )
            } catch (exc: Exception) {
                // Parse and display errors are only logged. The work still reports success, so it
                // is never retried.
                ErrorLog.logError(exc)
            }
            return Result.success()
        }
    }

    companion object {
        const val INITIAL_VALUE = 0
    }
}
