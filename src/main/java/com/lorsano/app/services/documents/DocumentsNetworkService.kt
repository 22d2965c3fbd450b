/*
 * Implements DocumentsService by forwarding each call, with its arguments unchanged, to a Retrofit
 * proxy of the same interface and returning that proxy's Response. Retrofit builds each HTTP
 * request from the annotations on DocumentsService's own methods, so the annotations repeated here
 * only document the endpoints. Every method is a suspend function, so callers invoke it from a
 * coroutine and read the status code and body from the Response.
 */
package com.lorsano.app.services.documents

import app.api.models.ApiDocumentRequestBody
import app.api.models.ApiShareLink
import app.api.models.ApiStatus
import app.api.models.ApiUnitUploadDocument
import app.api.models.ApiDocumentResponse
import app.api.models.ApiDocumentTag
import app.api.models.ApiGroupedDocumentResponse
import app.api.models.ImageCompressInfo
import app.api.models.ApiImageCompressInfoRequestBody
import okhttp3.MultipartBody
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

class DocumentsNetworkService(retrofit: Retrofit) : DocumentsService {

    /**
     * The proxy is created once, when this service is constructed, and is reused for every call. A
     * non-2xx answer comes back as a Response, while a network failure is thrown from the
     * suspended call.
     */
    private val documentsApi: DocumentsService = retrofit.create(
            DocumentsService::class.java)

    @GET("documents/upload/{unit_id}/")
    override suspend fun getUploadDocument(@Path("unit_id") unitId: String): Response<ApiUnitUploadDocument> {
        return documentsApi.getUploadDocument(unitId)
    }

    @POST("documents/upload/{unit_id}/")
    override suspend fun saveUploadDocument(@Path("unit_id") unitId: String, @Body body: MultipartBody): Response<Unit> {
        return documentsApi.saveUploadDocument(unitId, body)
    }

    @GET("documents/")
    override suspend fun loadDocuments(
            @Query("start") start: String?,
            @Query("end") end: String?,
            @Query("cursor") cursor: String?,
            @Query("tags") tags: String?,
            @Query("q") description: String?,
            @Query("operator") operator: String?
    ): Response<ApiDocumentResponse> {
        return documentsApi.loadDocuments(start, end, cursor, tags, description, operator)
    }

    @GET("documents/groups/")
    override suspend fun loadGroupedDocuments(
            @Query("start") start: String?,
            @Query("end") end: String?,
            @Query("cursor") cursor: String?,
            @Query("tags") tags: String?,
            @Query("q") description: String?,
            @Query("operator") operator: String?
    ): Response<ApiGroupedDocumentResponse> {
        // Takes the same filters as loadDocuments but calls the groups endpoint and parses an
        // ApiGroupedDocumentResponse.
        return documentsApi.loadGroupedDocuments(
                start,
                end,
                cursor,
                tags,
                description,
                operator
        )
    }

    @GET("options/document-status/")
    override suspend fun loadOptionsDocumentStatus(@Query("q") query: String?): Response<List<ApiStatus>> {
        return documentsApi.loadOptionsDocumentStatus(query)
    }

    @POST("documents/image-compress/")
    override suspend fun getImageCompressInfo(@Body requestBody: ApiImageCompressInfoRequestBody): Response<ImageCompressInfo> {
        return documentsApi.getImageCompressInfo(requestBody)
    }

    /**
     * Uses the same filter set as loadDocuments, with the unit id inserted into the path segment.
     */
    @GET("documents/unit/{unit_id}/v2/")
    override suspend fun loadUnitDocuments(
            @Path("unit_id") unitId: String,
            @Query("start") start: String?,
            @Query("end") end: String?,
            @Query("cursor") cursor: String?,
            @Query("tags") tags: String?,
            @Query("q") description: String?,
            @Query("operator") operator: String?
    ): Response<ApiDocumentResponse> {
        return documentsApi.loadUnitDocuments(unitId, start, end, cursor, tags, description, operator)
    }

    /**
     * The v3 path for a single document is shared by the GET here, the PUT in updateDocument and
     * the DELETE in deleteDocument.
     */
    @GET("documents/{document_id}/v3/")
    override suspend fun loadDocument(@Path("document_id") documentId: String): Response<ApiDocumentResponse.ApiDocument> {
        return documentsApi.loadDocument(documentId)
    }

    @PUT("documents/{document_id}/v3/")
    override suspend fun updateDocument(@Path("document_id") documentId: String, @Body requestBody: ApiDocumentRequestBody): Response<ApiDocumentResponse.ApiDocument> {
        return documentsApi.updateDocument(documentId, requestBody)
    }

    /**
     * POST creates and DELETE removes a share link on the same path, and both parse the answer as
     * ApiShareLink.
     */
    @POST("documents/{document_id}/share-link/")
    override suspend fun createShareLink(@Path("document_id") documentId: String): Response<ApiShareLink> {
        return documentsApi.createShareLink(documentId)
    }

    @DELETE("documents/{document_id}/share-link/")
    override suspend fun deleteShareLink(@Path("document_id") documentId: String): Response<ApiShareLink> {
        return documentsApi.deleteShareLink(documentId)
    }

    @GET("documents/tags")
    override suspend fun loadDocumentTags(): Response<List<ApiDocumentTag>> {
        return documentsApi.loadDocumentTags()
    }

    @DELETE("documents/{document_id}/v3/")
    override suspend fun deleteDocument(@Path("document_id") documentId: String): Response<Unit> {
        return documentsApi.deleteDocument(documentId)
    }

}
