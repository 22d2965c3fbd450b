/*
 * Describes a navigation from the delivery screen to the parameters selector bottom sheet, passing
 * the workplace, the filter selector type to show and the currently chosen item id. getArguments
 * writes all three into one Bundle, choosing how to store the selector type from the interfaces
 * DeliveryFilterSelectorType implements.
 */
package app.delivery.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.lorsano.app.services.delivery.model.DeliveryFilterSelectorType
import com.lorsano.app.standalone.R
import java.io.Serializable

data class ActionDeliveryToParametersSelector(
    val workplaceId: String,
    val selectorItemType: DeliveryFilterSelectorType,
    val selectedItemId: String?
) : NavDirections {
    override fun getActionId(): Int =
        R.id.actionDeliveryFragmentToDeliveryParametersSelectorBottomFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    override fun getArguments(): Bundle {
        val result = Bundle()
        result.putString("workplaceId", this.workplaceId)
        // Parcelable wins when the type implements both. A type that implements neither makes
        // every call throw UnsupportedOperationException.
        if (Parcelable::class.java.isAssignableFrom(DeliveryFilterSelectorType::class.java)) {
            result.putParcelable("selectorItemType", this.selectorItemType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(DeliveryFilterSelectorType::class.java)) {
            result.putSerializable("selectorItemType", this.selectorItemType as Serializable)
        } else {
            throw UnsupportedOperationException(
                DeliveryFilterSelectorType::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum."
            )
        }
        // A null selectedItemId is written as a null entry under its key.
        result.putString("selectedItemId", this.selectedItemId)
        return result
    }

    override fun toString(): String =
        "ActionDeliveryFragmentToDeliveryParametersSelectorBottomFragment(workplaceId=$workplaceId, selectorItemType=$selectorItemType, selectedItemId=$selectedItemId)"
}
