/*
 * Fills the approved-person card of a planned absence from a PlannedAbsenceApprovedInfo. It first
 * reveals the card root, then colours the status badge green or red, then sets the approver's
 * name, photo and contact buttons, and finally the optional approval date and note. Every value is
 * read from the model at bind time, while the click handlers read the approver's email or phone
 * only when tapped.
 */
package app.common.resource

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.lorsano.app.services.events.model.SeverityIdentifier
import com.lorsano.app.standalone.R
import com.lorsano.app.utils.hide
import com.lorsano.app.utils.dialPhone
import com.lorsano.app.utils.loadImage
import com.lorsano.app.utils.sendEmail
import com.lorsano.app.utils.sendSms
import com.lorsano.app.utils.show
import app.ui.binding.ApprovedPersonBinding
import profile.api.PlannedAbsenceApprovedInfo

/**
 * Resources, colours and the context are taken from the fragment, so it must be attached when this
 * is called.
 */
fun Fragment.bindApprovedAbsence(
    approvedInfo: PlannedAbsenceApprovedInfo, binding: ApprovedPersonBinding
) {
    binding.root.show()
    val approvedState = binding.approvedState as TextView
    val approvedNote = binding.approvedNote as TextView
    val approvedPerson = binding.approvedPerson as TextView
    val approvedPersonPhoto = binding.approvedPersonPhoto as ImageView
    val approvedSendMailButton = binding.approvedSendMailButton as View
    val approvedCallButton = binding.approvedCallButton as View

    // Only an exact true gives the green "approved" badge; every other value takes the red branch.
    if (approvedInfo.approved == true) {
        approvedState.text = getString(R.string.add_planned_absence_approved)
        approvedState.setTextColor(
            ContextCompat.getColor(requireContext(), R.color.button_green)
        )
        approvedState.background =
            ContextCompat.getDrawable(requireContext(), R.drawable.background_round_green_light_1)
    } else {
        approvedState.text = getString(R.string.add_planned_absence_not_approved)
        approvedState.setTextColor(
            ContextCompat.getColor(requireContext(), R.color.red)
        )
        approvedState.background =
            ContextCompat.getDrawable(requireContext(), R.drawable.background_round_red_light)
    }

    // With no approver, the name, photo and contact buttons are left untouched. A blank name or
    // photo also keeps whatever the views already showed.
    approvedInfo.approvedPerson?.let { person ->
        if (person.fullName.isNotBlank()) {
            approvedPerson.text = person.fullName
        }

        if (person.personPhoto.isNotBlank()) {
            // R.drawable.no_photo_man is passed to loadImage along with the photo value.
            approvedPersonPhoto.loadImage(
                person.personPhoto,
                R.drawable.no_photo_man,
            )
        }

        if (person.email.isNotBlank()) {
            approvedSendMailButton.show()
            approvedSendMailButton.setOnClickListener { sendEmail(requireContext(), person.email) }
        } else {
            approvedSendMailButton.hide()
        }

        // One phone number drives both the SMS and the call button, so they are always shown or
        // hidden together.
        if (person.phoneNumber.isNotBlank()) {
            approvedCallButton.show()
            binding.approvedSendSmsButton.show()

            // requireActivity() runs at click time, not bind time, and throws if the fragment has
            // been detached by then.
            binding.approvedSendSmsButton.setOnClickListener { requireActivity().sendSms(person.phoneNumber) }

            approvedCallButton.setOnClickListener { requireActivity().dialPhone(person.phoneNumber) }
        } else {
            binding.approvedSendSmsButton.hide()
            approvedCallButton.hide()
        }

    }

    // The date and note are only ever shown here, never hidden, so a blank value leaves the view
    // as it was.
    if (approvedInfo.approvedDatetime.isNotBlank()) {
        binding.approvedDate.show()
        binding.approvedDate.text = approvedInfo.approvedDatetime
    }

    if (approvedInfo.approvedNote.isNotBlank()) {
        approvedNote.show()
        approvedNote.text = approvedInfo.approvedNote
    }
}
