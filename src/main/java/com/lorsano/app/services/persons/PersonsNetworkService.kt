/*
 * Handles person requests: approving or declining person roles, managing the vehicles assigned to
 * a person, and loading person details, OHS records, map location and the person list. Each
 * override forwards its arguments unchanged to a Retrofit proxy of PersonsService, which the class
 * builds from the injected Retrofit. Paged calls take an optional cursor, and Retrofit drops any
 * cursor or q that is null from the URL.
 */
package com.lorsano.app.services.persons

import app.person.api.ApiPersonAssignVehicleBody
import app.person.api.ApiRemovePersonAssignedVehicleBody
import retrofit2.Retrofit
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

internal class PersonsNetworkService(retrofit: Retrofit) : PersonsService {

  /**
   * The single proxy that every method delegates to; it is created when the class is constructed.
   */
  private val personsApi: PersonsService = retrofit.create(PersonsService::class.java)

  /**
   * The personId argument fills the person_role_id segment, so the caller passes a person-role id,
   * not a person id; declinePersonRole below works the same way.
   */
  @PUT("person/person-role/{person_role_id}/approve/")
  override suspend fun approvePersonRole(@Path("person_role_id") personId: String) =
    personsApi.approvePersonRole(personId)

  @PUT("person/person-role/{person_role_id}/decline/")
  override suspend fun declinePersonRole(@Path("person_role_id") personId: String) =
    personsApi.declinePersonRole(personId)

  @GET("person/{person_id}/vehicle-driver/")
  override suspend fun loadAssignedVehicle(@Path("person_id") personId: String) =
    personsApi.loadAssignedVehicle(personId)

  /**
   * Adding a vehicle is a POST with ApiPersonAssignVehicleBody, while removal below is a PUT with
   * its own body type.
   */
  @POST("person/{person_id}/vehicle-driver/add/")
  override suspend fun addAssignedVehicle(
    @Path("person_id") personId: String,
    @Body body: ApiPersonAssignVehicleBody,
  ) = personsApi.addAssignedVehicle(personId, body)

  @PUT("person/{person_id}/vehicle-driver/remove/")
  override suspend fun removeAssignedVehicle(
    @Path("person_id") personId: String,
    @Body body: ApiRemovePersonAssignedVehicleBody,
  ) = personsApi.removeAssignedVehicle(personId, body)

  @GET("person/{person_id}/")
  override suspend fun loadPerson(
    @Path("person_id") personId: String,
    @Query("workplace_id") workplaceId: String,
  ) = personsApi.loadPerson(personId, workplaceId)

  /**
   * Loads OHS records for one person within one workplace, limited by the start and end strings;
   * cursor pages through the results and q filters them.
   */
  @GET("person/{person_id}/ohs/")
  override suspend fun loadPersonOhs(
    @Path("person_id") personId: String,
    @Query("workplace_id") workplaceId: String,
    @Query("start") start: String,
    @Query("end") end: String,
    @Query("cursor") cursor: String?,
    @Query("q") query: String?,
  ) = personsApi.loadPersonOhs(personId, workplaceId, start, end, cursor, query)

  @GET("person/{person_id}/map/")
  override suspend fun loadPersonMapLocation(@Path("person_id") personId: String) =
    personsApi.loadPersonMapLocation(personId)

  /**
   * Loads the person list page by page, passing null as cursor for the first page.
   */
  @GET("person/list/")
  override suspend fun loadPersons(
    @Query("cursor") cursor: String?,
    @Query("q") query: String?,
  ) = personsApi.loadPersons(cursor, query)
}
