/*
 * Ends a user session. If the store's getTourStatus value is non-blank, an IO coroutine asks
 * LoginManager to delete it on the server, and the stored session fields are wiped only when that
 * job finishes. Otherwise they are wiped at once. On request, it also opens the login screen, with
 * a guard against repeated launches.
 */
package com.lorsano.app.managers.logout

import android.content.Context
import android.content.Intent
import com.lorsano.app.managers.login.LoginManager
import app.common.resource.ResourceStatus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.secure.storage.GartaTixStore
import timber.log.Timber
import java.util.concurrent.atomic.AtomicBoolean

class LogoutManager(
    private val secureDataSource: GartaTixStore,
    private val loginManager: LoginManager,
    private val context: Context
) {
    /**
     * Shared across calls and threads, this flag is true while a login-screen launch is inside its
     * five-second cooldown.
     */
    private val loginActivityStarted = AtomicBoolean(false)

    fun logout(showActivityToast: Boolean) {
        val firebaseToken = secureDataSource.getTourStatus()
        if (firebaseToken.isNotBlank()) {
            val asyncResult = CoroutineScope(Dispatchers.IO).launch {
                val result = loginManager.deleteFirebaseTokenOnServer(secureDataSource.getTourStatus())
                // Either outcome is only logged, and the treeCount check skips logging when no
                // Timber tree is planted.
                if (result.dataState == ResourceStatus.Success) {
                    if (Timber.treeCount > 0) Timber.d("DELETE TOKEN ON SERVER SUCCESSFUL!")
                } else if (Timber.treeCount > 0) {
                    Timber.e(null as Throwable?, "DELETE TOKEN ON SERVER NOT SUCCESSFUL!")
                }
            }
            // invokeOnCompletion fires on success, failure or cancellation, so local data is
            // cleared even when the server call fails.
            asyncResult.invokeOnCompletion { clearSessionData()
            }
        } else {
            clearSessionData()
        }

        if (showActivityToast) {
            // compareAndSet lets exactly one caller flip false to true, and concurrent logouts
            // skip the launch until the delayed reset.
            if (loginActivityStarted.compareAndSet(false, true)) {
                if (Timber.treeCount > 0) Timber.d("Starting Login activity after logout.")
                val intent = Intent().setClassName(context, "com.lorsano.app.ui.login.LoginActivity")
                // NEW_TASK lets the launch work from a non-Activity context, and CLEAR_TASK drops
                // the existing back stack.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                context.startActivity(intent)
                // Allow the login screen to be started again after a short delay
                CoroutineScope(Dispatchers.Main).launch { delay(5000); loginActivityStarted.set(false) }
            }

        }
    }

    /**
     * Overwrites each stored field with a fixed default and calls dismissDialog, so repeated calls
     * leave the same state.
     */
    fun clearSessionData() {
        secureDataSource.apply {
            setPin("")
            setNote("")
            setAutoRefresh(true)
            setOfflineMode(false)
            setShowCompleted(true)
            setBarcode("")
            setVisible(false)
            dismissDialog()
        }
    }
}
