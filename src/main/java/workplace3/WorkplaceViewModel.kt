/*
 * Holds the state of a tools screen as LiveData: the loaded ToolsStorage, the selected workplace,
 * person and owner, a single-shot event stream and the chosen filter type. Its methods assign
 * through value, so they must be called on the main thread. onTripChanged publishes new storage
 * data after preselecting its construction as the workplace.
 */
package workplace3

import androidx.lifecycle.MutableLiveData
import com.lorsano.app.services.tools.model.ToolsFilterSelectorType
import app.ui.common.BaseViewModel
import com.lorsano.app.utils.SingleLiveEvent
import api.tools.ToolsSelectItem
import api.tools.ToolsStorage

class WorkplaceViewModel : BaseViewModel() {

    val dataLiveData = MutableLiveData<ToolsStorage>()

    val workplaceLiveData = MutableLiveData<ToolsSelectItem?>()
    val personLiveData = MutableLiveData<ToolsSelectItem?>()
    val ownerLiveData = MutableLiveData<ToolsSelectItem?>()

    val eventLiveData = SingleLiveEvent<Any>()

    /** The filter type last picked in the tools filter selector. */
    val selectedFilter = MutableLiveData<ToolsFilterSelectorType?>()

    fun selectPerson(person: ToolsSelectItem) {
        personLiveData.value = person
    }

    /**
     * The workplace is set before dataLiveData, so workplace observers are notified first. When
     * construction is null, the previous workplace selection stays.
     */
    fun onTripChanged(data: ToolsStorage) {
        data.construction?.let { selectWorkplace(ToolsSelectItem(it.id, it.name)) }
        dataLiveData.value = data
    }

    fun selectWorkplace(workplace: ToolsSelectItem) {
        workplaceLiveData.value = workplace
    }

}
