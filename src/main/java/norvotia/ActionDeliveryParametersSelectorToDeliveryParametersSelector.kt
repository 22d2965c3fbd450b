/*
 * Builds the navigation action that reopens the delivery parameters selector bottom fragment on
 * itself, carrying a workplace id, a selector type and an optional selected item id. getArguments
 * packs the three values into a Bundle under the keys "workplaceId", "selectorItemType" and
 * "selectedItemId", which DeliveryParametersSelectorBottomFragmentArgs.fromBundle reads back.
 * equals and hashCode both cover all three values, so two actions with equal arguments compare and
 * hash alike.
 */
package norvotia

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import app.util.HashHelper
import com.lorsano.app.standalone.R
import java.io.Serializable

class ActionDeliveryParametersSelectorToDeliveryParametersSelector(
    val workplaceId: String,    val selectorItemType: com.lorsano.app.services.delivery.model.DeliveryFilterSelectorType,    val selectedItemId: String?,) : NavDirections {

    override fun getActionId(): Int = R.id.actionDeliveryParametersSelectorBottomFragmentSelf
    override fun getArguments(): Bundle {
        val result = Bundle()
        result.putString("workplaceId", this.workplaceId)
        // The type is checked at run time and Parcelable is tried first, so a type implementing
        // both interfaces is stored as Parcelable; an enum class is Serializable on the JVM and
        // would take the second branch.
        if (Parcelable::class.java.isAssignableFrom(com.lorsano.app.services.delivery.model.DeliveryFilterSelectorType::class.java)) {
            result.putParcelable("selectorItemType", this.selectorItemType as Parcelable)        
        } else if (Serializable::class.java.isAssignableFrom(com.lorsano.app.services.delivery.model.DeliveryFilterSelectorType::class.java)) {
                        result.putSerializable("selectorItemType", this.selectorItemType as Serializable)        
        } else {
            throw UnsupportedOperationException(
                com.lorsano.app.services.delivery.model.DeliveryFilterSelectorType::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")        
        }
        // A null selectedItemId is still written under its key, and the reader then gets null back
        // for it.
        result.putString("selectedItemId", this.selectedItemId)        
        return result    }  
    override fun toString(): String {
        return HashHelper.appendStrings(
                        StringBuilder("ActionDeliveryParametersSelectorBottomFragmentToDeliveryParametersSelectorBottomFragment(workplaceId=")
                            .append(workplaceId).append(", selectorItemType=").append(selectorItemType).append(", selectedItemId="),
                        selectedItemId, ")")    
  }
  
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ActionDeliveryParametersSelectorToDeliveryParametersSelector) return false
        if (workplaceId != other.workplaceId) return false
        if (selectorItemType != other.selectorItemType) return false
        if (selectedItemId != other.selectedItemId) return false
        return true    }

    override fun hashCode(): Int {
        var result = workplaceId.hashCode()
        // Null selectedItemId adds 0; for example, hashes 1 and 2 with a null id give 31 * (31 * 1
        // + 2) = 1023.
        result = 31 * result + selectorItemType.hashCode()
        result = 31 * result + (selectedItemId?.hashCode() ?: 0)
        return result    }
}
