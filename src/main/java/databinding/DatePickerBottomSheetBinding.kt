/*
 * Binding whose view lookups all run once, in declaration order, when the private constructor
 * runs. bind wraps an existing root, and inflate creates the layout first.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.NumberPicker
import android.widget.Spinner
import androidx.viewbinding.ViewBinding
import app.ui.binding.ToolbarBinding
import com.lorsano.app.standalone.R
import com.wisnu.datetimerangepickerandroid.CalendarPickerView

/** Binding of date_picker_bottom_sheet.xml: the date-range picker sheet. */
class DatePickerBottomSheetBinding private constructor(private val rootView: View) : ViewBinding {
    val headerRootLayout: ToolbarBinding = ToolbarBinding.bind(rootView.findViewById(R.id.headerRootLayout))
    val colorBorderWrap: View = rootView.findViewById(R.id.colorBorderWrap)
    val preselectedDatesSpinner: Spinner = rootView.findViewById(R.id.preselectedDatesSpinner)
    val calendarView: CalendarPickerView = rootView.findViewById(R.id.calendarView)
    val timeRowView: View = rootView.findViewById(R.id.timeRowView)
    val hourFromNumberPicker: NumberPicker = rootView.findViewById(R.id.hourFromNumberPicker)
    val minuteFromNumberPicker: NumberPicker = rootView.findViewById(R.id.minuteFromNumberPicker)
    val hourToNumberPicker: NumberPicker = rootView.findViewById(R.id.hourToNumberPicker)
    val minuteToNumberPicker: NumberPicker = rootView.findViewById(R.id.minuteToNumberPicker)
    val cancelButton: Button = rootView.findViewById(R.id.cancelButton)
    val confirmButton: Button = rootView.findViewById(R.id.confirmButton)

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun bind(view: View) = DatePickerBottomSheetBinding(view)

        /**
         * inflate goes through bind, so both entry points build the binding the same way.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            bind(inflater.inflate(R.layout.date_picker_bottom_sheet, parent, false)).also { if (attachToParent) parent?.addView(it.root) }
    }
}
