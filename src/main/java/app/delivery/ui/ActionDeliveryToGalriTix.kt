/*
 * Describes a navigation from the delivery screen to the GalriTix bottom sheet, carrying a
 * nullable workplace id and the tab to open. getArguments picks the Bundle method from what
 * WorkplaceDetailScreenType implements.
 */
package app.delivery.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.lorsano.app.services.workplaces.model.detail.WorkplaceDetailScreenType
import com.lorsano.app.standalone.R
import java.io.Serializable

data class ActionDeliveryToGalriTix(
    val workplaceId: String?,
    val activeTab: WorkplaceDetailScreenType
) : NavDirections {
    override fun getActionId(): Int =
        R.id.actionDeliveryFragmentToGalriTixBottomFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    override fun getArguments(): Bundle {
        val result = Bundle()
        // A null workplaceId is stored as a null value under its key, not omitted.
        result.putString("workplaceId", this.workplaceId)
        // The check is made on the declared type, not the instance. Parcelable is tried first. An
        // enum type falls to the Serializable branch, since Java enums implement Serializable.
        if (Parcelable::class.java.isAssignableFrom(WorkplaceDetailScreenType::class.java)) {
            result.putParcelable("activeTab", this.activeTab as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(WorkplaceDetailScreenType::class.java)) {
            result.putSerializable("activeTab", this.activeTab as Serializable)
        } else {
            throw UnsupportedOperationException(
                WorkplaceDetailScreenType::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum."
            )
        }
        return result
    }

    override fun toString(): String =
        "ActionDeliveryFragmentToGalriTixBottomFragment(workplaceId=$workplaceId, activeTab=$activeTab)"
}
