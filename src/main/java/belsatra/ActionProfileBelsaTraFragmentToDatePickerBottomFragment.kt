/*
 * Packs two Calendar bounds, the picker's initial values and an optional earlier user selection
 * into a Bundle for the date picker bottom sheet. Each value goes in as Parcelable or
 * Serializable, whichever its declared class supports, and getActionId supplies the destination
 * action. The three required values throw if their type supports neither, while the optional
 * selection does not.
 */
package belsatra

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.lorsano.app.services.date_picker.model.DatePickerInitValues
import com.lorsano.app.standalone.R
import com.lorsano.app.ui.app.date_picker.model.DatePickerUserSelection
import java.util.Calendar

data class ActionProfileBelsaTraFragmentToDatePickerBottomFragment(
	val selectedDateFrom: Calendar,
	val selectedDateTo: Calendar,
	val datePickerInitValues: DatePickerInitValues,
	val datePickerUserSelection: DatePickerUserSelection?
) : NavDirections {
	override fun getArguments(): Bundle {
		val result = Bundle()
		// java.util.Calendar implements Serializable but not Parcelable, so this and the next
		// block take the putSerializable branch. The Calendar object itself is put, with no
		// conversion to millis.
		if (Parcelable::class.java.isAssignableFrom(Calendar::class.java)) {
			result.putParcelable("selectedDateFrom", this.selectedDateFrom as Parcelable)
		} else if (java.io.Serializable::class.java.isAssignableFrom(Calendar::class.java)) {
			result.putSerializable("selectedDateFrom", this.selectedDateFrom as java.io.Serializable)
		} else {
			throw UnsupportedOperationException(Calendar::class.java.name +
					" must implement Parcelable or Serializable or must be an Enum.")
		}
		// Nothing here checks that selectedDateTo is on or after selectedDateFrom; both are stored
		// as given.
		if (Parcelable::class.java.isAssignableFrom(Calendar::class.java)) {
			result.putParcelable("selectedDateTo", this.selectedDateTo as Parcelable)
		} else if (java.io.Serializable::class.java.isAssignableFrom(Calendar::class.java)) {
			result.putSerializable("selectedDateTo", this.selectedDateTo as java.io.Serializable)
		} else {
			throw UnsupportedOperationException(Calendar::class.java.name +
					" must implement Parcelable or Serializable or must be an Enum.")
		}
		if (Parcelable::class.java.isAssignableFrom(DatePickerInitValues::class.java)) {
			result.putParcelable("datePickerInitValues", this.datePickerInitValues as Parcelable)
		} else if (java.io.Serializable::class.java.isAssignableFrom(DatePickerInitValues::class.java)) {
			result.putSerializable("datePickerInitValues", this.datePickerInitValues as java.io.Serializable)
		} else {
			throw UnsupportedOperationException(DatePickerInitValues::class.java.name +
					" must implement Parcelable or Serializable or must be an Enum.")
		}
		// Casts go to nullable types, so a null selection is stored under the key as null. This
		// block has no else that throws, so if the type supported neither interface the key would
		// simply be absent.
		if (Parcelable::class.java.isAssignableFrom(DatePickerUserSelection::class.java)) {
			result.putParcelable("datePickerUserSelection", this.datePickerUserSelection as Parcelable?)
		} else if (java.io.Serializable::class.java.isAssignableFrom(DatePickerUserSelection::class.java)) {
			result.putSerializable("datePickerUserSelection", this.datePickerUserSelection as java.io.Serializable?)
		}
		return result
	}

	override fun getActionId(): Int = R.id.actionProfileBelsaTraFragmentToDatePickerBottomFragment
}
