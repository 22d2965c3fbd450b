/*
 * Loads document tags through the documents API manager on the network dispatcher and exposes them
 * as LiveData. loadTags first marks the shared result as loading. It then publishes the mapped
 * tags only on success, and finally posts the raw result whatever its status.
 */
package com.lorsano.app.ui.app.documents.document_tags

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.ui.common.BaseViewModel
import com.lorsano.app.di.module.AppModule
import com.lorsano.app.managers.documents.DocumentsApiManager
import com.lorsano.app.services.documents.model.DocumentTag
import com.lorsano.app.services.selector_options.ParametersSelectorOption
import kotlinx.coroutines.launch
import extensions.showLoading
import app.network.ServerApi
import app.common.resource.NetworkResult
import app.common.resource.ResourceStatus
import app.secure.storage.GartaTixStore

/**
 * ViewModel, ktery slouzi pro zobrazeni tagu dokumentu.
 */
class DocumentTagsViewModel(
    val dispatchers: AppModule.AppCoroutineDispatchers,
    val secureDataSource: GartaTixStore,
    val server: ServerApi,
    val documentsApiManager: DocumentsApiManager
) : BaseViewModel() {

    var selectedOption: ParametersSelectorOption? = null
    /**
     * Changes only on a successful load; any other status keeps the previous list.
     */
    val tagsLiveData: MutableLiveData<List<DocumentTag>> = MutableLiveData()

    fun loadTags() {
        resultLiveData.showLoading()
        // Runs off the main thread, which is why both LiveData updates use postValue instead of
        // setValue.
        viewModelScope.launch(dispatchers.network) {
            val tagsResult = documentsApiManager.loadTags()
            if (tagsResult.dataState == ResourceStatus.Success) {
                // let is applied to the nullable list, so a successful result with null data posts
                // null.
                tagsResult.data?.map { it.toDocumentTag() }.let { tagsLiveData.postValue(it) }
            }
            (resultLiveData as MutableLiveData<NetworkResult<*>>).postValue(tagsResult)
        }
    }
}
