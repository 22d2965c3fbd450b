/*
 * Keeps the state of the tool movement sheet and sends a new movement to the server. loadData
 * fills the tool fields through an external loader, and the sheet's listeners write the date
 * fields and picked ids. createToolMovement reads all of these at call time to build the request.
 */
package tools.movement

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import api.tools.ApiToolsMovementBody
import app.common.resource.ResourceStatus
import extensions.showLoading
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.lorsano.app.ui.app.tools.tool_movement.loadToolMovementData
import com.lorsano.app.di.module.AppModule
import com.lorsano.app.managers.tools.ToolsApiManager
import com.lorsano.app.services.tools.model.Tool
import com.lorsano.app.utils.SingleLiveEvent
import app.network.ServerApi
import app.ui.common.BaseViewModel
import javax.inject.Inject

class ToolMovementViewModel @Inject constructor(
    val server: ServerApi,
    val dispatchers: AppModule.AppCoroutineDispatchers,
    val toolsApiManager : ToolsApiManager
) : BaseViewModel() {

    /** Id of the tool the sheet moves; [loadData] loads it into [tool]. */
    var selectedToolName: String? = null
    val dateText = MutableLiveData<String>()
    val returnDateText = MutableLiveData<String>()
    var toolCode: String = ""
    var serialNumber: String = ""
    var location: String = ""
    var status: String = ""
    val tool = MutableLiveData<Tool?>()

    /** Ids picked in the storage, workplace and person fields. */
    var storageSearch: String? = null
    var workplaceSearch: String? = null
    var personSearch: String? = null

    /** Fires once the server has accepted a new movement. */
    val movementCreated = SingleLiveEvent<Unit>()

    val messageEvent = SingleLiveEvent<Any?>()
    /**
     * False while the tool loads, true once it is done.
     */
    val allDataLoaded = MutableLiveData<Boolean>(false)

    fun loadData() {
        viewModelScope.launch { loadToolMovementData(this@ToolMovementViewModel) }
    }

    /**
     * The body takes dateText, returnDateText and the three search ids as they stand when the
     * coroutine runs, so they should be set before this is called. Null values are passed through
     * unchanged.
     */
    fun createToolMovement(toolId: String?, type: String?, note: String?) {
        viewModelScope.launch {
            loadingResult.showLoading()
            val body = ApiToolsMovementBody(
                item = toolId,
                type = type,
                datetime = dateText.value,
                construction = workplaceSearch,
                person = personSearch,
                storage = storageSearch,
                note = note,
                dateOfReturn = returnDateText.value
            )
            // The request runs on the io dispatcher while the rest of the coroutine stays on
            // viewModelScope's main dispatcher, so LiveData values are set directly.
            // movementCreated fires only on a Success status.
            val result = withContext(dispatchers.io) { toolsApiManager.createMovement(body) }
            loadingResult.value = result
            if (result.dataState == ResourceStatus.Success) movementCreated.value = Unit
        }
    }
}
