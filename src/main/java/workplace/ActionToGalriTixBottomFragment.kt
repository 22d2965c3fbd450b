/*
 * Navigation action to a workplace selector sheet that passes an optional workplace id and the tab
 * to open. The tab is stored as Parcelable or Serializable depending on which its type implements,
 * and any other type makes getArguments throw.
 */
package workplace

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.lorsano.app.services.workplaces.model.detail.WorkplaceDetailScreenType
import com.lorsano.app.standalone.R
import java.io.Serializable

data class ActionToGalriTixBottomFragment(
    val workplaceId: String?,
    val activeTab: WorkplaceDetailScreenType
) : NavDirections {

    override fun getArguments(): Bundle {
            val result = Bundle()
            // putString accepts null, so a missing workplaceId is written as a null entry rather
            // than omitted.
            result.putString("workplaceId", workplaceId)
            if (Parcelable::class.java.isAssignableFrom(WorkplaceDetailScreenType::class.java)) {
                result.putParcelable("activeTab", this.activeTab as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(WorkplaceDetailScreenType::class.java)) {
                result.putSerializable("activeTab", this.activeTab as Serializable)
            } else {
                throw UnsupportedOperationException(WorkplaceDetailScreenType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }

    /**
     * Resource id of the graph action this direction triggers.
     */
    override fun getActionId(): Int = R.id.action_license_plate_permits_fragment_to_workplace_selector_bottom_fragment

    override fun toString(): String =
        "ActionLicensePlatePermitsFragmentToGalriTixBottomFragment(workplaceId=$workplaceId, activeTab=$activeTab)"
}
