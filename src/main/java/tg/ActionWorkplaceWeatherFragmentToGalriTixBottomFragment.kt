/*
 * Describes the navigation action from the workplace weather screen to a bottom sheet, passing an
 * optional workplace id and the tab to open.
 */
package tg

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.lorsano.app.services.workplaces.model.detail.WorkplaceDetailScreenType
import com.lorsano.app.standalone.R
import java.io.Serializable

data class ActionWorkplaceWeatherFragmentToGalriTixBottomFragment(
    val workplaceId: String?,
    val activeTab: WorkplaceDetailScreenType
) : NavDirections {
    override fun getActionId(): Int = R.id.actionWorkplaceWeatherFragmentToGalriTixBottomFragment

    override fun getArguments(): Bundle {
            val result = Bundle()
            // Bundle.putString accepts null, so a null workplaceId is stored as a null entry
            // rather than left out.
            result.putString("workplaceId", this.workplaceId)
            // activeTab is required: if WorkplaceDetailScreenType is neither Parcelable nor
            // Serializable, getArguments throws instead of dropping it.
            if (Parcelable::class.java.isAssignableFrom(WorkplaceDetailScreenType::class.java)) {
                result.putParcelable("activeTab", this.activeTab as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(WorkplaceDetailScreenType::class.java)) {
                result.putSerializable("activeTab", this.activeTab as Serializable)
            } else {
                throw UnsupportedOperationException(WorkplaceDetailScreenType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }
}
