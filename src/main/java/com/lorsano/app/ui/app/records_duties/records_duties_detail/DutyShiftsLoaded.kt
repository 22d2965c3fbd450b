/*
 * Shows and fills the duty shift spinner from the loaded options, or hides its layout when none
 * arrive. A hint entry is put before the labels, so each spinner position is one greater than its
 * list index. The listener gets the list without the hint.
 */
package com.lorsano.app.ui.app.records_duties.records_duties_detail

import app.factory.jallatro.JallaTroSpinnerListener
import com.lorsano.app.services.selector_options.ParametersSelectorOption
import com.lorsano.app.standalone.R
import com.lorsano.app.utils.createSpinnerAdapter
import com.lorsano.app.utils.hide
import com.lorsano.app.utils.show

class DutyShiftsLoaded(private val fragment: JallaTroDetailBottomFragment) : (List<ParametersSelectorOption>?) -> Unit {
    override fun invoke(parameters: List<ParametersSelectorOption>?) {
        if (parameters.isNullOrEmpty()) {
            fragment.binding.dutyShiftLayout.hide()
        } else {
            fragment.binding.dutyShiftLayout.show()
            // The labels are copied to a mutable list so the hint can be inserted at the front.
            val data = parameters.map { it.label }.toMutableList()
            val hint = fragment.resources.getString(R.string.vehicles_trip_detail_search_choose_option_hint)
            data.add(0, hint)
            val dataAdapter = fragment.binding.dutyShiftSpinner.createSpinnerAdapter(
                    data,
                    getDefaultPosition = DutyShitsLoadedAdapterLambda(fragment)
            ).also { fragment.binding.dutyShiftSpinner.isEnabled = !(
                    fragment.viewModel.uiStateLiveData.value?.canEdit == false ||
                    fragment.viewModel.uiStateLiveData.value?.canSelectDutyShift == false)
            }

            fragment.binding.dutyShiftSpinner.adapter = dataAdapter
            // The option is matched against viewModel.description. A match at index 2 selects
            // position 3, while no match gives -1 and so selects the hint at position 0.
            val selected =
                    parameters.indexOfFirst { it.id == fragment.viewModel.description }.takeIf { it != -1 }
                            ?: -1
            // the hint occupies the first position of the spinner
            fragment.binding.dutyShiftSpinner.setSelection(selected + 1)
            fragment.binding.dutyShiftSpinner.onItemSelectedListener = JallaTroSpinnerListener(fragment, parameters)
        }
    }
}
