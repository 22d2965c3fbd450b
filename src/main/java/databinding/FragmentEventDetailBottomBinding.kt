/*
 * Inflates the event detail sheet and holds its views. These are the title, date, workplace, unit,
 * message and comment texts, the subscribe, comment, delete and primary buttons, a screenshot
 * image and a video player each with previous and next arrows, arrows to move between events, two
 * spinners, the confirm and decline pair, and a documents list. All lookups run once during
 * construction.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.ui.binding.ToolbarBinding
import com.google.android.exoplayer2.ui.PlayerView
import com.lorsano.app.standalone.R

/** Binding of fragment_event_detail_bottom.xml: the event detail sheet. */
class FragmentEventDetailBottomBinding private constructor(private val rootView: ViewGroup) : ViewBinding {
    val headerRootLayout: ToolbarBinding = ToolbarBinding.bind(rootView.findViewById<View>(R.id.headerRootLayout))
    val eventDetailTitle: TextView = rootView.findViewById(R.id.eventDetailTitle)
    val dateValue: TextView = rootView.findViewById(R.id.dateValue)
    val workPlaceName: TextView = rootView.findViewById(R.id.workPlaceName)
    val eventUnitName: TextView = rootView.findViewById(R.id.eventUnitName)
    val eventMessage: TextView = rootView.findViewById(R.id.eventMessage)
    val commentText: TextView = rootView.findViewById(R.id.commentText)
    val eventSubscribeButton: Button = rootView.findViewById(R.id.eventSubscribeButton)
    val buttonAddComment: View = rootView.findViewById(R.id.buttonAddComment)
    val eventDeleteButton: View = rootView.findViewById(R.id.eventDeleteButton)
    val primaryButton: Button = rootView.findViewById(R.id.primaryButton)
    val cameraScreenshot: ImageView = rootView.findViewById(R.id.cameraScreenshot)
    val arrowEventScreenshotPrevious: View = rootView.findViewById(R.id.arrowEventScreenshotPrevious)
    val arrowEventScreenshotNext: View = rootView.findViewById(R.id.arrowEventScreenshotNext)
    val arrowEventMoveBack: View = rootView.findViewById(R.id.arrowEventMoveBack)
    val arrowEventMoveForward: View = rootView.findViewById(R.id.arrowEventMoveForward)
    /**
     * PlayerView is the ExoPlayer view. This binding only finds it; giving it a player is done
     * wherever the binding is used.
     */
    val cameraVideo: PlayerView = rootView.findViewById(R.id.cameraVideo)
    val arrowEventVideoPrevious: View = rootView.findViewById(R.id.arrowEventVideoPrevious)
    val arrowEventVideoNext: View = rootView.findViewById(R.id.arrowEventVideoNext)
    val detailSpinner: Spinner = rootView.findViewById(R.id.detailSpinner)
    val detailTypeSpinner: Spinner = rootView.findViewById(R.id.detailTypeSpinner)
    val confirmationButtonLayout: View = rootView.findViewById(R.id.confirmationButtonLayout)
    val confirmButton: Button = rootView.findViewById(R.id.confirmButton)
    val declineButton: Button = rootView.findViewById(R.id.declineButton)
    /**
     * This label is a plain TextView, not a RequiredLabelBinding like the required labels in the
     * other sheets.
     */
    val returnDateRequiredLabel: TextView = rootView.findViewById(R.id.returnDateRequiredLabel)
    /**
     * The id is written in snake case, documents_recycle_view, while the field uses camel case.
     */
    val documentsRecycleView: RecyclerView = rootView.findViewById(R.id.documents_recycle_view)

    override fun getRoot(): ViewGroup = rootView

    companion object {
        /**
         * This inflate takes no attach flag: the root is inflated unattached, and the cast needs
         * it to be a ViewGroup. The caller adds it wherever it belongs.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?): FragmentEventDetailBottomBinding =
            FragmentEventDetailBottomBinding(inflater.inflate(R.layout.fragment_event_detail_bottom, parent, false) as ViewGroup)
    }
}
