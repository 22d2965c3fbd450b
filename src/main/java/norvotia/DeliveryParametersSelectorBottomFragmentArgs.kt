/*
 * Rebuilds the selector's typed arguments from a Bundle, reading the same three keys that the
 * self-navigation action writes. workplaceId and selectorItemType are required: a missing key or a
 * null value for either ends in IllegalArgumentException, while selectedItemId is optional. equals
 * and hashCode follow the same field order and formula as the action class, so equal argument
 * values give equal hashes in both.
 */
package norvotia

import android.os.Bundle
import android.os.Parcelable
import androidx.appcompat.view.menu.r_2
import androidx.navigation.NavArgs
import app.util.HashHelper
import java.io.Serializable

class DeliveryParametersSelectorBottomFragmentArgs(
  val workplaceId: String,  val selectorItemType: com.lorsano.app.services.delivery.model.DeliveryFilterSelectorType,  val selectedItemId: String?,) : NavArgs {

  companion object {
      @JvmStatic
      fun fromBundle(bundle: Bundle): DeliveryParametersSelectorBottomFragmentArgs {
          if (!r_2.s(bundle, "bundle", DeliveryParametersSelectorBottomFragmentArgs::class.java, "workplaceId")) {
              throw IllegalArgumentException("Required argument \"workplaceId\" is missing and does not have an android:defaultValue")
          }
          // A key that is present but holds null passes the earlier check and fails here with the
          // non-null message instead.
          val workplaceId : String = bundle.getString("workplaceId")
              ?: throw IllegalArgumentException("Argument \"workplaceId\" is marked as non-null but was passed a null value.")
          if (!bundle.containsKey("selectorItemType")) {
              throw IllegalArgumentException("Required argument \"selectorItemType\" is missing and does not have an android:defaultValue")          
          }
          // Declared nullable because the Bundle lookup can yield null; the check below narrows it
          // before the constructor call.
          val selectorItemType : com.lorsano.app.services.delivery.model.DeliveryFilterSelectorType?
          if (Parcelable::class.java.isAssignableFrom(com.lorsano.app.services.delivery.model.DeliveryFilterSelectorType::class.java) ||
              Serializable::class.java.isAssignableFrom(com.lorsano.app.services.delivery.model.DeliveryFilterSelectorType::class.java)) {
                  // One cast covers a value stored either as Parcelable or as Serializable; a
                  // stored value of another type fails the cast with ClassCastException.
                  selectorItemType = bundle.get("selectorItemType") as com.lorsano.app.services.delivery.model.DeliveryFilterSelectorType?          
          } else {
                  throw UnsupportedOperationException(
                      com.lorsano.app.services.delivery.model.DeliveryFilterSelectorType::class.java.name + " " +
                              "must implement Parcelable or Serializable or must be an Enum.")          
          }
          // After this check Kotlin smart-casts the value to non-null, which the constructor
          // needs.
          if (selectorItemType == null) {
              throw IllegalArgumentException("Argument \"selectorItemType\" is marked as non-null but was passed a null value.")          
          }
          val selectedItemId : String?
          selectedItemId = if (bundle.containsKey("selectedItemId")) {
                  bundle.getString("selectedItemId")          
          } else {
                  null          
          }          
          return DeliveryParametersSelectorBottomFragmentArgs(workplaceId, selectorItemType, selectedItemId)      
      }  }
    override fun toString(): String {
        return HashHelper.appendStrings(
                        StringBuilder("DeliveryParametersSelectorBottomFragmentArgs(workplaceId=").append(workplaceId)
                            .append(", selectorItemType=").append(selectorItemType).append(", selectedItemId="),
                        selectedItemId, ")")    
  }
  
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DeliveryParametersSelectorBottomFragmentArgs) return false
        if (workplaceId != other.workplaceId) return false
        if (selectorItemType != other.selectorItemType) return false
        if (selectedItemId != other.selectedItemId) return false
        return true    }

    override fun hashCode(): Int {
        var result = workplaceId.hashCode()
        result = 31 * result + selectorItemType.hashCode()
        result = 31 * result + (selectedItemId?.hashCode() ?: 0)
        return result    }
}
