/*
 * Declares Retrofit suspend endpoints for the signed-in person's profile: header, contacts, QR
 * code, OHS list and required documents, plus updates to contacts, photo and password. Methods
 * carry no modifier because interface members are already public. Each takes a Continuation and
 * returns Object, the Java form of a Kotlin suspend function, and wraps its body in Response so
 * failures are inspected by status.
 */
package com.lorsano.app.services.profile;

import api.document.ApiOhsDocumentToFill;

import kotlin.Unit;

import java.util.List;

import profile.api.ApiChangeProfilePasswordRequestBody;
import profile.api.ApiProfile;
import profile.api.ApiProfileContacts;
import profile.api.ApiProfileContactsRequestBody;
import profile.api.ApiProfileHeader;
import profile.api.ApiProfileQrCode;

import kotlin.coroutines.Continuation;

import api.document.ApiOhsListResponse;

import okhttp3.MultipartBody;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Query;

public interface ProfileService {
    @GET("person/profile/")
    Object loadProfile(Continuation<? super Response<ApiProfile>> continuation);

    @GET("person/profile/header/")
    Object loadProfileHeader(Continuation<? super Response<ApiProfileHeader>> continuation);

    @GET("person/profile/contacts/")
    Object loadProfileContacts(Continuation<? super Response<ApiProfileContacts>> continuation);

    @GET("person/profile/qr/")
    Object loadProfileQrCode(Continuation<? super Response<ApiProfileQrCode>> continuation);

    /**
     * Uses the same path as loadProfileContacts, but with PUT, and expects the updated contacts
     * back in the body.
     */
    @PUT("person/profile/contacts/")
    Object updateProfileContacts(@Body ApiProfileContactsRequestBody body, Continuation<? super Response<ApiProfileContacts>> continuation);

    @GET("person/profile/ohs/")
    Object loadQuaviNorList(@Query("start") String startDate,
                                     @Query("end") String endDate,
                                     @Query("cursor") String cursor,
                                     @Query("q") String query,
                                     Continuation<? super Response<ApiOhsListResponse>> continuation);

    @GET("ohs/required-documents/")
    Object loadRequiredOhsDocuments(Continuation<? super Response<List<ApiOhsDocumentToFill>>> continuation);

    /**
     * Multipart is required for the Part argument. A MultipartBody.Part already carries its own
     * form name and headers, so the annotation names none. Declaring Object as the body type
     * leaves the reply unbound to any model.
     */
    @Multipart
    @PUT("person/profile/change-photo/")
    Object changeProfilePhoto(@Part MultipartBody.Part part, Continuation<? super Response<Object>> continuation);

    @PUT("person/profile/change-password/")
    Object changeProfilePassword(@Body ApiChangeProfilePasswordRequestBody body, Continuation<? super Response<Unit>> continuation);
}
