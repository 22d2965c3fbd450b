/*
 * Wraps the document endpoints of a remote service so that callers get a NetworkResult instead of
 * a raw response or a thrown exception. Each public suspend method calls one DocumentsService
 * method inside try/catch. A thrown exception becomes a Failure that carries it, and a returned
 * response goes through handleResponse, which picks a ResourceStatus and may trigger a logout. The
 * upload method first builds a multipart form from local files, compressing images through the
 * image storage. The update method returns the parsed error body as Error when c0() holds on the
 * response, before any status mapping.
 */
package com.lorsano.app.managers.documents

import androidx.activity.c0
import androidx.activity.d0
import androidx.activity.i0
import androidx.activity.k0
import androidx.activity.o0
import com.lorsano.app.managers.logout.LogoutManager
import com.lorsano.app.services.documents.DocumentsService
import com.lorsano.app.services.documents.model.DocumentTag
import com.google.gson.Gson
import androidx.core.net.toFile
import app.imaging.ImageStorage
import logging.ErrorLog
import app.api.models.DocumentErrorResponse
import app.api.models.ApiDocumentRequestBody
import app.api.models.ApiShareLink
import app.api.models.ApiStatus
import app.api.models.ApiUnit
import app.api.models.ApiUnitUploadDocument
import app.api.models.Document
import app.api.models.ApiDocumentResponse
import app.api.models.ApiDocumentTag
import app.api.models.ApiGroupedDocumentResponse
import app.api.models.ImageCompressInfo
import app.api.models.ApiImageCompressInfoRequestBody
import models.ImageUploadItem
import models.UploadItem
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import org.json.JSONArray
import org.json.JSONObject
import app.common.resource.NetworkResult
import app.common.resource.ResourceStatus
import retrofit2.Response
import java.io.File

/**
 * Holds no mutable state. The three dependencies are shared by all calls: logoutManager is reached
 * only through handleResponse, and fileStorage only for image metadata and compression.
 */
class DocumentsApiManager(
    private val documentsService: DocumentsService,

    private val logoutManager: LogoutManager,

    private val fileStorage: ImageStorage,
) {

    // Reads the error body of a failed response as a document error; null when it cannot be parsed.
    private fun parseError(response: Response<*>): DocumentErrorResponse? {
        var errorResponse: DocumentErrorResponse? = null
        try {
            val jsonString = response.errorBody()?.source()?.buffer()?.readByteString()?.utf8()
            errorResponse = Gson().fromJson(jsonString, DocumentErrorResponse::class.java)
            // The debug string is built only when at least one logger is registered.
            if (ErrorLog.loggerCount() > 0) {
                ErrorLog.debug(errorResponse!!.toString())
            }
        } catch (e: Exception) {
            // Any exception from reading or parsing is logged here and leaves the result null
            // instead of reaching the caller.
            ErrorLog.log(e)
        }
        return errorResponse
    }

    suspend fun createDocumentLink(documentId: String): NetworkResult<ApiShareLink> {
        return try {
            // Exceptions thrown by the service call, such as network I/O errors, land in the catch
            // as Failure, and every returned response is classified by handleResponse; the
            // single-call methods below follow the same pattern.
            handleResponse(documentsService.createShareLink(documentId))
        } catch (exception: Exception) {
            NetworkResult(ResourceStatus.Failure, error = exception)
        }
    }

    suspend fun deleteDocument(documentId: String): NetworkResult<Unit> {
        return try {
            handleResponse(documentsService.deleteDocument(documentId))
        } catch (exception: Exception) {
            NetworkResult(ResourceStatus.Failure, error = exception)
        }
    }

    suspend fun deleteDocumentLink(documentId: String): NetworkResult<ApiShareLink> {
        return try {
            handleResponse(documentsService.deleteShareLink(documentId))
        } catch (exception: Exception) {
            NetworkResult(ResourceStatus.Failure, error = exception)
        }
    }

    suspend fun getImageCompressInfo(file: File): NetworkResult<ImageCompressInfo> {
        try {
            // Metadata is read from the local file before any request, so an unreadable file also
            // ends as Failure without contacting the server.
            val metadata = fileStorage.readImageMetaData(file)
            val body = ApiImageCompressInfoRequestBody(
                width = metadata.width,
                height = metadata.height,
                size = metadata.size,
                name = metadata.name,
            )
            // Only these four metadata values are sent, not the file content itself.
            return handleResponse(documentsService.getImageCompressInfo(body))
        } catch (exception: Exception) {
            return NetworkResult(ResourceStatus.Failure, error = exception)
        }

    }

    suspend fun getUploadDocument(documentId: String): NetworkResult<ApiUnitUploadDocument> {
        return try {
            handleResponse(documentsService.getUploadDocument(documentId))
        } catch (exception: Exception) {
            NetworkResult(ResourceStatus.Failure, error = exception)
        }
    }

    suspend fun loadDocument(documentId: String): NetworkResult<ApiDocumentResponse.ApiDocument> {
        return try {
            handleResponse(documentsService.loadDocument(documentId))
        } catch (exception: Exception) {
            NetworkResult(ResourceStatus.Failure, error = exception)
        }
    }

    suspend fun loadDocuments(
        dateFrom: String?,
        dateTo: String?,
        nextUrl: String?,
        selectedTags: String?,
        searchQuery: String?,
        sortOrder: String?,
    ): NetworkResult<ApiDocumentResponse> {
        return try {
            // All six filters are nullable and forwarded unchanged in the same order, so a null
            // value reaches the service as null.
            handleResponse(
                documentsService.loadDocuments(
                    dateFrom,
                    dateTo,
                    nextUrl,
                    selectedTags,
                    searchQuery,
                    sortOrder
                )
            )
        } catch (exception: Exception) {
            NetworkResult(ResourceStatus.Failure, error = exception)
        }
    }

    suspend fun loadGroupedDocuments(
        dateFrom: String?,
        dateTo: String?,
        nextUrl: String?,
        selectedTags: String?,
        searchQuery: String?,
        sortOrder: String?,
    ): NetworkResult<ApiGroupedDocumentResponse> {
        return try {
            // Takes the same parameters as loadDocuments, but the reply is decoded as the grouped
            // response type.
            handleResponse(
                documentsService.loadGroupedDocuments(
                    dateFrom,
                    dateTo,
                    nextUrl,
                    selectedTags,
                    searchQuery,
                    sortOrder
                )
            )
        } catch (exception: Exception) {
            NetworkResult(ResourceStatus.Failure, error = exception)
        }
    }

    suspend fun loadStatusChoices(): NetworkResult<List<ApiStatus>> {
        return try {
            // The status options call is made with null for its only argument.
            handleResponse(documentsService.loadOptionsDocumentStatus(null))
        } catch (exception: Exception) {
            NetworkResult(ResourceStatus.Failure, error = exception)
        }
    }

    suspend fun loadTags(): NetworkResult<List<ApiDocumentTag>> {
        return try {
            handleResponse(documentsService.loadDocumentTags())
        } catch (exception: Exception) {
            NetworkResult(ResourceStatus.Failure, error = exception)
        }
    }

    suspend fun loadUnitDocuments(
        unitId: String,
        dateFrom: String?,
        dateTo: String?,
        nextUrl: String?,
        selectedTags: String?,
        searchQuery: String?,
        sortOrder: String?,
    ): NetworkResult<ApiDocumentResponse> {
        return try {
            // Apart from being scoped by unitId, the parameters are forwarded exactly as in
            // loadDocuments.
            handleResponse(
                documentsService.loadUnitDocuments(
                    unitId,
                    dateFrom,
                    dateTo,
                    nextUrl,
                    selectedTags,
                    searchQuery,
                    sortOrder,
                )
            )
        } catch (exception: Exception) {
            NetworkResult(ResourceStatus.Failure, error = exception)
        }
    }

    // Maps the response to a result status; an unauthorized response also logs the user out.
    private fun <T> handleResponse(response: Response<T>): NetworkResult<T> {
        return when {
            // The branches are checked in order and the first match wins; either i0() or k0()
            // yields Success with the body, which may still be null.
            response.i0() || response.k0() -> {
                NetworkResult(ResourceStatus.Success, response.body())
            }

            response.o0() -> {
                // The logout is triggered before the result is returned, so callers receive
                // Unauthorized after it has already been started.
                logoutManager.logout(true)
                NetworkResult(ResourceStatus.Unauthorized)
            }

            response.d0() -> {
                NetworkResult(ResourceStatus.Forbidden)
            }

            // HTTP 413 (payload too large) is matched by its numeric code, which is relevant to
            // large file uploads.
            response.code() == 413 -> {
                NetworkResult(ResourceStatus.PayloadTooLarge)
            }

            else -> {
                // Any response that matches none of the branches above, including other error
                // codes, is reported as NoConnection rather than as a generic error.
                NetworkResult(ResourceStatus.NoConnection)
            }
        }
    }

    suspend fun saveUploadDocumentsForUnit(
        unitId: String,
        uploadItems: List<UploadItem>,
        tags: List<DocumentTag>,
        compress: Boolean,
        units: List<Document.Unit>,
        documentStatus: String,
        unitRecord: String?,
    ): NetworkResult<Any> {
        try {
            // Builds a multipart/form-data body with the file parts first, followed by the
            // metadata fields.
            val multipartBuilder = MultipartBody.Builder().setType(MultipartBody.FORM)

            var isImages = false
            uploadItems.forEachIndexed { index, uploadItem ->
                val file = uploadItem.file.toFile()
                if (uploadItem is ImageUploadItem) {
                    // Compression runs only when the caller asks for it and this item's info also
                    // says to compress. It runs before the part is built from the same file, so
                    // any change it makes to that file is what gets uploaded.
                    if (compress && uploadItem.compressionInfo?.compressImage == true) {
                        uploadItem.compressionInfo?.let {
                            fileStorage.compressImage(file, it)
                        }
                    }
                    // isImages becomes true if any item is an ImageUploadItem, whether or not it
                    // was compressed; for example, one PDF item plus one image item sends
                    // is_image=true.
                    if (!isImages) {
                        isImages = true
                    }
                }

                val requestFile: RequestBody = file.asRequestBody(MultipartBody.FORM)
                // Parts are named by list position, so three items give file-0, file-1 and file-2,
                // each carrying the file's own name.
                multipartBuilder.addFormDataPart("file-${index}", file.name, requestFile)
            }

            // Tags and units are sent as JSON array strings of id/description and id/label
            // objects; an empty list becomes "[]".
            val tagsArray = JSONArray()
            tags.forEach {
                val tagJson = JSONObject().apply {
                    put("id", it.id)
                    put("description", it.description)
                }
                tagsArray.put(tagJson)
            }

            val unitsArray = JSONArray()
            units.forEach { unit ->
                val unitJson = JSONObject().apply {
                    put("id", unit.id)
                    put("label", unit.label)
                }
                unitsArray.put(unitJson)
            }

            multipartBuilder.addFormDataPart(
                "tags",
                tagsArray.toString()
            )
            multipartBuilder.addFormDataPart(
                "is_image",
                isImages.toString()
            )
            multipartBuilder.addFormDataPart(
                "units",
                unitsArray.toString()
            )
            multipartBuilder.addFormDataPart("status", documentStatus)
            // unit_record is added only when it is non-null, while the other fields are always
            // present.
            unitRecord?.let { multipartBuilder.addFormDataPart("unit_record", it) }
            val requestBody = multipartBuilder.build()
            // unitId is passed to the service as a separate argument, not as a form field.
            return handleResponse(documentsService.saveUploadDocument(unitId, requestBody))
        } catch (e: Exception) {
            // Unlike the other methods, this one logs the exception before returning Failure.
            ErrorLog.log(e)
            return NetworkResult(ResourceStatus.Failure, error = e)
        }
    }

    suspend fun updateDocument(
        id: String,
        title: String,
        tags: List<DocumentTag>,
        status: Document.Status,
        units: List<Document.Unit>,
    ): NetworkResult<*> {
        return try {
            // Domain objects are mapped field by field into API models, with the status helpText
            // passed as helpTex.
            val body = ApiDocumentRequestBody(
                id = id,
                title = title,
                tags = tags.map { ApiDocumentTag(id = it.id, description = it.description) },
                status = ApiStatus(id = status.id, label = status.label, helpTex = status.helpText),
                units = units.map { ApiUnit(id = it.id, label = it.label) },
            )
            val response = documentsService.updateDocument(id, body)
            // When c0() holds, the result is Error carrying the parsed error body, which is null
            // if parsing failed; handleResponse and its logout branch are not reached in that
            // case.
            return if (response.c0()) {
                NetworkResult(ResourceStatus.Error, parseError(response))
            } else {
                handleResponse(response)
            }
        } catch (exception: Exception) {
            // The type argument is given explicitly so the Failure fits the star-projected return
            // type.
            NetworkResult<Any>(ResourceStatus.Failure, error = exception)
        }
    }
}
