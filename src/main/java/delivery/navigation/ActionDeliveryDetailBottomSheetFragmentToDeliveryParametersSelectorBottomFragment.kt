/*
 * Navigation action that carries workplaceId, selectorItemType and selectedItemId to the delivery
 * parameters selector. getActionId returns the action's resource id, and getArguments packs the
 * three values into a Bundle, using each property name as its key.
 */
package delivery.navigation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.lorsano.app.services.delivery.model.DeliveryFilterSelectorType
import com.lorsano.app.standalone.R
import java.io.Serializable

data class ActionDeliveryDetailBottomSheetFragmentToDeliveryParametersSelectorBottomFragment(
    val workplaceId: String,
    val selectorItemType: DeliveryFilterSelectorType,
    val selectedItemId: String?
) : NavDirections {
    override fun getActionId(): Int = R.id.actionDeliveryDetailBottomSheetFragmentToDeliveryParametersSelectorBottomFragment

    override fun getArguments(): Bundle {
            val result = Bundle()
            result.putString("workplaceId", this.workplaceId)
            // The type is checked at run time. Parcelable is tried first, so a type that
            // implements both interfaces is stored as Parcelable. A type that implements neither
            // throws.
            if (Parcelable::class.java.isAssignableFrom(DeliveryFilterSelectorType::class.java)) {
                result.putParcelable("selectorItemType", this.selectorItemType as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(DeliveryFilterSelectorType::class.java)) {
                result.putSerializable("selectorItemType", this.selectorItemType as Serializable)
            } else {
                throw UnsupportedOperationException(DeliveryFilterSelectorType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            // selectedItemId may be null and is put into the Bundle as null.
            result.putString("selectedItemId", this.selectedItemId)
            return result
        }
}
