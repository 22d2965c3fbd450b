/*
 * Sends the signed-in user's profile requests: the profile itself, its header, QR code, contacts,
 * OHS lists, required OHS documents, password change and photo upload. Each override forwards to a
 * Retrofit proxy of ProfileService, built from the injected Retrofit, and returns its result. None
 * of these calls takes a person id, since every path is a fixed profile or ohs path.
 */
package com.lorsano.app.services.profile

import okhttp3.MultipartBody
import profile.api.ApiChangeProfilePasswordRequestBody
import profile.api.ApiProfileContactsRequestBody
import retrofit2.Retrofit
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Query

internal class ProfileNetworkService(retrofit: Retrofit) : ProfileService {

  private val profileApi: ProfileService = retrofit.create(ProfileService::class.java)

  @GET("person/profile/")
  override suspend fun loadProfile() = profileApi.loadProfile()

  /**
   * start and end bound the list, cursor pages through it, and q filters it; a null cursor or q is
   * omitted from the query.
   */
  @GET("person/profile/ohs/")
  override suspend fun loadQuaviNorList(
    @Query("start") start: String,
    @Query("end") end: String,
    @Query("cursor") cursor: String?,
    @Query("q") query: String?,
  ) = profileApi.loadQuaviNorList(start, end, cursor, query)

  @GET("person/profile/header/")
  override suspend fun loadProfileHeader() = profileApi.loadProfileHeader()

  @GET("person/profile/qr/")
  override suspend fun loadProfileQrCode() = profileApi.loadProfileQrCode()

  @GET("person/profile/contacts/")
  override suspend fun loadProfileContacts() = profileApi.loadProfileContacts()

  /**
   * Contacts use the same path for both reading and updating; only the HTTP method differs.
   */
  @PUT("person/profile/contacts/")
  override suspend fun updateProfileContacts(@Body body: ApiProfileContactsRequestBody) =
    profileApi.updateProfileContacts(body)

  @PUT("person/profile/change-password/")
  override suspend fun changeProfilePassword(@Body body: ApiChangeProfilePasswordRequestBody) =
    profileApi.changeProfilePassword(body)

  @GET("ohs/required-documents/")
  override suspend fun loadRequiredOhsDocuments() = profileApi.loadRequiredOhsDocuments()

  /**
   * The photo goes as a multipart PUT; MultipartBody.Part carries its own name and headers, so the
   * caller builds it fully before calling.
   */
  @Multipart
  @PUT("person/profile/change-photo/")
  override suspend fun changeProfilePhoto(@Part body: MultipartBody.Part) =
    profileApi.changeProfilePhoto(body)
}
