/*
 * Packs this navigation action's arguments into a Bundle and pairs them with the action's resource
 * id, so navigation can open the planned-absence add/edit bottom sheet with them.
 */
package belsatra

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.lorsano.app.services.profile.model.AttendanceType
import com.lorsano.app.standalone.R

data class ActionProfileBelsaTraFragmentToAddEditPlannedAbsenceBottomFragment(
	val attendanceOptionId: String?,
	val attendanceOptionTitle: String?,
	val attendanceOptionType: AttendanceType,
	val plannedAbsenceId: String?
) : NavDirections {
	override fun getArguments(): Bundle {
		val result = Bundle()
		result.putString("attendanceOptionId", this.attendanceOptionId)
		result.putString("attendanceOptionTitle", this.attendanceOptionTitle)
		// The check is made on the declared class, not the value. Parcelable wins when
		// AttendanceType is both, and a type that is neither throws before any navigation starts.
		if (Parcelable::class.java.isAssignableFrom(AttendanceType::class.java)) {
			result.putParcelable("attendanceOptionType", this.attendanceOptionType as Parcelable)
		} else if (java.io.Serializable::class.java.isAssignableFrom(AttendanceType::class.java)) {
			result.putSerializable("attendanceOptionType", this.attendanceOptionType as java.io.Serializable)
		} else {
			throw UnsupportedOperationException(AttendanceType::class.java.name +
					" must implement Parcelable or Serializable or must be an Enum.")
		}
		// A null id is still written, so the receiver finds the key present with a null value.
		result.putString("plannedAbsenceId", this.plannedAbsenceId)
		return result
	}

	override fun getActionId(): Int = R.id.actionProfileBelsaTraFragmentToAddEditPlannedAbsenceBottomFragment
}
