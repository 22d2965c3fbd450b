/*
 * Binds one person to a reused dashboard row view and reports taps by the person's id.
 */
package rows

import app.vehicle.Workplace
import com.lorsano.app.standalone.R
import com.lorsano.app.utils.hide
import com.lorsano.app.utils.show
import databinding.FragmentWorkplaceDetailPersonViewBinding

/** A person in charge on the workplace dashboard; a tap reports the person's id. */
class PersonRow(val person: Workplace.Person, val onPersonClick: (String) -> Unit) {

    fun bind(binding: FragmentWorkplaceDetailPersonViewBinding) {
        binding.personNameValue.text = person.fullName
        // Null, empty and blank roles hide the role view; the else branch shows it again, since a
        // reused binding may still be hidden.
        if (person.roleName.isNullOrBlank()) {
            binding.personRoleValue.hide()
        } else {
            binding.personRoleValue.text = person.roleName
            binding.personRoleValue.show()
        }
        binding.personPresenceIcon.setImageResource(
            if (person.isPresent) R.drawable.home_workplace_state_active else R.drawable.home_workplace_state_inactive
        )
        // The listener captures this row's person, replacing any earlier listener.
        binding.root.setOnClickListener { onPersonClick(person.id) }
    }
}
