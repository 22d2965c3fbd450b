/*
 * Forwards document calls to a Retrofit proxy of OhsService created once from the given Retrofit.
 * Each override passes its arguments through unchanged and returns the proxy's Response. Reads
 * fetch a single document, the documents required overall or per workplace, or a paged and
 * searchable workplace list, while completeOhsDocument uploads a filled document.
 */
package com.lorsano.app.services.ohs

import api.document.ApiOhsDocumentDetail
import api.document.ApiOhsDocumentToFill
import api.document.ApiOhsListResponse
import okhttp3.MultipartBody
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

class OhsNetworkService(retrofit: Retrofit) : OhsService {

    @JvmField
    val service: OhsService = retrofit.create(OhsService::class.java)

    /**
     * The MultipartBody is sent as the whole request body, so the caller assembles its parts and
     * boundary. The completed document comes back as an ApiOhsDocumentDetail.
     */
    @PUT("ohs/{document_id}/")
    override suspend fun completeOhsDocument(
        @Path("document_id") documentId: String,
        @Body data: MultipartBody,
    ): Response<ApiOhsDocumentDetail> = service.completeOhsDocument(
        documentId,
        data,
    )

    @GET("ohs/{document_id}/")
    override suspend fun loadOhsDocument(
        @Path("document_id") documentId: String,
    ): Response<ApiOhsDocumentDetail> = service.loadOhsDocument(
        documentId,
    )

    /**
     * The same request as loadOhsDocumentsToFillForWorkplace, but with no workplace id in the
     * path.
     */
    @GET("ohs/required-documents/")
    override suspend fun loadOhsDocumentsToFill(): Response<List<ApiOhsDocumentToFill>> = service.loadOhsDocumentsToFill()

    /**
     * This path has no trailing slash, unlike the variant without a workplace id.
     */
    @GET("ohs/required-documents/{workplace_id}")
    override suspend fun loadOhsDocumentsToFillForWorkplace(
        @Path("workplace_id") workplaceId: String,
    ): Response<List<ApiOhsDocumentToFill>> = service.loadOhsDocumentsToFillForWorkplace(
        workplaceId,
    )

    /**
     * A null cursor or q is left out of the query; pass back the cursor from an ApiOhsListResponse
     * to get the next page.
     */
    @GET("workplace/{workplace_id}/ohs/")
    override suspend fun loadVelteRiaDocuments(
        @Path("workplace_id") workplaceId: String,
        @Query("start") start: String,
        @Query("end") end: String,
        @Query("cursor") cursor: String?,
        @Query("q") q: String?,
    ): Response<ApiOhsListResponse> = service.loadVelteRiaDocuments(
        workplaceId,
        start,
        end,
        cursor,
        q,
    )
}
