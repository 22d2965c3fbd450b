/*
 * Retrofit endpoints for documents: paged and grouped listing with filters, tags, single-document
 * read, update and delete, upload preparation and multipart upload, image compression info, share
 * links and status options. Each method is a coroutine suspend call returning a Response, so
 * non-2xx statuses come back without an exception. The three list calls take the same six filter
 * queries, and any query passed as null is omitted. Several paths are reused with different HTTP
 * verbs, such as documents/{document_id}/v3/ for GET, PUT and DELETE.
 */
package com.lorsano.app.services.documents;

import kotlin.Unit;

import java.util.List;

import kotlin.coroutines.Continuation;

import okhttp3.MultipartBody;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

import app.api.models.ApiDocumentRequestBody;
import app.api.models.ApiDocumentResponse;
import app.api.models.ApiDocumentTag;
import app.api.models.ApiGroupedDocumentResponse;
import app.api.models.ApiImageCompressInfoRequestBody;
import app.api.models.ImageCompressInfo;
import app.api.models.ApiShareLink;
import app.api.models.ApiStatus;
import app.api.models.ApiUnitUploadDocument;

public interface DocumentsService {

    /**
     * The cursor pages through results. Passing null sends no cursor parameter, and any null
     * filter is omitted in the same way. tags and operator are both plain strings, so their format
     * is whatever the caller builds.
     */
    @GET("documents/")
    Object loadDocuments(
            @Query("start") String startString,
            @Query("end") String endString,
            @Query("cursor") String paginationCursor,
            @Query("tags") String filterTagsNameString,
            @Query("q") String searchTextQuery,
            @Query("operator") String filterTagsOperatorString,
            Continuation<? super Response<ApiDocumentResponse>> continuation
    );

    /**
     * This path has no trailing slash, unlike the others, and Retrofit sends it exactly as
     * written.
     */
    @GET("documents/tags")
    Object loadDocumentTags(
            Continuation<? super Response<List<ApiDocumentTag>>> continuation
    );

    /**
     * Same filters as loadDocuments, limited to one unit through the required unit_id path
     * segment.
     */
    @GET("documents/unit/{unit_id}/v2/")
    Object loadUnitDocuments(
            @Path("unit_id") String unitId,
            @Query("start") String startString,
            @Query("end") String endString,
            @Query("cursor") String paginationCursor,
            @Query("tags") String filterTagsNameString,
            @Query("q") String searchTextQuery,
            @Query("operator") String filterTagsOperatorString,
            Continuation<? super Response<ApiDocumentResponse>> continuation
    );

    /**
     * Takes the same filters as loadDocuments but parses the reply as ApiGroupedDocumentResponse.
     */
    @GET("documents/groups/")
    Object loadGroupedDocuments(
            @Query("start") String startString,
            @Query("end") String endString,
            @Query("cursor") String paginationCursor,
            @Query("tags") String filterTagsNameString,
            @Query("q") String searchTextQuery,
            @Query("operator") String filterTagsOperatorString,
            Continuation<? super Response<ApiGroupedDocumentResponse>> continuation
    );

    /**
     * GET on the upload path returns ApiUnitUploadDocument. The POST on the same path,
     * saveUploadDocument, sends the actual file.
     */
    @GET("documents/upload/{unit_id}/")
    Object getUploadDocument(
            @Path("unit_id") String unitId,
            Continuation<? super Response<ApiUnitUploadDocument>> continuation
    );

    /**
     * The compression request travels as a JSON body, and the reply is parsed into
     * ImageCompressInfo.
     */
    @POST("documents/image-compress/")
    Object getImageCompressInfo(
            @Body ApiImageCompressInfoRequestBody imageCompressInfoRequestBody,
            Continuation<? super Response<ImageCompressInfo>> continuation
    );

    /**
     * Returns the nested ApiDocumentResponse.ApiDocument type, the same type updateDocument
     * returns.
     */
    @GET("documents/{document_id}/v3/")
    Object loadDocument(
            @Path("document_id") String documentId,
            Continuation<? super Response<ApiDocumentResponse.ApiDocument>> continuation
    );

    /**
     * The body type is Unit, so the result carries only the status and headers.
     */
    @DELETE("documents/{document_id}/v3/")
    Object deleteDocument(
            @Path("document_id") String documentId,
            Continuation<? super Response<Unit>> continuation
    );

    @PUT("documents/{document_id}/v3/")
    Object updateDocument(
            @Path("document_id") String documentId,
            @Body ApiDocumentRequestBody apiDocumentRequestBody,
            Continuation<? super Response<ApiDocumentResponse.ApiDocument>> continuation
    );

    /**
     * The MultipartBody is sent as given, so the caller must build every part, file included,
     * before the call.
     */
    @POST("documents/upload/{unit_id}/")
    Object saveUploadDocument(
            @Path("unit_id") String unitId,
            @Body MultipartBody multipartBody,
            Continuation<? super Response<Unit>> continuation
    );

    /**
     * POST creates a share link and DELETE on the same path removes it. Both reply with
     * ApiShareLink.
     */
    @POST("documents/{document_id}/share-link/")
    Object createShareLink(
            @Path("document_id") String documentId,
            Continuation<? super Response<ApiShareLink>> continuation
    );

    @DELETE("documents/{document_id}/share-link/")
    Object deleteShareLink(
            @Path("document_id") String documentId,
            Continuation<? super Response<ApiShareLink>> continuation
    );

    /**
     * Lives under options/ and not documents/. q is an optional search, dropped when null.
     */
    @GET("options/document-status/")
    Object loadOptionsDocumentStatus(
            @Query("q") String search,
            Continuation<? super Response<List<ApiStatus>>> continuation
    );

}
