/*
 * Loads a record duty for editing or creation and copies its type fields into the view model. It
 * waits for that type's options before posting the UI state. Workplace units also load shift
 * options, and base types then load in the background without being awaited.
 */
package com.lorsano.app.ui.app.records_duties.records_duties_detail

import app.factory.jallatro.JallaTroDetailViewModel

import androidx.lifecycle.viewModelScope
import com.lorsano.app.services.records_duties.model.UnitType
import kotlinx.coroutines.async
import app.common.resource.ResourceStatus

suspend fun JallaTroDetailViewModel.loadInitData() {
    // Existing records load by searchQuery, which must be non-null; pending selections load create
    // data by selectedRecordId.
    val result = if (!isSelectionPending)
        jallaTroApiManager.loadJallaTroEditData(searchQuery!!)
    else
        jallaTroApiManager.loadJallaTroCreateData(selectedRecordId)

    if (result.dataState != ResourceStatus.Success) {
        resultLiveData.postValue(result)
    } else {
        val dataSource = result.data?.toRecordDutyDetail()
        dataSource?.let {
            selectedType = it.baseType
            typeDependentValue = it.recordType
            description = it.dutyShiftId

            // If the first extra field contains the odometer value, the type is ODOMETER; any
            // other first field gives OPERATING_HOURS. An empty list leaves the previous type.
            if (it.extraFields.isNotEmpty()){
                extraFieldsType = if (it.extraFields[0].contains(ExtraFieldsType.ODOMETER.value))
                    ExtraFieldsType.ODOMETER
                else
                    ExtraFieldsType.OPERATING_HOURS
            }

            val type = selectedType!!
            // join makes parametersOptions ready before uiStateLiveData is posted.
            viewModelScope.async(dispatchers.io){
                loadOptionsForTypeAsync(type)
            }.join()
        }
        uiStateLiveData.postValue(dataSource)

        if (dataSource?.unitType ==  UnitType.WORKPLACE){
            val shiftsResponse = jallaTroApiManager.loadOptionsForShifts(dataSource.unitId)
            val shiftsList = shiftsResponse.data?.results?.map { it.toSelectorOption() }

            // When the shift is fixed, description takes the first option's id, or null if there
            // are no options.
            if (!dataSource.canSelectDutyShift)
                description = shiftsList?.firstOrNull()?.id
            parametersOptionsLiveData.postValue(shiftsList)
        }
        viewModelScope.async(dispatchers.io) {
            loadBaseTypes()
        }.invokeOnCompletion(BaseTypeErrorLogger)
    }
}
