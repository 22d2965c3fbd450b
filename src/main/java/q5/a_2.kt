/*
 * Sets up foreground NFC dispatch. a and b start null and only a(activity) fills them, so it must
 * run before either is read, and another call replaces both.
 */
package q5

import android.app.Activity
import android.app.PendingIntent
import android.content.Intent
import android.nfc.NfcAdapter
import android.os.Build

/**
 * The NFC reader of an activity that reads tags by foreground dispatch: [b] is the device's NFC adapter
 * (null without NFC), [a] the intent that brings each discovered tag back to the activity, [c] the hex digits
 * the tag ID is written with.
 */
class a_2 {
    var a: PendingIntent? = null
    var b: NfcAdapter? = null
    val c = "0123456789ABCDEF".toByteArray()

    fun a(activity: Activity) {
        b = NfcAdapter.getDefaultAdapter(activity)
        // the system adds the tag to the intent, so it must stay mutable (Android 12 and later)
        val flags = if (Build.VERSION.SDK_INT >= 31) PendingIntent.FLAG_MUTABLE else 0
        // SINGLE_TOP lets the running activity receive each tag intent through onNewIntent instead
        // of a new copy being started.
        a = PendingIntent.getActivity(
            activity, 0, Intent(activity, activity.javaClass).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP), flags
        )
    }
}
