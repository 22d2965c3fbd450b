/*
 * Navigation arguments and directions of the phone permits screen. Each direction pairs an action
 * id from R.id with a Bundle whose keys must match the names the destination reads. fromBundle
 * reads the screen's one required argument, and every getArguments call builds a fresh Bundle.
 */
package app.navigation.args2

import android.os.Bundle
import androidx.navigation.NavArgs
import androidx.navigation.NavDirections
import com.lorsano.app.services.date_picker.model.DatePickerInitValues
import com.lorsano.app.services.workplaces.model.detail.WorkplaceDetailScreenType
import com.lorsano.app.standalone.R
import com.lorsano.app.ui.app.date_picker.model.DatePickerUserSelection
import java.io.Serializable
import java.util.Calendar
import org.threeten.bp.ZonedDateTime

/** The phone permits screen's argument: the workplace whose permits it lists. */
data class MitaTixFragmentArgs(val workplaceId: String) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MitaTixFragmentArgs = MitaTixFragmentArgs(
            requireNotNull(bundle.getString("workplaceId")) { "Required argument \"workplaceId\" is missing" })
    }
}

/**
 * The dates are Calendars and go in as Serializable. The init values and the selection are cast to
 * Serializable, so the cast throws ClassCastException if their types do not implement it.
 */
data class ActionMitaTixFragmentToDatePickerBottomFragment(
    val selectedDateFrom: Calendar,
    val selectedDateTo: Calendar,
    val datePickerInitValues: DatePickerInitValues,
    val datePickerUserSelection: DatePickerUserSelection?
) : NavDirections {
    override fun getActionId(): Int = R.id.actionMitaTixFragmentToDatePickerBottomFragment
    override fun getArguments(): Bundle =
        Bundle().apply {
            putSerializable("selectedDateFrom", selectedDateFrom)
            putSerializable("selectedDateTo", selectedDateTo)
            putSerializable("datePickerInitValues", datePickerInitValues as Serializable)
            // A null selection is stored as a null value under its key rather than left out.
            putSerializable("datePickerUserSelection", datePickerUserSelection as Serializable?)
        }
}

/**
 * A null workplaceId is stored as null, and activeTab is put with putSerializable.
 */
data class ActionMitaTixFragmentToGalriTixBottomFragment(
    val workplaceId: String?,
    val activeTab: WorkplaceDetailScreenType
) : NavDirections {
    override fun getActionId(): Int = R.id.actionMitaTixFragmentToGalriTixBottomFragment
    override fun getArguments(): Bundle =
        Bundle().apply {
            putString("workplaceId", workplaceId)
            putSerializable("activeTab", activeTab)
        }
}

/**
 * The ZonedDateTime range is put with putSerializable, alongside the plain string ids and name.
 */
data class ActionMitaTixFragmentToPhonePermitLogsBottomFragment(
    val workplaceId: String,
    val permitId: String,
    val selectedDateFrom: ZonedDateTime,
    val selectedDateTo: ZonedDateTime,
    val name: String
) : NavDirections {
    override fun getActionId(): Int = R.id.actionMitaTixFragmentToPhonePermitLogsBottomFragment
    override fun getArguments(): Bundle =
        Bundle().apply {
            putString("workplaceId", workplaceId)
            putString("permitId", permitId)
            putSerializable("selectedDateFrom", selectedDateFrom)
            putSerializable("selectedDateTo", selectedDateTo)
            putString("name", name)
        }
}

/**
 * ClickHandler kind 0 builds this with the workplace id from MitaTixFragment's view model.
 */
data class ActionMitaTixFragmentToAddPhonePermitBottomFragment(val workplaceId: String) : NavDirections {
    override fun getActionId(): Int = R.id.actionMitaTixFragmentToAddPhonePermitBottomFragment
    override fun getArguments(): Bundle = Bundle().apply { putString("workplaceId", workplaceId) }
}
