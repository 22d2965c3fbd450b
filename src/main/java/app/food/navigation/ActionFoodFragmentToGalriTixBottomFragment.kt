/*
 * Describes a navigation action from the food screen that passes an optional workplace id and the
 * tab to open as Bundle arguments. getActionId returns the workplace-selector action id, and that
 * id is what the controller navigates with.
 */
package app.food.navigation

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavDirections

import com.lorsano.app.services.workplaces.model.detail.WorkplaceDetailScreenType
import com.lorsano.app.standalone.R

data class ActionFoodFragmentToGalriTixBottomFragment(
    val workplaceId : String?,
    val activeTab : WorkplaceDetailScreenType
) : NavDirections {
    override fun getArguments() : Bundle {
        val result = Bundle()
        result.putString("workplaceId", this.workplaceId)
        // activeTab is non-null, so only the type check can fail here: a type that is neither
        // Parcelable nor Serializable throws on every call.
        if (Parcelable::class.java.isAssignableFrom(WorkplaceDetailScreenType::class.java)) {
            result.putParcelable("activeTab", this.activeTab as Parcelable)
        } else if (java.io.Serializable::class.java.isAssignableFrom(WorkplaceDetailScreenType::class.java)) {
            result.putSerializable("activeTab", this.activeTab as java.io.Serializable)
        } else {
            throw UnsupportedOperationException(WorkplaceDetailScreenType::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    override fun getActionId() : Int =
            R.id.action_food_fragment_to_workplace_selector_bottom_fragment
}
