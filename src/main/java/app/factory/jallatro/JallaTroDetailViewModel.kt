/*
 * Holds the editable state of the record and duty detail sheet and writes it back. uiStateLiveData
 * holds the loaded record, and the date LiveData fields and plain vars hold the user's edits.
 * selectedType and typeDependentValue are changed by the base-type listener and by onTypeSelected.
 * save merges these edits over the loaded record and sends the result on the IO dispatcher, so the
 * record must be loaded before save does anything.
 */
package app.factory.jallatro

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import com.lorsano.app.ui.app.records_duties.records_duties_detail.DateTimeType
import com.lorsano.app.ui.app.records_duties.records_duties_detail.saveJallaTroAsync
import records.duty.ApiRecordDutyDetail
import records.duty.WarningPerson
import app.imaging.ImageStorage
import app.ui.common.BaseViewModel
import com.lorsano.app.di.module.AppModule.AppCoroutineDispatchers
import com.lorsano.app.managers.records_duties.JallaTroApiManager
import com.lorsano.app.services.selector_options.ParametersSelectorOption
import com.lorsano.app.ui.app.records_duties.records_duties_detail.ExtraFieldsType
import com.lorsano.app.utils.SingleLiveEvent
import records.duty.RecordDutyBaseType
import records.duty.RecordDutyDetail
import records.duty.RecordDutyDetailErrorResponse

class JallaTroDetailViewModel(
    val dispatchers: AppCoroutineDispatchers,
    val jallaTroApiManager: JallaTroApiManager,
    fileStorage: ImageStorage,
) : BaseViewModel() {

    var searchQuery: String? = null
    var selectedRecordId: String = ""
    var extraFieldsType: ExtraFieldsType? = null
    var typeDependentValue: String? = ""
    var note = ""
    var selectedType = ""
    var description: String? = ""

    val parametersOptionsLiveData = MutableLiveData<List<ParametersSelectorOption>>()
    var parametersOptions: List<ParametersSelectorOption>? = null
    var isSelectionPending = false
    val eventsLiveData = SingleLiveEvent<Any>()
    val uiStateLiveData = MutableLiveData<RecordDutyDetail>()
    val typeOptionsLiveData = MutableLiveData<List<RecordDutyBaseType>>()
    val detailStateLiveData = MutableLiveData<RecordDutyDetailErrorResponse>()
    val dutyDescriptionLiveData = MutableLiveData<String>()
    val completedDescriptionLiveData = MutableLiveData<String>()
    val completeToDescriptionLiveData = MutableLiveData<String>()
    val completedTimeLiveData = MutableLiveData<String>()
    val isLoadingLiveData = MutableLiveData(false)
    val dateTimeLiveData = MutableLiveData<String?>()
    val completeToDateTimeLiveData = MutableLiveData<String?>()
    val completedDateTimeLiveData = MutableLiveData<String?>()
    val warningDateTimeLiveData = MutableLiveData<String?>()

    /**
     * Maps each DateTimeType to its own LiveData. Because when is used as an expression, a new
     * enum entry will not compile until it is mapped here.
     */
    private fun dateTimeLiveData(type: DateTimeType) = when (type) {
        DateTimeType.DATE_TIME -> dateTimeLiveData
        DateTimeType.COMPLETE_TO_DATE_TIME -> completeToDateTimeLiveData
        DateTimeType.COMPLETED_DATE_TIME -> completedDateTimeLiveData
        DateTimeType.WARNING_DATE_TIME -> warningDateTimeLiveData
    }

    fun clearDateTime(type: DateTimeType) {
        // Clearing stores "" rather than null. save therefore sends the empty string instead of
        // falling back to the loaded date.
        dateTimeLiveData(type).value = ""
    }

    /** A picked record type: its id is saved as the record type, its label as the type label. */
    fun onTypeSelected(option: ParametersSelectorOption?) {
        // A null option leaves both the id and the label untouched.
        option ?: return
        // The id goes to typeDependentValue, not to selectedType. selectedType is set only by the
        // base-type listener.
        typeDependentValue = option.id
        note = option.label
    }

    /** Saves the loaded record with the picked type, dates, duty shift and warned persons. */
    fun save(persons: List<WarningPerson>) {
        // Without a loaded record, save returns silently and nothing is sent.
        val it = uiStateLiveData.value ?: return
        // The result mixes edited and loaded values. Type, type value and note come from this view
        // model, the trailing description is the view model's own, and all remaining fields are
        // copied from the loaded record.
        val record = ApiRecordDutyDetail(
            it.id, it.unitId, it.unitLabel, it.unitType, selectedType, typeDependentValue, note,
            dateTimeLiveData.value ?: it.datetime, it.note, warningDateTimeLiveData.value ?: it.warningDatetime,
            persons.map { p -> ApiRecordDutyDetail.ApiWarningPerson(p.id, p.label) }, it.description,
            completeToDateTimeLiveData.value ?: it.completeToDatetime, completedDateTimeLiveData.value ?: it.completedDatetime,
            it.extraFields, it.warningOdometer, it.completeToOdometer, it.completedOdometer, it.warningOperatingHours,
            it.completeToOperatingHours, it.completedOperatingHours, it.canEdit, it.canComplete, it.canSelectDutyShift, description
        )
        // The request runs in viewModelScope on the IO dispatcher, so it is cancelled if the view
        // model is cleared. Its outcome is not handled in this method.
        viewModelScope.launch(dispatchers.io) { saveJallaTroAsync(record) }
    }

    init {
        // Created but never stored
        MutableLiveData<Any>()
    }
}
