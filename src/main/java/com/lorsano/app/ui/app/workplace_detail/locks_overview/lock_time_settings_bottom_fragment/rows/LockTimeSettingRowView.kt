/*
 * Fills one row of the lock time settings list from a single LockTimeSettings.Setting: the time
 * text, seven day checkboxes, an action spinner and a delete button. The caller supplies the
 * setting, the spinner labels and a removal callback, then calls bind with the row's binding; bind
 * writes the setting into the views and does not read edits back.
 */
package com.lorsano.app.ui.app.workplace_detail.locks_overview.lock_time_settings_bottom_fragment.rows

import android.view.View
import com.lorsano.app.utils.createSpinnerAdapter
import com.lorsano.app.utils.setOnDebouncedClick
import databinding.FragmentWorkplaceLockTimeSettingsSettingRowBinding
import api.lock.LockTimeSettings
import text.EmptyTextWatcher

class LockTimeSettingRowView(
    val lockTimeSetting: LockTimeSettings.Setting,
    val options: List<String>,
    val onRemoveClick: (View) -> Unit,
) {

    fun bind(binding: FragmentWorkplaceLockTimeSettingsSettingRowBinding) {
        with(binding) {
            time.setText(lockTimeSetting.time)
            // Days are numbered 1 to 7, and each checkbox is checked only when its number is in
            // days, so an empty days list leaves all seven unchecked.
            day1.isChecked = lockTimeSetting.days.contains(1)
            day2.isChecked = lockTimeSetting.days.contains(2)
            day3.isChecked = lockTimeSetting.days.contains(3)
            day4.isChecked = lockTimeSetting.days.contains(4)
            day5.isChecked = lockTimeSetting.days.contains(5)
            day6.isChecked = lockTimeSetting.days.contains(6)
            day7.isChecked = lockTimeSetting.days.contains(7)
            binding.stateSpinner.run {
                // The initially selected index is whatever the spinner currently shows.
                adapter = createSpinnerAdapter(this, options, { selectedItemPosition })
                // action is used directly as the spinner index, so it must lie within options.
                setSelection(lockTimeSetting.action, true)
            }
            time.addTextChangedListener(EmptyTextWatcher())

            deleteButton.setOnDebouncedClick {
                // The row's root view, not the delete button, is handed to the callback.
                onRemoveClick(root)
            }
        }
    }
}
