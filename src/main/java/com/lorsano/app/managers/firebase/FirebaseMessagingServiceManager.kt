/*
 * Receives push messages and token refreshes, and hands the follow-up work to WorkManager instead
 * of doing it inside the service callback. A message with a notification part has its data
 * entries, title and body merged into one map. That map is serialized to JSON under the
 * "FIREBASE_DATA" input key, and FirebaseDataMessageWork later reads that key, parses it as
 * FirebaseDataMessage and shows an event notification. A token refresh enqueues LogoutWork, which
 * logs out through the injected LogoutManager. Both ends must agree on the input key and on the
 * JSON field names.
 */
package com.lorsano.app.managers.firebase

import android.content.Context
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.Worker
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import androidx.collection.ArrayMap
import logging.ErrorLog
import com.lorsano.app.LorsaNoApplication
import com.lorsano.app.managers.logout.LogoutManager
import com.lorsano.app.standalone.R
import com.lorsano.app.utils.showEventNotification
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import androidx.work.WorkManager
import javax.inject.Inject
import app.messaging.FirebaseDataMessage
import app.common.resource.DateUtils

internal class FirebaseMessagingServiceManager : FirebaseMessagingService() {
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        if (ErrorLog.level() > 0) {
            val from = remoteMessage.from
            ErrorLog.debug("Message from: $from")
        }
        // Messages without a notification part enqueue nothing, so data-only messages are dropped
        // here.
        remoteMessage.notification?.let { notification ->
            // The data map holds the message's string entries without the Firebase reserved keys.
            val dataMessage = ArrayMap<String, String>(remoteMessage.data.size + 2)
            dataMessage.putAll(remoteMessage.data)
            // These are put after putAll, so they overwrite any data entries keyed "title" or
            // "body"; a null title or body becomes an empty string.
            dataMessage.put("title", notification.title ?: "")
            dataMessage.put("body", notification.body ?: "")
            // WorkManager input data holds only primitives, strings and arrays of these, so the
            // map travels as one JSON string.
            val input = Gson().toJson(dataMessage)
            val oneTimeWorkRequest =
                OneTimeWorkRequestBuilder<FirebaseDataMessageWork>()
                    .setInputData(workDataOf("FIREBASE_DATA" to input))
                    .build()
            WorkManager.getInstance(applicationContext).enqueue(oneTimeWorkRequest)
        }
    }

    /**
     * The new token is only logged; every refresh leads to a logout with the flag true.
     */
    override fun onNewToken(token: String) {
        if (ErrorLog.level() > 0) {
            ErrorLog.debug("Refreshed token: $token")
        }
        val oneTimeWorkRequest =
            OneTimeWorkRequestBuilder<LogoutWork>()
                .build()
        WorkManager.getInstance(applicationContext).enqueue(oneTimeWorkRequest)
    }

    class LogoutWork(appContext: Context, workerParams: WorkerParameters) :
        Worker(appContext, workerParams) {
        @Inject
        lateinit var logoutManager: LogoutManager

        /**
         * Injection runs during construction, so logoutManager is set before WorkManager calls
         * doWork; the application graph must be ready whenever the worker is created.
         */
        init {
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
            // A missing or non-string input ends the work as failed, and WorkManager does not
            // retry a failure.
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
                // Any parse or notification error is logged and swallowed, and the work still
                // reports success, so it is never retried.
                ErrorLog.logError(exc)
            }
            return Result.success()
        }
    }

    companion object {
        const val INITIAL_VALUE = 0
    }
}
