/*
 * Fills the base type spinner when the list of record duty base types arrives. It builds an
 * adapter of labels and preselects the entry whose id matches the view model's selected type. It
 * then attaches a selection listener that gets the same list.
 */
package com.lorsano.app.ui.app.records_duties.records_duties_detail

import app.factory.jallatro.BaseTypeSelectedListener
import com.lorsano.app.services.records_duties.model.UnitType
import com.lorsano.app.utils.createSpinnerAdapter
import records.duty.RecordDutyBaseType

class BaseTypesLoaded(private val fragment: JallaTroDetailBottomFragment) :
    (List<RecordDutyBaseType>?) -> Unit {
    override fun invoke(types: List<RecordDutyBaseType>?) {
        // Null or empty input leaves the spinner untouched.
        if (types.isNullOrEmpty()) return
        // The spinner is disabled only for a workplace unit that cannot be edited; with no UI
        // state yet, it stays enabled.
        val disable = fragment.viewModel.uiStateLiveData.value?.let {
            it.unitType == UnitType.WORKPLACE && !it.canEdit
        } ?: false

        val typeList = types.map { it.label }
        val dataAdapter = fragment.binding.baseTypeSpinner.createSpinnerAdapter(
            typeList,
            getDefaultPosition = BaseTypesLoadedAdapterLambda(fragment)
        ).also { fragment.binding.baseTypeSpinner.isEnabled = !disable }

        fragment.binding.baseTypeSpinner.adapter = dataAdapter
        // No match, for example a selectedType that is not in the list, falls back to position 0.
        val selected =
            types.indexOfFirst { it.id == fragment.viewModel.selectedType }.takeIf { it != -1 }
                ?: 0
        fragment.binding.baseTypeSpinner.setSelection(selected)
        fragment.binding.baseTypeSpinner.onItemSelectedListener = BaseTypeSelectedListener(fragment, types)
    }
}
