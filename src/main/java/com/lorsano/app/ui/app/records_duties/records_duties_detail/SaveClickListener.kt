/*
 * Collects the detail form into an ApiRecordDutyDetail on a save click and saves it on the view
 * model's IO dispatcher. Texts are read from the binding, and empty inputs become null. Identity,
 * unit, extra fields and permission flags come from the current UI state. The record is built only
 * when both a base type id and the UI state exist; otherwise the click does nothing. The result
 * live data is set to loading before saveJallaTroAsync is launched.
 */
package com.lorsano.app.ui.app.records_duties.records_duties_detail

import android.view.View
import androidx.lifecycle.viewModelScope
import loading.setLoading
import kotlinx.coroutines.async
import records.duty.ApiRecordDutyDetail

class SaveClickListener(private val fragment: JallaTroDetailBottomFragment) : (View) -> Unit {
    override fun invoke(p1: View) {
        fragment.viewModel.let { viewModel ->
            fragment.binding.let { binding ->
                val selectedSection = binding.baseTypeSpinner.selectedItemPosition
                val dateTime = binding.dateTime.text.toString()
                // takeIf sends an empty input as null instead of as text.
                val statusDescription = binding.noteValue.text.toString().takeIf { it.isNotEmpty() }
                val completedDescription = binding.warningDateTime.text.toString().takeIf { it.isNotEmpty() }
                // toList takes a snapshot, so chips changed after the click do not alter this
                // record.
                val personsList = fragment.selectedPersons.toList()
                val description = binding.dutyDescriptionValue.text.toString().takeIf { it.isNotEmpty() }
                val hoursSpent = binding.completeToDateTime.text.toString().takeIf { it.isNotEmpty() }
                val kilometers = binding.completedDateTime.text.toString().takeIf { it.isNotEmpty() }
                val gasStationName = binding.completeToEditText.text.toString().takeIf { it.isNotEmpty() }
                val gasStationCity = binding.completedEditText.text.toString().takeIf { it.isNotEmpty() }
                val price = binding.warningEditText.text.toString().takeIf { it.isNotEmpty() }

                val dutyShiftId = viewModel.description

                // Each chosen person becomes the API's nested person type with the same id and
                // label.
                val warningPersonsApi = personsList.map { ApiRecordDutyDetail.ApiWarningPerson(it.id, it.label) }.toList()

                // the same three inputs fill either the first or the second group of extra fields
                var fuelPrice: String? = null
                var fuelGasStationName: String? = null
                var fuelGasStationCity: String? = null
                var timeSpentPrice: String? = null
                var timeSpentName: String? = null
                var timeSpentCity: String? = null
                // Extra field types other than these two leave all six values null.
                when (viewModel.extraFieldsType) {
                    ExtraFieldsType.ODOMETER -> {
                        fuelPrice = price
                        fuelGasStationName = gasStationName
                        fuelGasStationCity = gasStationCity
                    }
                    ExtraFieldsType.OPERATING_HOURS -> {
                        timeSpentPrice = price
                        timeSpentName = gasStationName
                        timeSpentCity = gasStationCity
                    }
                    else -> {}
                }

                // A null option list or a null id leaves baseType null, which skips the save
                // entirely.
                val baseType =
                    viewModel.typeOptionsLiveData.value?.get(selectedSection)?.id
                val record = baseType?.let { base ->
                    viewModel.uiStateLiveData.value?.let {
                        // The arguments are positional, so any change to the constructor's
                        // parameter order must be mirrored here.
                        ApiRecordDutyDetail(
                            it.id,
                            it.unitId,
                            it.unitLabel,
                            it.unitType,
                            base,
                            viewModel.typeDependentValue,
                            viewModel.note,
                            dateTime,
                            statusDescription,
                            completedDescription,
                            warningPersonsApi,
                            description,
                            hoursSpent,
                            kilometers,
                            it.extraFields,
                            fuelPrice,
                            fuelGasStationName,
                            fuelGasStationCity,
                            timeSpentPrice,
                            timeSpentName,
                            timeSpentCity,
                            it.canEdit,
                            it.canComplete,
                            it.canSelectDutyShift,
                            dutyShiftId
                        )
                    }
                }

                record?.let {
                    /**
                     * The loading state is set before the coroutine starts, so observers see the
                     * pending save at once.
                     */
                    viewModel.resultLiveData.setLoading()
                    /**
                     * viewModelScope cancels the job when the view model is cleared. The Deferred
                     * is never awaited, so the completion handler is where its outcome, including
                     * any failure cause, is seen.
                     */
                    viewModel.viewModelScope.async(viewModel.dispatchers.io) {
                        with(viewModel) { saveJallaTroAsync(it) }
                    }.invokeOnCompletion(SaveErrorLogger)
                }
            }
        }
    }
}
