package app.camera

import com.lorsano.app.standalone.R
import com.lorsano.app.ui.app.workplace_detail.records.camera_selector.CameraSelectorBottomFragment

/**
 * A [Runnable] that updates the empty state text of a [CameraSelectorBottomFragment].
 * @property dialog the dialog whose empty state text will be updated.
 * @property text the filter text; a blank value shows the plain "no cameras" message.
 */
class CameraSelectorEmptyStateUpdater(
    val dialog: CameraSelectorBottomFragment,
    val text: CharSequence
) : Runnable {

    /**
     * Must run on the main thread while the binding exists, since it touches the dialog's views.
     */
    override fun run() {
        // Text made only of whitespace counts as no filter and shows the plain message.
        if (text.isBlank()) {
            dialog.binding!!.emptyStateText.text = dialog.getString(R.string.records_no_cameras_found)
        } else {
            dialog.binding!!.emptyStateText.text = dialog.getString(R.string.records_no_cameras_found_filter)
        }
    }
}
