/*
 * A view model that loads the storages, workplaces or persons offered by the tools filter. Every
 * loader goes through load, which publishes a Loading result to loadingResult, runs the loading
 * function in viewModelScope and then publishes whatever that function left in the shared result.
 * Search narrows primaryToolsLiveData into secondaryToolsLiveData. The filter type lives in
 * selectedFilterType, and itemType is a non-null view of it that must be set before it is read.
 */
package app.tools.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import api.tools.ToolsSelectItem
import api.tools.ToolsStorage
import app.common.resource.NetworkResult
import app.common.resource.ResourceStatus
import app.ui.common.BaseViewModel
import com.lorsano.app.di.module.AppModule
import com.lorsano.app.managers.tools.ToolsApiManager
import com.lorsano.app.services.tools.model.ToolsFilterSelectorType
import com.lorsano.app.ui.app.tools.tools_filter_select.LoadToolsPersonsErrorHandler
import com.lorsano.app.ui.app.tools.tools_filter_select.LoadToolsStoragesErrorHandler
import com.lorsano.app.ui.app.tools.tools_filter_select.LoadToolsWorkplacesErrorHandler
import com.lorsano.app.ui.app.tools.tools_filter_select.loadToolsPersonsAsyncResult
import com.lorsano.app.ui.app.tools.tools_filter_select.loadToolsStoragesAsyncResult
import com.lorsano.app.ui.app.tools.tools_filter_select.loadToolsWorkplacesAsyncResult
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

/**
 * The tools filter selector sheet's view model: loads the storages, workplaces or persons to pick
 * from; the dispatchers are kept but not used here.
 */
class ToolsViewModel2 constructor(
    private val dispatchers: AppModule.AppCoroutineDispatchers,
    val toolsApiManager: ToolsApiManager,
) : BaseViewModel() {

    /** All loaded items. */
    val primaryToolsLiveData = MutableLiveData<List<ToolsSelectItem>>()
    /** The loaded items that match the search query. */
    val secondaryToolsLiveData = MutableLiveData<List<ToolsSelectItem>>()
    /**
     * Exposed read-only through storages.
     */
    val toolsEntriesLiveData = MutableLiveData<List<ToolsStorage>>()
    var selectedFilterType: ToolsFilterSelectorType? = null

    /**
     * Reading this before any assignment throws, because of the !! on selectedFilterType.
     */
    var itemType: ToolsFilterSelectorType
        get() = selectedFilterType!!
        set(value) { selectedFilterType = value }

    val filteredItems: LiveData<List<ToolsSelectItem>> get() = secondaryToolsLiveData
    val storages: LiveData<List<ToolsStorage>> get() = toolsEntriesLiveData

    /**
     * Case-insensitive substring match on name, so "dr" keeps "Drill". If nothing has been loaded
     * yet, the filtered list becomes null.
     */
    fun onSearchQueryChanged(query: CharSequence) {
        secondaryToolsLiveData.value = primaryToolsLiveData.value?.filter { it.name.contains(query, ignoreCase = true) }
    }

    /**
     * Each loader pairs a loading function with a factory that builds its error callback from this
     * view model and the shared result.
     */
    fun loadToolsWorkplaces() = load(::loadToolsWorkplacesAsyncResult, ::LoadToolsWorkplacesErrorHandler)

    fun loadToolsStorages() = load(::loadToolsStoragesAsyncResult, ::LoadToolsStoragesErrorHandler)

    fun loadToolsPersons() = load(::loadToolsPersonsAsyncResult, ::LoadToolsPersonsErrorHandler)

    /** Runs one load on the main thread (the async results set live data), publishing its result. */
    private fun <T> load(
        block: suspend (Ref.ObjectRef<NetworkResult<T>>, ToolsViewModel2) -> Unit,
        errorHandler: (ToolsViewModel2, Ref.ObjectRef<NetworkResult<T>>) -> (Throwable) -> Unit,
    ) {
        // A mutable box shared by the loading block and the error callback, so both read and write
        // the same result.
        val result = Ref.ObjectRef<NetworkResult<T>>()
        result.element = NetworkResult(ResourceStatus.Loading)
        // Loading is published before the coroutine starts, so observers see it at once.
        loadingResult.value = result.element
        val onError = errorHandler(this, result)
        // Failures thrown by the block go to onError. The publish after the block is then skipped,
        // so the error callback decides what observers see.
        viewModelScope.launch(CoroutineExceptionHandler { _, t -> onError(t) }) {
            block(result, this@ToolsViewModel2)
            // If the block never replaced the element, Loading is published again.
            loadingResult.value = result.element
        }
    }
}
