/*
 * Small view and context helpers: inflating child layouts, hiding the soft keyboard, tinting
 * images, short toasts and turning a ThreeTen ZonedDateTime into a GregorianCalendar. Each
 * extension that Java needs also has a top-level twin under a @JvmName. The twin takes the
 * receiver as its first parameter and only forwards to the extension, so both behave the same.
 */
package com.lorsano.app.utils

import android.app.Activity
import android.content.Context
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.Toast
import androidx.annotation.ColorInt
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.core.widget.ImageViewCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.common.resource.toGregorianCalendar2
import org.threeten.bp.ZonedDateTime
import java.util.GregorianCalendar

/** Inflates [layout] for a child of this group, without attaching it. */
fun ViewGroup.inflateView(@LayoutRes layout: Int): View =
    LayoutInflater.from(context).inflate(layout, this, false)

/**
 * The extension already compiles to a static inflateView(ViewGroup, int), so this overload needs
 * another JVM name to avoid a signature clash.
 */
@JvmName("inflateViewIn")
fun inflateView(parent: ViewGroup, @LayoutRes layout: Int): View = parent.inflateView(layout)

/** Hides the soft keyboard shown for [binding] (or for the focused view of an activity). */
fun Context.hideKeyboard(binding: View? = null) {
    // Falls back to the focused view only when this context is an activity; with neither a view
    // nor a focus, nothing is hidden.
    val view = binding ?: (this as? Activity)?.currentFocus ?: return
    (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
        .hideSoftInputFromWindow(view.windowToken, 0)
}

@JvmName("hideKeyboardOf")
fun hideKeyboard(context: Context?, binding: View? = null) {
    // A null context makes this a no-op.
    context?.hideKeyboard(binding)
}

/** Hides the soft keyboard shown for the activity's content. */
fun Activity.hideKeyboardFromContent() = hideKeyboard(findViewById(android.R.id.content))

@JvmName("hideKeyboardFromContentOf")
fun hideKeyboardFromContent(activity: Activity) = activity.hideKeyboardFromContent()

/** The activity this fragment is attached to; throws when it is not attached. */
fun Fragment.getRequiredActivity(): FragmentActivity = requireActivity()

/** Tints the image with [color]. */
fun ImageView.setTint(@ColorInt color: Int) {
    // A single-colour state list, so the tint is the same in every view state.
    ImageViewCompat.setImageTintList(this, ColorStateList.valueOf(color))
}

fun Context.showToast(@StringRes message: Int) {
    Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
}

fun Context.showToast(message: String) {
    Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
}

fun ZonedDateTime.toGregorianCalendar(): GregorianCalendar = toGregorianCalendar2()
