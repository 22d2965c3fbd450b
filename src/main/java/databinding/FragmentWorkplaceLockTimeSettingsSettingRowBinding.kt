/*
 * Binds one time-setting row of a lock editor: a state spinner, a time input, a delete button and
 * seven day checkboxes. Views are found once in the constructor, and rows are created only through
 * inflate, which may add each new row to the given parent. The seven checkboxes are exposed as
 * day1 to day7 in the order Monday to Sunday.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.Spinner
import androidx.viewbinding.ViewBinding
import com.lorsano.app.standalone.R

/**
 * Binding of fragment_workplace_lock_time_settings_setting_row.xml: one time setting of a lock. The
 * sheet reads the row back by these ids (timeInput, mondayCheckbox … sundayCheckBox).
 */
class FragmentWorkplaceLockTimeSettingsSettingRowBinding private constructor(private val rootView: View) : ViewBinding {
    val stateSpinner: Spinner = rootView.findViewById(R.id.stateSpinner)
    /**
     * The property name differs from its id, because time is looked up as timeInput.
     */
    val time: EditText = rootView.findViewById(R.id.timeInput)
    val deleteButton: View = rootView.findViewById(R.id.deleteButton)
    /**
     * The ids mix the spellings Checkbox and CheckBox, and each property must keep the exact id of
     * its view.
     */
    val day1: CheckBox = rootView.findViewById(R.id.mondayCheckbox)
    val day2: CheckBox = rootView.findViewById(R.id.tuesdayCheckbox)
    val day3: CheckBox = rootView.findViewById(R.id.wednesdayCheckBox)
    val day4: CheckBox = rootView.findViewById(R.id.thursdayCheckBox)
    val day5: CheckBox = rootView.findViewById(R.id.fridayCheckBox)
    val day6: CheckBox = rootView.findViewById(R.id.saturdayCheckBox)
    val day7: CheckBox = rootView.findViewById(R.id.sundayCheckBox)

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentWorkplaceLockTimeSettingsSettingRowBinding {
            val root = inflater.inflate(R.layout.fragment_workplace_lock_time_settings_setting_row, parent, false)
            if (attachToParent) parent?.addView(root)
            return FragmentWorkplaceLockTimeSettingsSettingRowBinding(root)
        }
    }
}
