/*
 * Holds the main events screen's state: the chosen detail screen type, labelled event counts and
 * filter items, the last two kept in LiveData for the UI to observe. Its dispatchers, API
 * managers, server API and secure store all arrive through the constructor. The fragment's
 * checkbox listener reaches the store through secureDataSource to toggle pausing. Request status
 * comes from the base class's loadingResult.
 */
package app.events2

import androidx.lifecycle.MutableLiveData
import app.common.resource.NetworkResult
import app.events.api.EventFilterItem
import app.model3.CountedLabel
import app.network.ServerApi
import app.secure.storage.GartaTixStore
import com.lorsano.app.di.module.AppModule
import com.lorsano.app.managers.date_picker.DatePickerApiManager
import com.lorsano.app.managers.events.EventsApiManager
import com.lorsano.app.services.events.model.EventsDetailScreenType
import com.lorsano.app.ui.base.BaseDateSelectViewModel

class MainEventsViewModel(
    override val dispatchers: AppModule.AppCoroutineDispatchers,
    internal val eventsApiManager: EventsApiManager,
    internal val datePickerApiManager: DatePickerApiManager,
    val server: ServerApi,
    val secureDataSource: GartaTixStore
) : BaseDateSelectViewModel() {

    /**
     * Starts as ALL_EVENTS and is a plain var, so changing it notifies no observers.
     */
    var screenType: EventsDetailScreenType = EventsDetailScreenType.ALL_EVENTS
    /**
     * This holds no value until one is set, so observers receive nothing before that point.
     */
    val eventsLiveData = MutableLiveData<List<CountedLabel>>()
    val filtersLiveData = MutableLiveData<List<EventFilterItem>>()

    /** The screen's request result. */
    val requestStatus: MutableLiveData<NetworkResult<Any?>> get() = loadingResult
}
