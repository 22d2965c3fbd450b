package app.solronor.nav

import android.view.View
import com.lorsano.app.utils.hide
import imageloading.LoadCallback

/**
 * Hides the progress view when either of the loading callbacks is invoked.
 */
class ProgressImageTarget(val progressView: View) :
    LoadCallback<android.graphics.drawable.Drawable> {

    /**
     * A null resource still counts as loaded; the progress view is hidden either way.
     */
    override fun onLoaded(resource: android.graphics.drawable.Drawable?) {
        progressView.hide()
    }

    /**
     * Failure also hides the progress view, so it never stays visible after a load ends.
     */
    override fun onFailed() {
        progressView.hide()
    }
}
