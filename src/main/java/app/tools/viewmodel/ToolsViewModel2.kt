package app.tools.viewmodel

import androidx.lifecycle.MutableLiveData
import api.tools.ToolsSelectItem
import api.tools.ToolsStorage
import app.ui.common.BaseViewModel
import com.lorsano.app.di.module.AppModule
import com.lorsano.app.managers.tools.ToolsApiManager
import com.lorsano.app.services.tools.model.ToolsFilterSelectorType

/**
 * Holds tool lists and the active filter for the tools screens; the dispatchers and API manager
 * are kept but not used here.
 */
class ToolsViewModel2 constructor(
    private val dispatchers: AppModule.AppCoroutineDispatchers,
    private val toolsApiManager: ToolsApiManager,
) : BaseViewModel() {

    val primaryToolsLiveData = MutableLiveData<List<ToolsSelectItem>>()
    val secondaryToolsLiveData = MutableLiveData<List<ToolsSelectItem>>()
    val toolsEntriesLiveData = MutableLiveData<List<ToolsStorage>>()
    /**
     * Null means no filter type has been chosen.
     */
    var selectedFilterType: ToolsFilterSelectorType? = null
}
