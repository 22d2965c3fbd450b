/*
 * Turns a numeric kind into a speaker notification plus a state change on the fragment. Both
 * branches build the notification, set its content and colour, then call show and dismiss in that
 * order. Only after that block do they set the fragment's speaker state.
 */
package app.cameras.nav

import com.lorsano.app.services.cameras.model.Camera
import com.lorsano.app.standalone.R
import com.lorsano.app.ui.app.workplace_detail.cameras.CamerasFragment
import androidx.core.content.ContextCompat
import snackbar.SnackBarNotify

/**
 * Shows the speaker notification and updates the speaker state of the fragment:
 * kind 0 means connecting, any other kind means broadcasting.
 */
class SpeakerStateRunnable(val fragment: CamerasFragment, val kind: Int) : Runnable {
    override fun run() {
        when(kind) {
            0 -> {
                // requireActivity and requireContext throw IllegalStateException if the runnable
                // executes after the fragment is detached.
                SnackBarNotify.makeSnackBarWithDarkNotify(fragment.requireActivity()).apply {
                    setTitleRes(R.string.speaker_title_connecting)
                    // If the fragment has no speaker, the safe call yields null, and toString
                    // turns it into the text null rather than throwing.
                    setName(fragment.speaker?.speakerName.toString())
                    setTextColor(ContextCompat.getColor(fragment.requireContext(), R.color.white))
                    setIconRes(R.drawable.ic_streamline_icon_volume_control_full)
                    setDuration(3000)
                    show()
                    setBackgroundColorRes(R.color.md_blue_400)
                    dismiss()
                }.also {
                    fragment.setSpeakerState(Camera.Speaker.State.CONNECTING)
                }
            }
            else -> {
                // Any kind other than 0, for example 1 or -1, lands here and sets the broadcasting
                // state.
                SnackBarNotify.makeSnackBarWithDarkNotify(fragment.requireActivity()).apply {
                    setMessageRes(R.string.speaker_title_ready_to_speak)
                    setTextColor(ContextCompat.getColor(fragment.requireContext(), R.color.white))
                    setIconRes(R.drawable.ic_streamline_icon_volume_control_full)
                    setDuration(3000)
                    show()
                    setBackgroundColorRes(R.color.md_green_400)
                    dismiss()
                }.also {
                    fragment.setSpeakerState(Camera.Speaker.State.IS_BROADCASTING)
                }
            }
        }

    }

}
