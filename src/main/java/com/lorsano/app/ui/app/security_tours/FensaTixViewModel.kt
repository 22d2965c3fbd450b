/*
 * Loads pages of tours for workplaceId and publishes them as GartaTix lists. Each request runs on
 * the network dispatcher and, on success, stores the returned cursor in nextCursor. The first page
 * goes to searchTours and later pages go to tours; loadNextFensaTix reuses the stored cursor.
 * Other states go to loadingResult, while a failure fires loadedEvent and clears loadingResult.
 */
package com.lorsano.app.ui.app.security_tours

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.common.resource.ResourceStatus
import com.lorsano.app.di.module.AppModule
import com.lorsano.app.managers.date_picker.DatePickerApiManager
import com.lorsano.app.managers.security_tours.FensaTixApiManager
import com.lorsano.app.managers.workplaces.WorkplacesApiManager
import app.gartatix.GartaTix
import app.network.ServerApi
import app.secure.storage.GartaTixStore
import com.lorsano.app.ui.base.BaseFensaTixViewModel
import com.lorsano.app.utils.SingleLiveEvent
import extensions.clear
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FensaTixViewModel(
    override val dispatchers: AppModule.AppCoroutineDispatchers,
    private val secureDataSource: GartaTixStore,
    override val fensaTixApiManager: FensaTixApiManager,
    override val workplacesApiManager: WorkplacesApiManager,
    override val datePickerApiManager: DatePickerApiManager,
    private val server: ServerApi,
) : BaseFensaTixViewModel() {

    /**
     * For handling loaded objects. Here it is - list of objects.
     */
    val searchTours = MutableLiveData<List<GartaTix>>()
    val tours = SingleLiveEvent<List<GartaTix>>()
    val loadedEvent = SingleLiveEvent<Unit>()

    /**
     * Starts empty, so the first request is treated as a first page; updated only on success, and
     * becomes null when the response has no data.
     */
    var nextCursor: String? = ""

    override val preferences
        get() = secureDataSource

    override val settings
        get() = server

    /**
     * Built anew on each read, so every access starts another first-page request.
     */
    override val contentLoaders: List<Deferred<Any>>
        get() = listOf(
            loadFensaTixAsync(""),
        )

    override val initialLoaders: List<Deferred<Any>>
        get() = listOf(
            loadFensaTixIBeaconsAsync(),
        )

    fun loadNextFensaTix() {
        // The launched job is not returned, so callers learn of the new page only through tours.
        viewModelScope.launch(dispatchers.network) {
            loadFensaTixAsync(nextCursor).await()
        }
    }

    private fun loadFensaTixAsync(cursor: String?): Deferred<Unit> =
        viewModelScope.async(dispatchers.network) {
            val response = fensaTixApiManager.loadFensaTix(
                workplaceId,
                cursor
            )
            if (response.dataState == ResourceStatus.Success) {
                val data = response.data
                nextCursor = data?.nextCursor
                // Null when the response has no data or results, and that null is posted as is.
                val list = data?.results?.map { it.toGartaTix() }
                // A blank cursor means the first page was requested.
                if (cursor.isNullOrBlank())
                    this@FensaTixViewModel.searchTours.postValue(list)
                else
                    tours.postValue(list)
            } else if (response.dataState != ResourceStatus.Failure) {
                // Any state other than Success and Failure is forwarded unchanged.
                loadingResult.postValue(response)
            } else {
                // setValue must run on the main thread, hence the switch to the main dispatcher
                // before loadingResult is cleared.
                withContext(dispatchers.main) { this@FensaTixViewModel.loadedEvent.value = null }
                loadingResult.clear()
            }
        }
}
