/*
 * Wraps a Material Snackbar in a builder-like object: setters fill private fields, show() builds
 * and displays the bar from them, and dismiss() schedules its removal. Changing the text or text
 * colour after show() leaves the shown bar as it is. setDuration() still affects a later
 * dismiss(), and setBackgroundColorRes() acts only on a bar that already exists.
 */
package snackbar

import android.app.Activity
import android.view.View
import androidx.core.content.ContextCompat
import com.google.android.material.snackbar.Snackbar

/**
 * A dark notice at the foot of an activity, a Snackbar (written from SpeakerStateRunnable, its caller: it exists
 * nowhere): a title with a name below it, or a message, in a text colour on a background colour. The icon is kept,
 * not drawn. Shown, it stays until dismiss(), which closes it once its duration has passed.
 */
class SnackBarNotify private constructor(private val activity: Activity) {
    private var text = ""
    private var name = ""
    private var textColor: Int? = null
    /**
     * The delay in milliseconds that dismiss() waits. show() never uses it, because the bar is
     * always made with LENGTH_INDEFINITE.
     */
    private var duration = 3000
    private var iconRes = 0
    private var snackbar: Snackbar? = null

    fun setTitleRes(title: Int) { text = activity.getString(title) }
    fun setMessageRes(message: Int) { text = activity.getString(message) }
    fun setName(name: String) { this.name = name }
    fun setTextColor(color: Int) { textColor = color }
    fun setIconRes(icon: Int) { iconRes = icon }
    fun setDuration(milliseconds: Int) { duration = milliseconds }

    fun show() {
        // A non-empty name goes on its own line: a title "Saved" with the name "Room 2" gives
        // "Saved\nRoom 2".
        val message = if (name.isEmpty()) text else "$text\n$name"
        snackbar = Snackbar.make(activity.findViewById<View>(android.R.id.content), message, Snackbar.LENGTH_INDEFINITE).apply {
            textColor?.let(::setTextColor)
            show()
        }
        last = snackbar
    }

    fun setBackgroundColorRes(color: Int) {
        // Before show(), snackbar is null, so the colour resource is dropped and not remembered.
        snackbar?.view?.setBackgroundColor(ContextCompat.getColor(activity, color))
    }

    fun dismiss() {
        // The close is posted on the bar's own view, so it runs on that view's thread after the
        // delay. Without a prior show(), nothing is scheduled.
        snackbar?.let { shown -> shown.view.postDelayed(shown::dismiss, duration.toLong()) }
    }

    companion object {
        // Snackbar's queue holds a waiting bar only weakly: the last one made is kept so that it is not collected before it shows.
        private var last: Snackbar? = null

        fun makeSnackBarWithDarkNotify(activity: Activity) = SnackBarNotify(activity)
    }
}
