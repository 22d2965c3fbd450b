/*
 * Describes one navigation action from the persons screen. getActionId names the action, and
 * getArguments packs workplaceId and activeTab into a fresh Bundle under those key names.
 * activeTab is stored as Parcelable or Serializable, depending on which one
 * WorkplaceDetailScreenType implements. equals, hashCode and toString are built from the same two
 * fields, so two directions with equal arguments compare equal.
 */
package app.workplace.persons

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.lorsano.app.services.workplaces.model.detail.WorkplaceDetailScreenType
import com.lorsano.app.standalone.R
import java.io.Serializable

class ActionWorkplacePersonsFragmentToGalriTixBottomFragment(
    val workplaceId: String?,
    val activeTab: WorkplaceDetailScreenType
) : NavDirections {
    override fun getActionId(): Int = R.id.action_workplace_persons_fragment_to_workplace_selector_bottom_fragment

    override fun getArguments(): Bundle {
        val result = Bundle()
        // A null workplaceId is still written, so the key is present with a null value.
        result.putString("workplaceId", this.workplaceId)
        // The check looks at the declared type, not the value, so every call takes the same
        // branch. A type that is neither Parcelable nor Serializable fails here, when the bundle
        // is built, instead of on the receiving side.
        if (Parcelable::class.java.isAssignableFrom(WorkplaceDetailScreenType::class.java)) {
            result.putParcelable("activeTab", this.activeTab as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(WorkplaceDetailScreenType::class.java)) {
            result.putSerializable("activeTab", this.activeTab as Serializable)
        } else {
            throw UnsupportedOperationException(WorkplaceDetailScreenType::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this.javaClass != other.javaClass) return false

        other as ActionWorkplacePersonsFragmentToGalriTixBottomFragment

        if (workplaceId != other.workplaceId) return false
        if (activeTab != other.activeTab) return false

        return true
    }

    /**
     * A null workplaceId counts as 0. For example, null with an activeTab hashing to 7 gives 0 *
     * 31 + 7 = 7.
     */
    override fun hashCode(): Int =
        (workplaceId?.hashCode() ?: 0) * 31 + activeTab.hashCode()

    override fun toString(): String =
        "ActionWorkplacePersonsFragmentToGalriTixBottomFragment(workplaceId=$workplaceId, activeTab=$activeTab)"
}
