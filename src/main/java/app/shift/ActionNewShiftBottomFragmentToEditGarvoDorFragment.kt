/*
 * Describes one navigation action as NavDirections: an action id plus a Bundle of its arguments,
 * built fresh on each getArguments call. Equality comes from the data class over the five
 * properties, while hashCode and toString are overridden.
 */
package app.shift

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.lorsano.app.standalone.R
import java.io.Serializable
import org.threeten.bp.LocalDate

data class ActionNewShiftBottomFragmentToEditGarvoDorFragment(
    val shiftId: String,
    val dayName: String?,
    val shiftName: String?,
    val date: LocalDate,
    val personId: String?
) : NavDirections {

    /**
     * The action id resource, which the navigation graph resolves to a destination.
     */
    override fun getActionId(): Int = R.id.action_new_shift_bottom_fragment_to_edit_day_attendance_fragment

    override fun getArguments(): Bundle {
        val result = Bundle()
        result.putString("shiftId", this.shiftId)
        // The check runs on the class at runtime. The threeten LocalDate is Serializable and not
        // Parcelable, so the serializable branch is the one taken.
        if (Parcelable::class.java.isAssignableFrom(LocalDate::class.java)
        ) {
            result.putParcelable("date", this.date as Parcelable)

        } else if (Serializable::class.java.isAssignableFrom(LocalDate::class.java)) {
            result.putSerializable("date", this.date as Serializable)

        } else {
            throw UnsupportedOperationException(LocalDate::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        // Nullable strings are stored as they are, so a null value still becomes a present key
        // that holds null.
        result.putString("dayName", this.dayName)
        result.putString("shiftName", this.shiftName)
        result.putString("personId", this.personId)
        return result
    }

    // Field order for hashing and printing: shiftId, date, dayName, shiftName, personId
    override fun hashCode(): Int {
        var result = shiftId.hashCode()
        result = result * 31 + date.hashCode()
        result = result * 31 + (dayName?.hashCode() ?: 0)
        result = result * 31 + (shiftName?.hashCode() ?: 0)
        result = result * 31 + (personId?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ActionNewShiftBottomFragmentToEditGarvoDorFragment(shiftId=$shiftId, date=$date, dayName=$dayName, shiftName=$shiftName, personId=$personId)"
    }
}
