/*
 * Binds the add-attendance bottom sheet by looking up every view in the property initializers, in
 * declaration order, as soon as bind builds the binding. Grouped views come through small holder
 * classes: the location warning through AttendanceWarningLocation, and the refund section through
 * the edit-shift binding's RefundLayout, so both sheets share one set of refund ids. Callers read
 * the fields directly and never search the tree themselves.
 */
package databinding

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import app.ui.binding.ToolbarBinding
import com.lorsano.app.standalone.R
import com.shawnlin.numberpicker.NumberPicker

/** Binding of fragment_profile_add_attendance_bottom_sheet.xml (AddAttendanceBottomFragment). */
class FragmentProfileAddAttendanceBottomSheetBinding private constructor(val rootLayout: View) : ViewBinding {
    /**
     * The header view is wrapped by ToolbarBinding.bind as soon as it is found, so the header
     * binding exists before any later field is initialized.
     */
    val headerRootLayout: ToolbarBinding = ToolbarBinding.bind(rootLayout.findViewById(R.id.headerRootLayout))
    val invalidLatestAttendanceWarning: LinearLayout = rootLayout.findViewById(R.id.invalidLatestAttendanceWarning)
    val invalidLatestAttendanceText: TextView = rootLayout.findViewById(R.id.invalidLatestAttendanceText)
    val openAttendanceWarningCloseButton: ImageView = rootLayout.findViewById(R.id.openAttendanceWarningCloseButton)
    /**
     * Built from the whole sheet's root; the holder then narrows its own second lookup, as shown
     * in its class.
     */
    val attendanceWarningLocation = AttendanceWarningLocation(rootLayout)
    val dateEditTextLayout: LinearLayout = rootLayout.findViewById(R.id.dateEditTextLayout)
    val dateEditText: TextView = rootLayout.findViewById(R.id.dateEditText)
    val dateTimeEditTextLayout: LinearLayout = rootLayout.findViewById(R.id.dateTimeEditTextLayout)
    val dateTimeEditText: TextView = rootLayout.findViewById(R.id.dateTimeEditText)
    val shiftDaysOptionsLayout: LinearLayout = rootLayout.findViewById(R.id.shiftDaysOptionsLayout)
    val shiftDaysOptionsSpinner: Spinner = rootLayout.findViewById(R.id.shiftDaysOptionsSpinner)
    val attendanceActionsOptionsLayout: LinearLayout = rootLayout.findViewById(R.id.attendanceActionsOptionsLayout)
    val attendanceActionsOptionsSpinner: Spinner = rootLayout.findViewById(R.id.attendanceActionsOptionsSpinner)
    val workplacesSpinnerLayout: LinearLayout = rootLayout.findViewById(R.id.workplacesSpinnerLayout)
    val workplaceValue: TextView = rootLayout.findViewById(R.id.workplaceValue)
    val galriTixLocationIcon: ImageView = rootLayout.findViewById(R.id.galriTixLocationIcon)
    val galriTixMultipleLocationIcon: ImageView = rootLayout.findViewById(R.id.galriTixMultipleLocationIcon)
    val activityTypeOptionsLayout: LinearLayout = rootLayout.findViewById(R.id.activityTypeOptionsLayout)
    val activityTypeOptionsSpinner: Spinner = rootLayout.findViewById(R.id.activityTypeOptionsSpinner)
    val vehicleOptionsLayout: LinearLayout = rootLayout.findViewById(R.id.vehicleOptionsLayout)
    val vehicleSpinnerLayout: LinearLayout = rootLayout.findViewById(R.id.vehicleSpinnerLayout)
    val vehicleValue: TextView = rootLayout.findViewById(R.id.vehicleValue)
    val clearVehicleButton: ImageView = rootLayout.findViewById(R.id.clearVehicleButton)
    val shiftOptionsLayout: LinearLayout = rootLayout.findViewById(R.id.shiftOptionsLayout)
    val shiftOptionsSpinner: Spinner = rootLayout.findViewById(R.id.shiftOptionsSpinner)
    val absenceOptionsLayout: LinearLayout = rootLayout.findViewById(R.id.absenceOptionsLayout)
    val absenceOptionsSpinner: Spinner = rootLayout.findViewById(R.id.absenceOptionsSpinner)
    val hoursLayout: LinearLayout = rootLayout.findViewById(R.id.hoursLayout)
    val hoursPicker: NumberPicker = rootLayout.findViewById(R.id.hoursPicker)
    val minutesPicker: NumberPicker = rootLayout.findViewById(R.id.minutesPicker)
    /**
     * Reuses the edit-shift sheet's RefundLayout, which searches from whatever root it is given,
     * so this layout must carry the same refund ids for those lookups to find their views.
     */
    val refundLayout = FragmentProfileAttendanceEditShiftBottomSheetBinding.RefundLayout(rootLayout)
    val saveButton: Button = rootLayout.findViewById(R.id.saveButton)

    /** The location warning above the form. */
    class AttendanceWarningLocation(root: View) {
        val attendanceWarningLocation: LinearLayout = root.findViewById(R.id.attendanceWarningLocation)
        // Searched inside the warning layout, not the whole sheet, so a closeButton elsewhere in
        // the sheet cannot be picked up. The warning layout on the line above must therefore be
        // found first.
        val closeButton: ImageView = attendanceWarningLocation.findViewById(R.id.closeButton)
    }

    override fun getRoot(): View = rootLayout

    companion object {
        @JvmStatic
        fun bind(rootView: View) = FragmentProfileAddAttendanceBottomSheetBinding(rootView)
    }
}
