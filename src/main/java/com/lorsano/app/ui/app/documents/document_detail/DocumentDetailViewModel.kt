/*
 * Backs the document detail screen: it loads a document and the tag list, saves edits, deletes,
 * reads the upload document and its status choices, fetches image compression info, copies picked
 * images and sends upload items. Each request is launched in viewModelScope on the network
 * dispatcher. Results are posted to LiveData fields, and the shared resultLiveData carries the
 * loading state and most final results. Some actions depend on earlier ones. loadDocument sets
 * documentId, which getUploadDocument and sendDocuments read. getUploadDocument sets statusId,
 * which sendDocuments needs. selectedStatus must be set before updateDocument does anything.
 */
package com.lorsano.app.ui.app.documents.document_detail

import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.lorsano.app.di.module.AppModule
import com.lorsano.app.managers.documents.DocumentsApiManager
import com.lorsano.app.services.documents.model.DocumentTag
import com.lorsano.app.utils.SingleLiveEvent
import app.ui.common.BaseViewModel
import androidx.exifinterface.media.ExifInterface as ExifAttributes
import extensions.showLoading
import app.imaging.ImageStorage
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref
import app.api.models.ApiDocumentResponse
import app.api.models.ApiDocumentTag
import logging.ErrorLog
import app.api.models.Document
import app.api.models.DocumentErrorResponse
import app.api.models.ImageCompressInfo
import app.api.models.UnitUploadDocument
import models.UploadItem
import app.network.ServerApi
import app.common.resource.NetworkResult
import app.common.resource.ResourceStatus
import app.secure.storage.GartaTixStore
import java.io.File

class DocumentDetailViewModel(
    val dispatchers: AppModule.AppCoroutineDispatchers,
    val secureDataSource: GartaTixStore,
    val server: ServerApi,
    val documentsApiManager: DocumentsApiManager,
    val fileStorage: ImageStorage,
) : BaseViewModel() {
    /**
     * This is separate from resultLiveData because sendDocuments reports its loading state and
     * result only here.
     */
    val sendResultLiveData: MutableLiveData<NetworkResult<Any>> = MutableLiveData()
    val documentLiveData: MutableLiveData<Document?> = MutableLiveData()
    val tagsLiveData: MutableLiveData<List<DocumentTag>?> = MutableLiveData()
    val updatedDocumentLiveData: MutableLiveData<Document?> = MutableLiveData()
    val deletedDocumentLiveData: MutableLiveData<Document?> = MutableLiveData()
    val currentStatusLiveData: MutableLiveData<UnitUploadDocument?> = MutableLiveData()
    val statusChoicesLiveData: MutableLiveData<List<Document.Status>?> = MutableLiveData()
    val errorLiveData = MutableLiveData<DocumentErrorResponse?>()
    val navigateBackEvent = SingleLiveEvent<Unit?>()
    val noUnitsEvent = SingleLiveEvent<Unit?>()
    val noTagsEvent = SingleLiveEvent<Unit?>()
    val noSelectedUnitsEvent = SingleLiveEvent<Unit?>()
    val requestFailedEvent = SingleLiveEvent<Unit?>()
    val clearErrorsEvent = SingleLiveEvent<Unit?>()
    val emptyNameError = SingleLiveEvent<Unit?>()
    val imageCompressInfoEvent = SingleLiveEvent<ImageCompressInfo?>()

    /**
     * While this is null, updateDocument returns without sending a request or showing loading.
     */
    var selectedStatus: Document.Status? = null
    var documentType: String? = null
    var isEditing = false

    /**
     * getUploadDocument overwrites this with the upload document's status on success, and
     * sendDocuments sends it as the status. A null value makes sendDocuments stop silently.
     */
    var statusId: String? = ""

    /**
     * loadDocument sets this, and later calls to getUploadDocument and sendDocuments target it.
     */
    var documentId: String = ""
    /**
     * getFileForName uses this as the base of its fallback file name.
     */
    var imageName = ""

    fun loadDocument(id: String) {
        documentId = id
        // The coroutine and its completion handler share this holder, so the handler posts
        // whatever result the coroutine stored last.
        val ref = Ref.ObjectRef<NetworkResult<ApiDocumentResponse.ApiDocument>>()
        resultLiveData.showLoading()
        viewModelScope.launch(dispatchers.network) { loadDocumentAsync(id, ref) }
            .invokeOnCompletion(LoadDocumentErrorHandler(this, ref))
    }

    fun loadTags() {
        val ref = Ref.ObjectRef<NetworkResult<List<ApiDocumentTag>>>()
        viewModelScope.launch(dispatchers.network) { loadTagsAsync(ref) }
            .invokeOnCompletion(LoadTagsErrorHandler(this, ref))
    }

    /** Saves the edited name, tags and units with the status chosen in [selectedStatus]. */
    fun updateDocument(document: Document, title: String, tags: List<DocumentTag>, units: List<Document.Unit>) {
        // Returns before showing loading, so a missing status leaves the screen unchanged.
        val status = selectedStatus ?: return
        resultLiveData.showLoading()
        // This handler only logs. Success and error are reported from inside updateDocumentAsync.
        viewModelScope.launch(dispatchers.network) { updateDocumentAsync(document, title, tags, status, units) }
            .invokeOnCompletion(UpdateDocumentErrorHandler)
    }

    fun deleteDocument(document: Document) {
        val ref = Ref.ObjectRef<NetworkResult<Unit>>()
        resultLiveData.showLoading()
        viewModelScope.launch(dispatchers.network) { deleteDocumentAsync(document, ref) }
            .invokeOnCompletion(DeleteDocumentErrorHandler(this, ref))
    }

    fun getFileForName(fileName: String?): File {
        // Example: a null or blank name with imageName "scan" resolves to the file "scan.jpg".
        return if (fileName.isNullOrBlank()) {
            fileStorage.getImageFile("$imageName.jpg")
        } else {
            fileStorage.getImageFile(fileName)
        }
    }

    fun getImageCompressInfo(file: File) {
        // The value starts as Loading, so if the coroutine ends before reassigning it, the
        // completion handler posts Loading.
        var data = NetworkResult<ImageCompressInfo>(dataState = ResourceStatus.Loading)
        resultLiveData.showLoading()
        viewModelScope.launch(dispatchers.network) {
            data = documentsApiManager.getImageCompressInfo(file)
            if (data.dataState == ResourceStatus.Success) {
                imageCompressInfoEvent.postValue(
                    data.data?.createCompressInfo(
                        Uri.fromFile(
                            file
                        )
                    )
                )
            }
        }.invokeOnCompletion {
            // Runs whatever the outcome and posts the last value. A success is also delivered
            // through imageCompressInfoEvent.
            resultLiveData.postValue(data)
        }
    }

    fun getUploadDocument() {
        resultLiveData.showLoading()
        viewModelScope.launch(dispatchers.network) {
            val res = documentsApiManager.getUploadDocument(documentId)
            if (res.dataState == ResourceStatus.Success) {
                currentStatusLiveData.postValue(res.data?.toUnitUploadDocument())
                // Status choices are requested only after the upload document loads. A failure of
                // this nested request is posted to resultLiveData.
                viewModelScope.launch(dispatchers.network) {
                    val resStatus = documentsApiManager.loadStatusChoices()
                    if (resStatus.dataState == ResourceStatus.Success) {
                        statusChoicesLiveData.postValue(resStatus.data?.map { it.toStatus() })
                    } else {
                        resultLiveData.postValue(resStatus)
                    }
                }.invokeOnCompletion { throwable ->
                    ErrorLog.logThrowable(throwable)
                }
                // statusId is set after the nested request is launched, from a second conversion
                // of the same data.
                res.data?.toUnitUploadDocument()?.let { statusId = it.status }
            } else {
                resultLiveData.postValue(res)
            }
        }.invokeOnCompletion { throwable ->
            ErrorLog.logError(throwable)
        }
    }

    fun copyUriToFile(uri: Uri, file: File, saveExif: Boolean): Boolean {
        val result = fileStorage.saveUriToFile(uri, file)

        // Carry the EXIF data of the source image over to the copied file.
        if (result && saveExif) {
            // EXIF is read from a new stream on the source uri. If the resolver returns null, no
            // EXIF is copied, but the result still reports the file copy.
            fileStorage.context.contentResolver.openInputStream(uri)?.use { oldInputStream ->
                ImageStorage.copyExifAttributes(
                    ExifAttributes(oldInputStream),
                    ExifAttributes(file),
                )
            }
        }

        return result
    }

    fun sendDocuments(
        documents: List<UploadItem>?,
        tags: List<DocumentTag>?,
        selectedUnits: List<Document.Unit>,
        removeObsolete: Boolean,
    ) {

        // These LiveData.setValue calls require the main thread, so sendDocuments must be called
        // from it.
        clearErrorsEvent.value = null

        // Checks run in the order documents, tags, units. The first failing check fires its event
        // and stops, so a call raises at most one of these events.
        if (documents.isNullOrEmpty()) {
            noUnitsEvent.value = null
            return
        }

        if (tags.isNullOrEmpty()) {
            noTagsEvent.value = null
            return
        }

        if (selectedUnits.isEmpty()) {
            noSelectedUnitsEvent.value = null
            return
        }

        // A null statusId stops here after errors were cleared, with no event raised.
        val status = statusId ?: return

        var data = NetworkResult<Any>(dataState = ResourceStatus.Loading)

        sendResultLiveData.showLoading()

        viewModelScope.launch(dispatchers.network) {

            data = documentsApiManager.saveUploadDocumentsForUnit(
                documentId,
                documents,
                tags,
                removeObsolete,
                selectedUnits,
                status,
                documentType,
            )
            if (data.dataState == ResourceStatus.Success) {
                sendResultLiveData.postValue(data)
            }

        }.invokeOnCompletion {
            // Posts the final data whatever the outcome, so an error or cancelled result reaches
            // observers only from here.
            ErrorLog.logError(it)
            sendResultLiveData.postValue(data)
        }
    }
}
