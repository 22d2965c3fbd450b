/*
 * Binds the edit-shift bottom sheet, which shows a day's records above three tabs for attendance,
 * absence and refunds. All views are found in the property initializers when inflate builds the
 * binding, in declaration order, and they stay fixed for the binding's life. The refund views live
 * in RefundLayout, a holder that searches any root it is given, which lets the add-attendance
 * sheet reuse it; the location warning views live in AttendanceWarningLayout. inflate creates the
 * layout and builds the binding, and only then attaches the root to the parent if asked.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.Switch
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import app.ui.binding.ToolbarBinding
import com.lorsano.app.standalone.R
import com.shawnlin.numberpicker.NumberPicker

/** Binding of fragment_profile_attendance_edit_shift_bottom_sheet.xml (EditShiftAttendanceBottomFragment). */
class FragmentProfileAttendanceEditShiftBottomSheetBinding private constructor(val rootLayout: View) : ViewBinding {
    /**
     * The header view is wrapped by ToolbarBinding.bind during construction, before any of the
     * other views below are looked up.
     */
    val headerRootLayout: ToolbarBinding = ToolbarBinding.bind(rootLayout.findViewById(R.id.headerRootLayout))
    val dayRecords: LinearLayout = rootLayout.findViewById(R.id.dayRecords)
    val displayDeletedAttendancesSwitch: Switch = rootLayout.findViewById(R.id.displayDeletedAttendancesSwitch)
    val attendanceDayOptionsSpinner: Spinner = rootLayout.findViewById(R.id.attendanceDayOptionsSpinner)
    /**
     * The tab fields come in threes, a title layout, a title and an underline, each set matching a
     * content layout: attendanceLayout, absenceLayout and the refund holder's refundLayout.
     */
    val attendanceTabTitleLayout: LinearLayout = rootLayout.findViewById(R.id.attendanceTabTitleLayout)
    val attendanceTabTitle: TextView = rootLayout.findViewById(R.id.attendanceTabTitle)
    val attendanceTabUnderline: View = rootLayout.findViewById(R.id.attendanceTabUnderline)
    val absenceTabTitleLayout: LinearLayout = rootLayout.findViewById(R.id.absenceTabTitleLayout)
    val absenceTabTitle: TextView = rootLayout.findViewById(R.id.absenceTabTitle)
    val absenceTabUnderline: View = rootLayout.findViewById(R.id.absenceTabUnderline)
    val refundsTabTitleLayout: LinearLayout = rootLayout.findViewById(R.id.refundsTabTitleLayout)
    val refundsTabTitle: TextView = rootLayout.findViewById(R.id.refundsTabTitle)
    val refundsTabUnderline: View = rootLayout.findViewById(R.id.refundsTabUnderline)
    val attendanceLayout: LinearLayout = rootLayout.findViewById(R.id.attendanceLayout)
    /**
     * Built from the sheet's root, and both of its lookups search the whole sheet, unlike the add
     * sheet's warning holder, which narrows to the warning layout.
     */
    val attendanceWarningLayout = AttendanceWarningLayout(rootLayout)
    val attendanceActionsOptionsSpinner: Spinner = rootLayout.findViewById(R.id.attendanceActionsOptionsSpinner)
    /**
     * These are separate views from absenceHoursPicker and absenceMinutesPicker below, so the two
     * pairs hold independent values.
     */
    val hourPicker: NumberPicker = rootLayout.findViewById(R.id.hourPicker)
    val minutePicker: NumberPicker = rootLayout.findViewById(R.id.minutePicker)
    val workplaceValue: TextView = rootLayout.findViewById(R.id.workplaceValue)
    val galriTixLocationIcon: ImageView = rootLayout.findViewById(R.id.galriTixLocationIcon)
    val galriTixMultipleLocationIcon: ImageView = rootLayout.findViewById(R.id.galriTixMultipleLocationIcon)
    val activityTypeOptionsLayout: LinearLayout = rootLayout.findViewById(R.id.activityTypeOptionsLayout)
    val activityTypeOptionsSpinner: Spinner = rootLayout.findViewById(R.id.activityTypeOptionsSpinner)
    val vehicleOptionsLayout: LinearLayout = rootLayout.findViewById(R.id.vehicleOptionsLayout)
    val vehicleValue: TextView = rootLayout.findViewById(R.id.vehicleValue)
    val clearVehicleButton: ImageView = rootLayout.findViewById(R.id.clearVehicleButton)
    val absenceLayout: LinearLayout = rootLayout.findViewById(R.id.absenceLayout)
    val absenceOptionsSpinner: Spinner = rootLayout.findViewById(R.id.absenceOptionsSpinner)
    val absenceHoursLayout: LinearLayout = rootLayout.findViewById(R.id.absenceHoursLayout)
    val absenceHoursPicker: NumberPicker = rootLayout.findViewById(R.id.absenceHoursPicker)
    val absenceMinutesPicker: NumberPicker = rootLayout.findViewById(R.id.absenceMinutesPicker)
    /**
     * RefundLayout here is the holder, while its own refundLayout field is the refund tab's
     * LinearLayout; that view is reached as refundLayout.refundLayout.
     */
    val refundLayout = RefundLayout(rootLayout)
    val saveButton: Button = rootLayout.findViewById(R.id.saveButton)

    /** The location warning above the attendance form. */
    class AttendanceWarningLayout(root: View) {
        val attendanceWarningLocation: LinearLayout = root.findViewById(R.id.attendanceWarningLocation)
        val attendanceWarningAction: Button = root.findViewById(R.id.attendanceWarningAction)
    }

    /** The refunds tab. */
    class RefundLayout(root: View) {
        /**
         * Every lookup in this holder searches the root passed in, so any layout that uses it must
         * contain all twelve of these ids.
         */
        val refundLayout: LinearLayout = root.findViewById(R.id.refundLayout)
        val refundWorkplaceValue: TextView = root.findViewById(R.id.refundWorkplaceValue)
        val refundGalriTixLocationIcon: ImageView = root.findViewById(R.id.refundGalriTixLocationIcon)
        val refundGalriTixMultipleLocationIcon: ImageView = root.findViewById(R.id.refundGalriTixMultipleLocationIcon)
        val refundWorkplaceRequired: TextView = root.findViewById(R.id.refundWorkplaceRequired)
        val refundOptionsSpinner: Spinner = root.findViewById(R.id.refundOptionsSpinner)
        val refundOptionsRequired: TextView = root.findViewById(R.id.refundOptionsRequired)
        val refundAmountLayout: LinearLayout = root.findViewById(R.id.refundAmountLayout)
        val refundAmountTitle: TextView = root.findViewById(R.id.refundAmountTitle)
        val refundDescription: TextView = root.findViewById(R.id.refundDescription)
        val refundAmountInput: EditText = root.findViewById(R.id.refundAmountInput)
        val refundAmountRequired: TextView = root.findViewById(R.id.refundAmountRequired)
    }

    override fun getRoot(): View = rootLayout

    companion object {
        /**
         * The binding is built before attaching, so the view added is the binding's root. With
         * attachToParent true and a null parent, the safe call skips addView without error.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            FragmentProfileAttendanceEditShiftBottomSheetBinding(
                inflater.inflate(R.layout.fragment_profile_attendance_edit_shift_bottom_sheet, parent, false)
            ).also { if (attachToParent) parent?.addView(it.root) }
    }
}
