/*
 * Describes the navigation action from the delivery vehicle sheet to the delivery parameters
 * selector, carrying a workplace id, a selector type and an optional preselected item id. The
 * navigation component takes the destination from getActionId and the Bundle handed to that
 * destination from getArguments. equals, hashCode and toString work on the same three values, so
 * two actions built with equal arguments compare equal.
 */
package app.delivery.vehicle

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.lorsano.app.services.delivery.model.DeliveryFilterSelectorType
import com.lorsano.app.standalone.R
import java.io.Serializable

class ActionToDeliveryParametersSelector(
    val workplaceId: String,
    private val selectorItemType: DeliveryFilterSelectorType,
    private val selectedItemId : String?
) : NavDirections {
    /**
     * The action id is looked up from the current destination in the navigation graph, so
     * navigating with it only works from a destination that declares this action.
     */
    override fun getActionId(): Int = R.id.actionDeliveryVehicleBottomSheetFragmentToDeliveryParametersSelectorBottomFragment

    /**
     * The keys written here must match the keys the receiving destination reads its arguments
     * under.
     */
    override fun getArguments(): Bundle {
            val result = Bundle()
            result.putString("workplaceId", this.workplaceId)
            // The check is on the declared class, not on the value, and Parcelable is tried first,
            // so a type implementing both interfaces is stored as Parcelable; an enum is
            // Serializable and takes the second branch.
            if (Parcelable::class.java.isAssignableFrom(DeliveryFilterSelectorType::class.java)) {
                result.putParcelable("selectorItemType", this.selectorItemType as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(DeliveryFilterSelectorType::class.java)) {
                result.putSerializable("selectorItemType", this.selectorItemType as Serializable)
            } else {
                // Reached only when the selector type implements neither interface, and then every
                // call to getArguments throws, not the constructor.
                throw UnsupportedOperationException(DeliveryFilterSelectorType::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            // A null id is still written under its key, so the receiver finds the key present with
            // a null value.
            result.putString("selectedItemId", this.selectedItemId)

            return result
        }

    override fun toString(): String {
        return buildString {
            append("ActionDeliveryVehicleBottomSheetFragmentToDeliveryParametersSelectorBottomFragment(")
            append("workplaceId=")
            append(workplaceId)
            append(", ")
            append("selectorItemType=")
            append(selectorItemType)
            append(", ")
            append("selectedItemId=")
            append(selectedItemId)
            append(")")
        }
    }

    override fun equals(__other: Any?): Boolean {
        if (this === __other) {
            return true
        }
        // Comparing runtime classes means an instance of a subclass never equals an instance of
        // this class.
        if (__other == null || javaClass != __other.javaClass) {
            return false
        }
        val that = __other as ActionToDeliveryParametersSelector
        if (workplaceId != that.workplaceId) {
            return false
        }
        if (selectorItemType != that.selectorItemType) {
            return false
        }
        if (selectedItemId != that.selectedItemId) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        var result = workplaceId.hashCode()
        result = 31 * result + (selectorItemType.hashCode())
        // Kotlin's hashCode on a nullable value returns 0 for null, so a missing selectedItemId
        // does not throw; the result is ((hash(workplaceId) * 31) + hash(type)) * 31 +
        // hash(itemId).
        result = 31 * result + (selectedItemId.hashCode())
        return result
    }
}
