/*
 * Reads app-wide state through LorsaNoApplication and shows the offline-request dialog. Both
 * Application extensions cast their receiver, so calling them on any other Application subclass
 * throws ClassCastException. The values they return come from observers held by that class.
 */
package androidx.activity

import android.app.Activity
import android.app.Application
import androidx.appcompat.app.AlertDialog
import com.lorsano.app.LorsaNoApplication
import com.lorsano.app.standalone.R

/** Whether the app is in the background (no activity started). */
fun Application.l0(): Boolean = (this as LorsaNoApplication).appLifecycleEventObserver.inBackground

/** The activity in the foreground, or null when none is. */
fun Application.R(): Activity? = (this as LorsaNoApplication).appActivityLifecycleCallbacks.currentActivity

/** Shows the dialog telling the user a request failed because the device is offline. */
fun Activity.M0() {
    AlertDialog.Builder(this)
        .setTitle(R.string.dialog_request_failed_offline_title)
        .setMessage(R.string.dialog_request_failed_offline_text)
        .setPositiveButton(android.R.string.ok, null)
        .show()
}
