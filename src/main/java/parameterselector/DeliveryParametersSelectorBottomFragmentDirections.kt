/*
 * Builds the navigation action that reopens the delivery parameter selector sheet from itself with
 * a new workplace, selector type and selection.
 */
package parameterselector

import androidx.core.os.bundleOf
import androidx.navigation.NavDirections
import com.lorsano.app.services.delivery.model.DeliveryFilterSelectorType
import com.lorsano.app.standalone.R

/** The selector sheet's route to another selector sheet (a commodity or partner filter picked for the deliveries). */
class DeliveryParametersSelectorBottomFragmentDirections private constructor() {
    companion object {
        fun actionDeliveryParametersSelectorBottomFragmentSelf(
            workplaceId: String,
            selectorItemType: DeliveryFilterSelectorType,
            selectedItemId: String?
        ): NavDirections = object : NavDirections {
            override fun getActionId() = R.id.actionDeliveryParametersSelectorBottomFragmentSelf
            // The bundle is built anew on each getArguments() call. bundleOf throws
            // IllegalArgumentException for a value type a Bundle cannot hold, and a null
            // selectedItemId is stored as null.
            override fun getArguments() = bundleOf(
                "workplaceId" to workplaceId, "selectorItemType" to selectorItemType, "selectedItemId" to selectedItemId
            )
        }
    }
}
