/*
 * Describes a navigation step to the person overview screen: the action id names the destination,
 * getArguments packs personId and an optional workplace descriptor into a Bundle, and equals and
 * hashCode let directions with the same values compare equal.
 */
package app.navigation.persons

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.lorsano.app.standalone.R
import com.lorsano.app.ui.app.workplace_selector.WorkplaceDescriptor
import java.io.Serializable

class PersonOverviewAction(
    val workplaceDescriptor: WorkplaceDescriptor?,
    val personId: String,
) : NavDirections {

    override fun getActionId(): Int = R.id.actionPersonsFragmentToPersonOverviewFragment

    override fun getArguments(): Bundle =
        Bundle().apply {
            putString("personId", this@PersonOverviewAction.personId)
            // The branch is picked by whether WorkplaceDescriptor implements Parcelable or,
            // failing that, Serializable; if neither, the descriptor key is left out, and a null
            // descriptor is stored as a null value.
            if (Parcelable::class.java.isAssignableFrom(WorkplaceDescriptor::class.java)) {
                putParcelable("workplaceDescriptor", this@PersonOverviewAction.workplaceDescriptor as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(WorkplaceDescriptor::class.java)) {
                putSerializable("workplaceDescriptor", this@PersonOverviewAction.workplaceDescriptor as Serializable?)
            }
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Needs an exact class match, so a subclass instance never equals this one.
        if (other == null || this::class != other::class) return false

        other as PersonOverviewAction

        if (personId != other.personId) return false
        if (workplaceDescriptor != other.workplaceDescriptor) return false

        return true
    }

    override fun hashCode(): Int {
        var result = personId.hashCode()
        result = 31 * result + (workplaceDescriptor?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String =
        "ActionPersonsFragmentToPersonOverviewFragment(personId=$personId, workplaceDescriptor=$workplaceDescriptor)"
}
