/*
 * Retrofit suspend calls for OHS documents: a cursor-paginated, searchable list per workplace, a
 * single document by id, the documents required to fill either in general or for one workplace,
 * and completion of a document by a multipart upload answered with ApiOhsDocumentDetail.
 */
package com.lorsano.app.services.ohs;

import api.document.ApiOhsDocumentDetail;
import api.document.ApiOhsDocumentToFill;
import api.document.ApiOhsListResponse;

import java.util.List;

import kotlin.coroutines.Continuation;

import okhttp3.MultipartBody;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface OhsService {

    /**
     * The list is cursor-paginated. Pass the cursor from the previous ApiOhsListResponse, or null
     * for the first page, because Retrofit drops null queries.
     */
    @GET("workplace/{workplace_id}/ohs/")
    public Object loadVelteRiaDocuments(@Path("workplace_id") String workplaceId,
                                                  @Query("start") String start,
                                                  @Query("end") String end,
                                                  @Query("cursor") String cursor,
                                                  @Query("q") String search,
                                            Continuation<? super Response<ApiOhsListResponse>> continuation);

    /**
     * Document paths are not nested under a workplace; the document id alone identifies it.
     */
    @GET("ohs/{document_id}/")
    public Object loadOhsDocument(@Path("document_id") String documentId,
                                  Continuation<? super Response<ApiOhsDocumentDetail>> continuation);

    @GET("ohs/required-documents/")
    public Object loadOhsDocumentsToFill(Continuation<? super Response<List<ApiOhsDocumentToFill>>> continuation);

    /**
     * Returns the same ApiOhsDocumentToFill list as loadOhsDocumentsToFill, narrowed to one
     * workplace by path.
     */
    @GET("ohs/required-documents/{workplace_id}")
    public Object loadOhsDocumentsToFillForWorkplace(@Path("workplace_id") String workplaceId,
                                                     Continuation<? super Response<List<ApiOhsDocumentToFill>>> continuation);

    /**
     * MultipartBody is itself an OkHttp RequestBody, so Retrofit sends it as is, with its own
     * multipart content type and boundary and no converter; the caller must build the parts.
     */
    @PUT("ohs/{document_id}/")
    public Object completeOhsDocument(@Path("document_id") String documentId,
                                      @Body MultipartBody data,
                                      Continuation<? super Response<ApiOhsDocumentDetail>> continuation);
}
