/*
 * Kotlin shortcuts for view visibility, dp conversion, contact intents, activity switching and
 * error toasts. Each one hands off to a platform call or to the visibility setters in
 * ViewExtensions. The intent helpers and showErrorToast also have plain call forms, for callers
 * that have no extension receiver.
 */
package com.lorsano.app.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.lorsano.app.standalone.R
import kotlin.reflect.KClass

fun View.makeVisible() = visible()

fun View.makeGone() = gone()

fun View.makeInvisible() = invisible()

/** Visible when [condition] holds, else gone. */
fun View.showIf(condition: Boolean) = setVisible(condition)

/** Visible when [condition] holds, else gone. */
fun View.setVisibleIf(condition: Boolean) = setVisible(condition)

/** This many dp in pixels. */
fun Int.toPixels(context: Context): Int = (this * context.resources.displayMetrics.density).toInt()

/** Opens the dialer with [phone]. */
fun Context.dialPhone(phone: String?) {
    // A null phone becomes an empty string, so the dialer opens on the URI tel: with no number.
    // startActivity throws ActivityNotFoundException when no app handles the intent, and the same
    // holds for sendSms and sendEmail.
    startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:${phone.orEmpty()}")))
}

/** Opens a new text message to [phone]. */
fun Context.sendSms(phone: String?) {
    startActivity(Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:${phone.orEmpty()}")))
}

/** Opens a new e-mail to [email]. */
fun Context.sendEmail(email: String?) {
    startActivity(Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:${email.orEmpty()}")))
}

/**
 * Each extension compiles to a static method that takes the Context first. That is the same JVM
 * signature as its call form, so the call forms need their own JVM names.
 */
@JvmName("dialPhoneOf") fun dialPhone(context: Context, phone: String?) = context.dialPhone(phone)
@JvmName("sendSmsOf") fun sendSms(context: Context, phone: String?) = context.sendSms(phone)
@JvmName("sendEmailOf") fun sendEmail(context: Context, email: String?) = context.sendEmail(email)

/** Starts [activity] and finishes this one. */
fun Activity.startActivityAndFinish(activity: KClass<out Activity>) {
    startActivity(Intent(this, activity.java))
    finish()
}

/** Starts [T] and finishes the hosting activity. */
inline fun <reified T : Activity> Fragment.startActivityAndFinish() =
    requireActivity().startActivityAndFinish(T::class)

/** Shows [message], or the generic error when there is none. */
fun Context.showErrorToast(message: String? = null) {
    // Only null falls back to the generic string; an empty message is shown as it is.
    Toast.makeText(this, message ?: getString(R.string.error_generic), Toast.LENGTH_LONG).show()
}

@JvmName("showErrorToastOf") fun showErrorToast(context: Context, message: String?) = context.showErrorToast(message)
