/*
 * Describes the navigation step from the vehicle map to a date picker. It carries the chosen from
 * and to dates, the required initial picker values and an optional earlier user selection.
 * getArguments writes all four into a Bundle and throws UnsupportedOperationException for a
 * required value whose class is neither Parcelable nor Serializable. equals, hashCode and toString
 * cover the same four fields.
 */
package app.navigation.vehicle_map

import android.os.Bundle
import android.os.Parcelable
import androidx.appcompat.view.menu.r_2
import androidx.navigation.NavDirections
import app.util.HashHelper
import com.lorsano.app.services.date_picker.model.DatePickerInitValues
import com.lorsano.app.standalone.R
import com.lorsano.app.ui.app.date_picker.model.DatePickerUserSelection
import java.io.Serializable
import java.util.Calendar
import java.util.GregorianCalendar

class ActionVehicleMapFragmentToDatePickerBottomFragment(
    selectedDateFrom: GregorianCalendar,
    selectedDateTo: GregorianCalendar,
    val datePickerInitValues: DatePickerInitValues,
    val datePickerUserSelection: DatePickerUserSelection?,
) : NavDirections {
    /**
     * Typed as Calendar although the constructor accepts only GregorianCalendar, so callers must
     * pass a Gregorian instance while readers see the wider type.
     */
    val selectedDateFrom: Calendar
    val selectedDateTo: Calendar

    init {
        this.selectedDateFrom = selectedDateFrom
        this.selectedDateTo = selectedDateTo
    }

    override fun getArguments(): Bundle {
        val bundle = Bundle()
        // java.util.Calendar implements Serializable but not Parcelable, so both dates take the
        // putSerializable branch.
        if (Parcelable::class.java.isAssignableFrom(Calendar::class.java)) {
            bundle.putParcelable("selectedDateFrom", this.selectedDateFrom as Parcelable)
        } else {
            if (!Serializable::class.java.isAssignableFrom(Calendar::class.java)) {
                throw UnsupportedOperationException(
                    Calendar::class.java.name.plus(" must implement Parcelable or Serializable or must be an Enum.")
                )
            }
            bundle.putSerializable("selectedDateFrom", this.selectedDateFrom as Serializable)
        }
        if (Parcelable::class.java.isAssignableFrom(Calendar::class.java)) {
            bundle.putParcelable("selectedDateTo", this.selectedDateTo as Parcelable)
        } else {
            if (!Serializable::class.java.isAssignableFrom(Calendar::class.java)) {
                throw UnsupportedOperationException(
                    Calendar::class.java.name.plus(" must implement Parcelable or Serializable or must be an Enum.")
                )
            }
            bundle.putSerializable("selectedDateTo", this.selectedDateTo as Serializable)
        }
        // The initial values are required: if their class implements neither interface, the call
        // ends with UnsupportedOperationException.
        if (Parcelable::class.java.isAssignableFrom(DatePickerInitValues::class.java)) {
            bundle.putParcelable(
                "datePickerInitValues",
                this.datePickerInitValues as Parcelable
            )
        } else {
            if (!Serializable::class.java.isAssignableFrom(DatePickerInitValues::class.java)) {
                throw UnsupportedOperationException(
                    DatePickerInitValues::class.java.name.plus(
                        " must implement Parcelable or Serializable or must be an Enum."
                    )
                )
            }
            bundle.putSerializable(
                "datePickerInitValues",
                this.datePickerInitValues as Serializable
            )
        }
        // The selection may be null, in which case the safe cast yields null and the key is
        // written with a null value; a class implementing neither interface leaves the key out
        // with no error.
        if (Parcelable::class.java.isAssignableFrom(DatePickerUserSelection::class.java)) {
            bundle.putParcelable(
                "datePickerUserSelection",
                this.datePickerUserSelection as? Parcelable
            )
        } else if (Serializable::class.java.isAssignableFrom(DatePickerUserSelection::class.java)) {
            bundle.putSerializable(
                "datePickerUserSelection",
                this.datePickerUserSelection as? Serializable
            )
        }
        return bundle
    }

    override fun hashCode(): Int {
        // HashHelper.combineHash combines the from-date hash times 31 with the to date,
        // HashHelper.hashObjectCombine folds in the initial values, and the selection hash (0 when
        // null) is added last.
        var hashObjectCombine: Int =
            HashHelper.combineHash(this.selectedDateTo, this.selectedDateFrom.hashCode() * 31, 31)
        return HashHelper.hashObjectCombine(this.datePickerInitValues, hashObjectCombine, 31) + if (this.datePickerUserSelection == null) 0 else this.datePickerUserSelection.hashCode()
    }

    override fun toString(): String {
        return r_2.k(
            StringBuilder("ActionVehicleMapFragmentToDatePickerBottomFragment(selectedDateFrom=").append(
                this.selectedDateFrom
            ).append(", selectedDateTo=").append(this.selectedDateTo)
                .append(", datePickerInitValues=").append(this.datePickerInitValues)
                .append(", datePickerUserSelection="),
            this.datePickerUserSelection,
            ")"
        )
    }

    override fun getActionId(): Int {
        return R.id.actionVehicleMapFragmentToDatePickerBottomFragment
    }

    override fun equals(o: Any?): Boolean {
        if (this === o) {
            return true
        }
        if (o !is ActionVehicleMapFragmentToDatePickerBottomFragment) {
            return false
        }
        // Fields are compared in declaration order, and the first mismatch returns false.
        if (this.selectedDateFrom != o.selectedDateFrom) {
            return false
        }
        if (this.selectedDateTo != o.selectedDateTo) {
            return false
        }
        return if (this.datePickerInitValues != o.datePickerInitValues) {
            // A null selection equals only another null selection.
            false
        } else this.datePickerUserSelection == o.datePickerUserSelection
    }
}
