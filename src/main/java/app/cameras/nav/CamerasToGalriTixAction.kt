/*
 * Describes a navigation action from the cameras screen to the destination with id
 * action_cameras_fragment_to_workplace_selector_bottom_fragment, carrying a nullable workplace id
 * and a required WorkplaceDetailScreenType tab. The navigation component reads getActionId for the
 * target and getArguments for the Bundle, while equals and hashCode compare both values, so two
 * actions with the same arguments count as equal.
 */
package app.cameras.nav

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.lorsano.app.services.workplaces.model.detail.WorkplaceDetailScreenType
import com.lorsano.app.standalone.R
import java.io.Serializable

class CamerasToGalriTixAction(
    public val workplaceId: String?,
    public val activeTab: WorkplaceDetailScreenType,
) : NavDirections {
    public override fun getActionId(): Int = R.id.action_cameras_fragment_to_workplace_selector_bottom_fragment

    public override fun getArguments(): Bundle {
            val result = Bundle()
            // A null workplaceId is still written under its key, so a reader finds the key present
            // with a null value rather than missing.
            result.putString("workplaceId", this.workplaceId)
            // The branch depends only on the declared class of the tab type, so every call takes
            // the same one; a type that is neither Parcelable nor Serializable makes every call
            // throw.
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

    public override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CamerasToGalriTixAction) return false
        if (this.workplaceId != other.workplaceId) return false
        if (this.activeTab != other.activeTab) return false
        return true
    }

    public override fun hashCode(): Int {
        // A null id hashes to 0, and the tab hash is folded in with multiplier 31, matching the
        // two fields that equals compares.
        var result = this.workplaceId?.hashCode() ?: 0
        result = 31 * result + this.activeTab.hashCode()
        return result
    }

    public override fun toString(): String =
        "ActionCamerasFragmentToGalriTixBottomFragment(workplaceId=${this.workplaceId}, " +
                "activeTab=${this.activeTab})"
}
