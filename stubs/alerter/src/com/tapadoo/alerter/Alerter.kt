/*
 * Unlike the library's alert, a banner at the top of the window, show() here gives a bottom
 * Snackbar whose message is the text, under the title when there is one.
 */
package com.tapadoo.alerter

import android.app.Activity
import android.view.View
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import com.google.android.material.snackbar.Snackbar

/**
 * Stand-in for com.tapadoo:alerter (Alerter, a banner shown on top of an activity), which no registry
 * here serves. Only the members the app calls: the builder shows its title, text and background as a
 * Snackbar for the given duration; the icon and swipe settings are kept but not drawn.
 */
class Alerter private constructor(private val activity: Activity) {
    private var title: CharSequence = ""
    private var text: CharSequence = ""
    private var duration = 3000L
    @ColorRes private var backgroundColorRes = 0
    @DrawableRes var icon = 0
        private set
    @ColorInt var iconColorFilter = 0
        private set
    var swipeToDismiss = false
        private set

    fun setTitle(title: CharSequence) = apply { this.title = title }
    fun setText(text: CharSequence) = apply { this.text = text }
    fun setIcon(@DrawableRes iconId: Int) = apply { icon = iconId }
    fun setIconColorFilter(@ColorInt color: Int) = apply { iconColorFilter = color }
    fun setDuration(milliseconds: Long) = apply { duration = milliseconds }
    fun enableSwipeToDismiss() = apply { swipeToDismiss = true }
    fun setBackgroundColorRes(@ColorRes colorResId: Int) = apply { backgroundColorRes = colorResId }

    fun show(): Snackbar {
        val message = if (title.isEmpty()) text else "$title\n$text"
        val snackbar = Snackbar.make(activity.findViewById<View>(android.R.id.content), message, duration.toInt())
        if (backgroundColorRes != 0) snackbar.view.setBackgroundColor(activity.getColor(backgroundColorRes))
        snackbar.show()
        return snackbar
    }

    companion object {
        @JvmStatic
        fun create(activity: Activity) = Alerter(activity)
    }
}
