package app.factory.jallatro

import androidx.lifecycle.MutableLiveData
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

/**
 * Holds the detail form's input and the LiveData the sheet observes; the input fields are plain
 * vars that the fragment reads and writes.
 */
class JallaTroDetailViewModel(
    val dispatchers: AppCoroutineDispatchers,
    val jallaTroApiManager: JallaTroApiManager,
    fileStorage: ImageStorage,
) : BaseViewModel() {

    var searchQuery: String? = null
    var selectedRecordId: String = ""
    var extraFieldsType: ExtraFieldsType? = null
    /**
     * Emptied together with the extra-field text whenever selectedType changes to a different
     * value.
     */
    var typeDependentValue: String = ""
    var note = ""
    /**
     * Holds a RecordDutyBaseType id; an empty string matches no DUTY or RECORD value.
     */
    var selectedType = ""
    var description = ""

    val parametersOptionsLiveData = MutableLiveData<List<ParametersSelectorOption>>()
    var parametersOptions: List<ParametersSelectorOption>? = null
    var isSelectionPending = false
    /**
     * Each event here is delivered once, not replayed to a new observer as MutableLiveData would.
     */
    val eventsLiveData = SingleLiveEvent<Any>()
    val uiStateLiveData = MutableLiveData<RecordDutyDetail>()
    val typeOptionsLiveData = MutableLiveData<List<RecordDutyBaseType>>()
    val detailStateLiveData = MutableLiveData<RecordDutyDetailErrorResponse>()
    val dutyDescriptionLiveData = MutableLiveData<String>()
    val completedDescriptionLiveData = MutableLiveData<String>()
    val completeToDescriptionLiveData = MutableLiveData<String>()
    val completedTimeLiveData = MutableLiveData<String>()
    /**
     * Starts at false, so observers see a value before any load runs.
     */
    val isLoadingLiveData = MutableLiveData(false)

    init {
        // Created but never stored
        MutableLiveData<Any>()
    }
}
