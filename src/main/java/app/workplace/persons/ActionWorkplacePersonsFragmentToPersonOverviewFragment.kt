/*
 * Carries a move to the person overview screen. It supplies the action id and packs the required
 * personId and an optional workplaceDescriptor into the Bundle the destination reads. equals and
 * hashCode compare both values, so directions with the same person and descriptor are treated as
 * the same.
 */
package app.workplace.persons

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.lorsano.app.standalone.R
import com.lorsano.app.ui.app.workplace_selector.WorkplaceDescriptor
import java.io.Serializable

class ActionWorkplacePersonsFragmentToPersonOverviewFragment(
    val workplaceDescriptor: WorkplaceDescriptor?,
    val personId: String
) : NavDirections {
    override fun getActionId(): Int = R.id.action_workplace_persons_fragment_to_person_overview_fragment

    override fun getArguments(): Bundle {
        val result = Bundle()
        result.putString("personId", this.personId)
        // If WorkplaceDescriptor is neither Parcelable nor Serializable, nothing throws and the
        // workplaceDescriptor key is simply left out of the bundle. A null descriptor still gets
        // the key, holding null.
        if (Parcelable::class.java.isAssignableFrom(WorkplaceDescriptor::class.java)) {
            result.putParcelable("workplaceDescriptor", this.workplaceDescriptor as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(WorkplaceDescriptor::class.java)) {
            result.putSerializable("workplaceDescriptor", this.workplaceDescriptor as Serializable?)
        }
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this.javaClass != other.javaClass) return false

        other as ActionWorkplacePersonsFragmentToPersonOverviewFragment

        if (personId != other.personId) return false
        if (workplaceDescriptor != other.workplaceDescriptor) return false

        return true
    }

    override fun hashCode(): Int =
        personId.hashCode() * 31 + (workplaceDescriptor?.hashCode() ?: 0)

    override fun toString(): String =
        "ActionWorkplacePersonsFragmentToPersonOverviewFragment(personId=$personId, workplaceDescriptor=$workplaceDescriptor)"
}
