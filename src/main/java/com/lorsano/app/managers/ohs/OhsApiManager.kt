/*
 * Wraps OhsService calls for loading and completing OHS documents, and each call returns a
 * NetworkResult rather than throwing. Any exception becomes a Failure that holds it; otherwise the
 * Response goes through toApiResult, whose Unauthorized branch also calls
 * logoutManager.logout(true). completeOhsDocument first turns the image Uri into a local file and
 * passes it to ImageStorage.downscaleImage, then uploads it with the coordinates as a multipart
 * body.
 */
package com.lorsano.app.managers.ohs

import android.net.Uri
import androidx.activity.j_2
import com.lorsano.app.managers.logout.LogoutManager
import com.lorsano.app.services.ohs.OhsService
import api.document.ApiOhsDocumentDetail
import api.document.ApiOhsDocumentToFill
import api.document.ApiOhsListResponse
import app.imaging.ImageStorage
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import app.common.resource.NetworkResult
import app.common.resource.ResourceStatus
import retrofit2.Response
import util.toLocalFile

class OhsApiManager constructor(
    private val ohsService: OhsService,
    private val logoutManager: LogoutManager,
    private val fileStorage: ImageStorage
) {

    suspend fun loadOhsDocumentDetail(documentId: String): NetworkResult<ApiOhsDocumentDetail> =
        try {
            val response = ohsService.loadOhsDocument(documentId)
            response.toApiResult()
        } catch (e: Exception) {
            NetworkResult(ResourceStatus.Failure, error = e)
        }

    suspend fun loadOhsDocumentsToFill(workplaceId: String?): NetworkResult<List<ApiOhsDocumentToFill>> =
        try {
            // A null workplaceId picks the endpoint without a workplace filter; any other value
            // picks the workplace-specific endpoint.
            val response = if (workplaceId == null) {
                ohsService.loadOhsDocumentsToFill()
            } else {
                ohsService.loadOhsDocumentsToFillForWorkplace(workplaceId)
            }
            response.toApiResult()
        } catch (e: Exception) {
            NetworkResult(ResourceStatus.Failure, error = e)
        }

    suspend fun loadOhsDocumentsForWorkplace(
        workplaceId: String,
        fromDate: String,
        toDate: String,
        nextCursor: String?,
        query: String?
    ): NetworkResult<ApiOhsListResponse> = try {
        val response =
            ohsService.loadVelteRiaDocuments(workplaceId, fromDate, toDate, nextCursor, query)
        response.toApiResult()
    } catch (e: Exception) {
        NetworkResult(ResourceStatus.Failure, error = e)
    }


    suspend fun completeOhsDocument(
        documentId: String,
        image: Uri,
        latitude: Double?,
        longitude: Double?
    ): NetworkResult<ApiOhsDocumentDetail> =
        try {
            val data = MultipartBody.Builder()
            data.setType("multipart/form-data".toMediaType())

            val file = image.toLocalFile()
            // downscaleImage is called on the same file object that is read into the request body
            // below, and its return value is not used.
            fileStorage.downscaleImage(file)
            file.let {
                // The file is sent in the form field "image" under its own file name.
                val requestFile = it.asRequestBody("multipart/form-data".toMediaType())
                data.addPart(
                    MultipartBody.Part.createFormData(
                        "image", it.name,
                        requestFile
                    )
                )
            }
            // Double?.toString() gives the text "null" for a missing coordinate, so that text is
            // sent rather than the field being left out.
            data.addPart(MultipartBody.Part.createFormData("latitude", latitude.toString()))
            data.addPart(MultipartBody.Part.createFormData("longitude", longitude.toString()))
            ohsService.completeOhsDocument(
                documentId,
                data.build()
            ).toApiResult()
        } catch (e: Exception) {
            // This also catches failures from copying the Uri to a file, from downscaling and from
            // building the body, not only errors from the network call.
            NetworkResult(ResourceStatus.Failure, error = e)
        }


    // Maps the HTTP response onto a result status; an unauthorized response also logs the user out.
    fun <T : Any> Response<T>.toApiResult(): NetworkResult<T> = when {
        // The branches are checked in order and the first match wins; three predicates lead to
        // Success, and a response that matches none of them becomes NoConnection.
        j_2.i0(this) || j_2.j0(this) || j_2.k0(this) -> NetworkResult(ResourceStatus.Success, body())
        j_2.c0(this) -> NetworkResult(ResourceStatus.Error)
        j_2.o0(this) -> {
            // logout(true) runs before the result is built, so a caller only receives Unauthorized
            // after the logout call has returned.
            logoutManager.logout(true)
            NetworkResult(ResourceStatus.Unauthorized)
        }
        j_2.d0(this) -> NetworkResult(ResourceStatus.Failure)
        j_2.g0(this) -> NetworkResult(ResourceStatus.TooManyRequests)
        else -> NetworkResult(ResourceStatus.NoConnection)
    }
}
