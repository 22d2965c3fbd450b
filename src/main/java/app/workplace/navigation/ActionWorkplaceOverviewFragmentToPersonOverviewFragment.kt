/*
 * Navigation action from the workplace overview to a person's overview, carrying a required person
 * id and an optional workplace descriptor. getArguments chooses the Bundle storage form for the
 * descriptor from its class at runtime.
 */
package app.workplace.navigation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.lorsano.app.standalone.R
import com.lorsano.app.ui.app.workplace_selector.WorkplaceDescriptor
import java.io.Serializable

data class ActionWorkplaceOverviewFragmentToPersonOverviewFragment(
        val workplaceDescriptor: WorkplaceDescriptor?,
      val personId: String
) : NavDirections {
    override fun getArguments(): Bundle {
        val result = Bundle()
        result.putString("personId", this.personId)
        // The check is on the declared class, not the instance, so a null descriptor is still
        // stored under its key; if the class is neither Parcelable nor Serializable, the key is
        // left out.
        if (Parcelable::class.java.isAssignableFrom(WorkplaceDescriptor::class.java)) {
            result.putParcelable("workplaceDescriptor", this.workplaceDescriptor as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(WorkplaceDescriptor::class.java)) {
            result.putSerializable("workplaceDescriptor", this.workplaceDescriptor as Serializable?)
        }
        return result
    }

    override fun getActionId(): Int = R.id.action_workplace_overview_fragment_to_person_Overview_fragment

    // personId comes first in hashing and in the text form
    override fun hashCode(): Int = personId.hashCode() * 31 + (workplaceDescriptor?.hashCode() ?: 0)

    override fun toString(): String =
            "ActionWorkplaceOverviewFragmentToPersonOverviewFragment(personId=" + personId +
                    ", workplaceDescriptor=" + workplaceDescriptor + ")"
}
