package app.common.resource

import actions.CallClickListener
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.lorsano.app.services.events.model.SeverityIdentifier
import com.lorsano.app.standalone.R
import com.lorsano.app.utils.hide
import com.lorsano.app.utils.loadImage
import com.lorsano.app.utils.show
import app.ui.binding.ApprovedPersonBinding
import app.ui.details.ClickListener
import documents.list.ClickDispatcher
import profile.api.PlannedAbsenceApprovedInfo

/**
 * Shows the approval panel and fills only fields that are non-blank; views for blank fields are
 * left as they were, so the layout must supply their default visibility.
 */
fun Fragment.bindApprovedAbsence(
    approvedInfo: PlannedAbsenceApprovedInfo, binding: ApprovedPersonBinding
) {
    binding.root.show()

    // A null approved flag is shown as not approved.
    if (approvedInfo.approved == true) {
        binding.approvedState.text = getString(R.string.add_planned_absence_approved)
        binding.approvedState.setTextColor(
            ContextCompat.getColor(requireContext(), R.color.button_green)
        )
        binding.approvedState.background =
            ContextCompat.getDrawable(requireContext(), R.drawable.background_round_green_light_1)
    } else {
        binding.approvedState.text = getString(R.string.add_planned_absence_not_approved)
        binding.approvedState.setTextColor(
            ContextCompat.getColor(requireContext(), R.color.red)
        )
        binding.approvedState.background =
            ContextCompat.getDrawable(requireContext(), R.drawable.background_round_red_light)
    }

    // With no approving person, the name, photo and contact buttons keep their layout defaults.
    approvedInfo.approvedPerson?.let { person ->
        if (person.fullName.isNotBlank()) {
            binding.approvedPerson.text = person.fullName
        }

        if (person.personPhoto.isNotBlank()) {
            binding.approvedPersonPhoto.loadImage(
                person.personPhoto,
                R.drawable.no_photo_man,
            )
        }

        if (person.email.isNotBlank()) {
            binding.approvedSendMailButton.show()
            // The numeric argument is passed through to ClickDispatcher unchanged; keep it in step
            // with the handler that reads it.
            binding.approvedSendMailButton.setOnClickListener(ClickDispatcher(27, this, person))
        } else {
            binding.approvedSendMailButton.hide()
        }

        if (person.phoneNumber.isNotBlank()) {
            // SMS and call share the phone-number check, so both buttons show or hide together.
            binding.approvedCallButton.show()
            binding.approvedSendSmsButton.show()

            binding.approvedSendSmsButton.setOnClickListener(ClickListener(3, this, person))

            binding.approvedCallButton.setOnClickListener(CallClickListener(27, this, person))
        } else {
            binding.approvedSendSmsButton.hide()
            binding.approvedCallButton.hide()
        }

    }

    if (approvedInfo.approvedDatetime.isNotBlank()) {
        binding.approvedDate.show()
        binding.approvedDate.text = approvedInfo.approvedDatetime
    }

    if (approvedInfo.approvedNote.isNotBlank()) {
        binding.approvedNote.show()
        binding.approvedNote.text = approvedInfo.approvedNote
    }
}
