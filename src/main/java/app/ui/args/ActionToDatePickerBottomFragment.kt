/*
 * Builds the navigation action from vehicle expenses to the date range picker, packing both range
 * ends, the picker's setup and any earlier choice into a bundle.
 */
package app.ui.args

import android.os.Bundle
import androidx.navigation.NavDirections
import com.lorsano.app.services.date_picker.model.DatePickerInitValues
import com.lorsano.app.standalone.R
import com.lorsano.app.ui.app.date_picker.model.DatePickerUserSelection
import java.io.Serializable
import java.util.Calendar

/** Vehicle expenses -> the date range picker. */
data class ActionToDatePickerBottomFragment(
    val selectedDateFrom: Calendar,
    val selectedDateTo: Calendar,
    val datePickerInitValues: DatePickerInitValues,
    val datePickerUserSelection: DatePickerUserSelection?
) : NavDirections {

    override fun getActionId(): Int = R.id.actionVehicleExpensesFragmentToDatePickerBottomFragment

    /**
     * Every value goes in as Serializable. The two casts throw ClassCastException at runtime if
     * the model types do not implement it. A null selection passes the nullable cast and is stored
     * as null.
     */
    override fun getArguments(): Bundle {
        val result = Bundle()
        result.putSerializable("selectedDateFrom", selectedDateFrom)
        result.putSerializable("selectedDateTo", selectedDateTo)
        result.putSerializable("datePickerInitValues", datePickerInitValues as Serializable)
        result.putSerializable("datePickerUserSelection", datePickerUserSelection as Serializable?)
        return result
    }
}
