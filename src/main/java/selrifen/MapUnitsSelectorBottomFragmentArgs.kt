/*
 * Reads the map units selector's navigation arguments from a Bundle: a required array of all units
 * and an optional array of already selected ones. fromBundle turns each Parcelable array into a
 * typed MapUnit array. The class overrides toString and hashCode to work on the arrays' contents.
 */
package selrifen

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.lorsano.app.services.map.model.MapUnit

data class MapUnitsSelectorBottomFragmentArgs(
  val allUnits: Array<MapUnit>,
  val selectedUnits: Array<MapUnit>?
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): MapUnitsSelectorBottomFragmentArgs {
      // Setting the class loader lets the bundle unmarshal MapUnit parcelables.
      bundle.classLoader = MapUnitsSelectorBottomFragmentArgs::class.java.classLoader
      val __allUnits : Array<MapUnit>?
      if (bundle.containsKey("allUnits")) {
        val allUnitsParcelableArray = bundle.getParcelableArray("allUnits")
        if (allUnitsParcelableArray != null) {
          val buffer = ArrayList<MapUnit>(allUnitsParcelableArray.size)
          for(ix in allUnitsParcelableArray) {
            // Any element that is not a MapUnit throws ClassCastException here.
            buffer.add(ix as MapUnit)
          }
          __allUnits = buffer.toTypedArray()
        } else {
          throw IllegalArgumentException(
            "Argument \"allUnits\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"allUnits\" is missing and does not have an android:defaultValue")
      }
      val __selectedUnits : Array<MapUnit>?
      if (bundle.containsKey("selectedUnits")) {
        val selectedUnitsParcelableArray = bundle.getParcelableArray("selectedUnits")
        if (selectedUnitsParcelableArray != null) {
          val buffer = ArrayList<MapUnit>(selectedUnitsParcelableArray.size)
          for(ix in selectedUnitsParcelableArray) {
            buffer.add(ix as MapUnit)
          }
          __selectedUnits = buffer.toTypedArray()
        } else {
          __selectedUnits = null
        }
      } else {
        __selectedUnits = null
      }
      return MapUnitsSelectorBottomFragmentArgs(__allUnits, __selectedUnits)
    }
  }

  override fun toString(): String =
    "MapUnitsSelectorBottomFragmentArgs(allUnits=${allUnits.contentToString()}, " +
      "selectedUnits=${selectedUnits.contentToString()})"

  override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    }

    if (other !is MapUnitsSelectorBottomFragmentArgs) {
      return false
    }

    if (allUnits != other.allUnits) {
      return false
    }
    if (selectedUnits != other.selectedUnits) {
      return false
    }
    return true
  }

  override fun hashCode(): Int {
    var result = allUnits.contentHashCode()
    // A null selectedUnits adds 0, so the result is 31 times the content hash of allUnits.
    result = 31 * result +
      (selectedUnits?.contentHashCode() ?: 0)
    return result
  }
}
