package tools.movement

import androidx.lifecycle.MutableLiveData
import com.lorsano.app.di.module.AppModule
import com.lorsano.app.managers.tools.ToolsApiManager
import com.lorsano.app.services.tools.model.Tool
import com.lorsano.app.utils.SingleLiveEvent
import app.network.ServerApi
import app.ui.common.BaseViewModel
import javax.inject.Inject

/**
 * Holds the movement form state; dateText is written directly by the date and workplace click
 * listeners.
 */
class ToolMovementViewModel @Inject constructor(
    val server: ServerApi,
    val dispatchers: AppModule.AppCoroutineDispatchers,
    private val toolsApiManager : ToolsApiManager
) : BaseViewModel() {

    val selectedToolName = MutableLiveData<String>()
    val dateText = MutableLiveData<String>()
    /**
     * These plain fields start empty and are not observable, so changes do not notify the UI.
     */
    var toolCode: String = ""
    var serialNumber: String = ""
    var location: String = ""
    var status: String = ""
    val selectedTool = MutableLiveData<Tool>()

    /**
     * A single live event delivers each message once instead of replaying it to new observers.
     */
    val messageEvent = SingleLiveEvent<Any?>()
    /**
     * Starts false so loading indicators begin hidden.
     */
    val isLoading = MutableLiveData<Boolean>(false)
}
