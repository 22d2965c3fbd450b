/*
 * Gives activities and contexts one-call ways to show feedback. Snackbars carry messages tied to
 * an activity's screen, and toasts carry notices that need only a context; an alert dialog,
 * keyboard hiding and a connectivity check complete the set. Every snackbar goes through
 * snackbar(), which picks the host view and duration, so changing it changes every bar. The short
 * names and the readable aliases at the end all lead back to these few builders.
 */
package androidx.activity

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import com.google.android.material.snackbar.Snackbar
import com.lorsano.app.standalone.R

// Messages, dialogs and small activity helpers. Several callers pass a trailing `defaults`
// (the default-argument mask of the compiled call); the values they pass for masked arguments are
// the defaults, so it is not read.

// Snackbar's queue holds a waiting bar only weakly: the last one made is kept so that it is not collected before it shows.
private var lastSnackbar: Snackbar? = null

/**
 * Without a host, the bar attaches to the activity's content root. A positive duration becomes Int
 * milliseconds, e.g. 3000L shows for 3000 ms, while zero or less falls back to LENGTH_LONG. Beyond
 * Int.MAX_VALUE, toInt() keeps only the low 32 bits.
 */
private fun Activity.snackbar(message: CharSequence, duration: Long = 0L, host: View? = null): Snackbar =
    Snackbar.make(
        host ?: findViewById(android.R.id.content),
        message,
        if (duration > 0L) duration.toInt() else Snackbar.LENGTH_LONG,
    ).also { lastSnackbar = it }

/** Shows an error or warning message. */
fun Activity.S0(message: String) {
    snackbar(message).show()
}

/** Shows a short confirmation (e.g. "successfully saved"). */
fun Context.Z0(@StringRes message: Int) {
    // Uses a toast, so it works from any Context, even one without a view hierarchy.
    Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
}

/** Shows [message] for [duration] ms (0 = long), on [host] when given. */
fun Activity.U0(message: String, duration: Long = 0L, host: View? = null, defaults: Int = 0) {
    // Behaves exactly like h1; both pass their arguments to snackbar() unchanged.
    snackbar(message, duration, host).show()
}

/** Shows [message] for [duration] ms (0 = long), on [host] when given. */
fun Activity.h1(message: String, duration: Long = 0L, host: View? = null, defaults: Int = 0) {
    snackbar(message, duration, host).show()
}

/** Shows [message] for [duration] ms on a [background] colour. */
fun Activity.a1(message: String, duration: Long, @ColorRes background: Int) {
    val snackbar = snackbar(message, duration)
    // Colours the whole bar view, replacing the theme background, before the bar is shown.
    snackbar.view.setBackgroundColor(ContextCompat.getColor(this, background))
    snackbar.show()
}

/** Shows [message] with an optional leading [icon]; [tag] marks the message view. */
fun Activity.b1(message: String, tag: Any? = null, @DrawableRes icon: Int = 0, defaults: Int = 0) {
    val snackbar = snackbar(message)
    snackbar.view.tag = tag
    // Zero means no icon. Otherwise the drawable goes at the text's start edge, which flips in
    // right-to-left layouts, and the ?. skips it if no text view is found.
    if (icon != 0) {
        snackbar.view.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)
            ?.setCompoundDrawablesRelativeWithIntrinsicBounds(icon, 0, 0, 0)
    }
    snackbar.show()
}

/** Tells the user there is no connection. */
fun Context.f1() {
    Toast.makeText(this, R.string.error_no_connection, Toast.LENGTH_LONG).show()
}

/** Tells the user the service is unavailable. */
fun Context.d1() {
    Toast.makeText(this, R.string.error_service_unavailable, Toast.LENGTH_LONG).show()
}

/** Tells the user something went wrong. */
fun Context.e1() {
    Toast.makeText(this, R.string.error_generic, Toast.LENGTH_LONG).show()
}

/** Shows the message of [error], or the generic error when it has none. */
fun Activity.Q0(error: Throwable) {
    val message = error.localizedMessage
    // Null and empty messages both fall back to the generic toast, so this path never shows an
    // empty bar.
    if (message.isNullOrEmpty()) e1() else snackbar(message).show()
}

/** Shows the message of [error], or the generic error when it has none. */
fun Activity.P0(error: Throwable) = Q0(error)

/** Shows an access-denied message. */
fun Activity.W0(message: String) {
    snackbar(message).show()
}

/** Shows a hint or notice. */
fun Context.X0(@StringRes message: Int) {
    Toast.makeText(this, message, Toast.LENGTH_LONG).show()
}

/** Shows an error message by string id. */
fun Activity.T0(@StringRes message: Int) {
    snackbar(getString(message)).show()
}

/** Shows a dialog with [title] and, when non-zero, [text]. */
fun Activity.L0(@StringRes title: Int, @StringRes text: Int = 0, defaults: Int = 0) {
    val builder = AlertDialog.Builder(this).setTitle(title).setPositiveButton(android.R.string.ok, null)
    // A zero text id leaves the dialog with only its title and an OK button that just closes it.
    if (text != 0) builder.setMessage(text)
    builder.show()
}

/** Shows [title] and [text] as a message on [host] (e.g. inside a bottom sheet). */
fun Activity.K0(@StringRes title: Int, @StringRes text: Int, host: View?) {
    // Joins both strings with a line break into one bar, so the title and the text show as two
    // lines.
    snackbar(getString(title) + "\n" + getString(text), host = host).show()
}

/** Hides the soft keyboard. */
fun Activity.J0() {
    // With nothing focused, a new unattached View stands in so that the call still has a view to
    // read a token from.
    val view = currentFocus ?: View(this)
    (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
        .hideSoftInputFromWindow(view.windowToken, 0)
}

/** Whether a network with internet access is active. */
fun Context.m0(): Boolean {
    val manager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    // Having no active network, or no capabilities for it, counts as offline.
    val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return false
    // Tests only whether the network declares internet capability, not whether it has been
    // validated or can reach a server.
    return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
}

// The same helpers under the names and call forms used elsewhere in the app.

@JvmName("h1Of") fun h1(activity: Activity, message: String, duration: Long = 0L) = activity.h1(message, duration)
/**
 * Non-extension forms for callers that pass the activity or context first. JvmName keeps each JVM
 * name apart from the extension of the same name.
 */
@JvmName("a1Of") fun a1(activity: Activity, message: String, duration: Long, @ColorRes background: Int) =
    activity.a1(message, duration, background)
@JvmName("Z0Of") fun Z0(context: Context, @StringRes message: Int) = context.Z0(message)
@JvmName("b1Of") fun b1(activity: Activity, message: String, tag: Any? = null, @DrawableRes icon: Int = 0, defaults: Int = 0) =
    activity.b1(message, tag, icon, defaults)

/**
 * Readable aliases that each forward to one short-named helper above, so the behaviour lives in
 * one place.
 */
fun Context.showNoConnection() = f1()
@JvmName("showNoConnectionOf") fun showNoConnection(context: Context) = context.f1()
fun Context.showGenericError() = e1()
@JvmName("showGenericErrorOf") fun showGenericError(context: Context) = context.e1()
fun Context.showInternetErrorToast() = f1()
fun Context.showToast(@StringRes message: Int) = Z0(message)
fun Activity.showError(error: Throwable) = Q0(error)
fun Activity.showAccessRestricted(@StringRes message: Int) = T0(message)
fun Activity.showSnackbar(message: String) = S0(message)
fun Activity.showTimedMessage(message: String, duration: Long) = h1(message, duration)
