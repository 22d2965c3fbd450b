/*
 * Sends option lookups for vehicles, fuel units, phone-permit roles and drivers to the server. The
 * class implements OptionsService and also builds a Retrofit proxy of that same interface, so each
 * override only forwards its arguments to the proxy and returns its result unchanged. Any nullable
 * query argument passed as null, such as a missing cursor, is left out of the URL by Retrofit.
 */
package com.lorsano.app.services.options

import retrofit2.Retrofit
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

internal class OptionsNetworkService(retrofit: Retrofit) : OptionsService {

  /**
   * Built once in the constructor from the injected Retrofit; every method below goes through this
   * one proxy.
   */
  private val api: OptionsService = retrofit.create(OptionsService::class.java)

  @GET("options/vehicles/")
  override suspend fun loadVehicleOptions(
    @Query("q") person: String,
    @Query("cursor") cursor: String?
  ) = api.loadVehicleOptions(person, cursor)

  /**
   * Same path as the list lookup above, but it selects one vehicle by the id query instead of q
   * and cursor.
   */
  @GET("options/vehicles/")
  override suspend fun loadVehicleOption(
    @Query("id") vehicle: String
  ) = api.loadVehicleOption(vehicle)

  @GET("options/vehicles-for-trip/")
  override suspend fun loadVehiclesForTripOptions(
    @Query("id") vehicle: String?,
    @Query("q") person: String?,
    @Query("cursor") cursor: String?,
  ) = api.loadVehiclesForTripOptions(vehicle, person, cursor)

  @GET("options/fuel-units/")
  override suspend fun loadVehiclesWorkplacesOptions(
    @Query("q") vehicle: String,
    @Query("cursor") cursor: String?
  ) = api.loadVehiclesWorkplacesOptions(vehicle, cursor)

  @GET("options/fuel-units/{unit_id}/type-fuel/")
  override suspend fun loadVehicleWorkplaceTypeFuel(
    @Path("unit_id") unitId: String
  ) = api.loadVehicleWorkplaceTypeFuel(unitId)

  /**
   * The workplace id fills the path segment, while the optional q narrows the roles returned.
   */
  @GET("options/phone-permits-role/{workplace_id}/")
  override suspend fun loadMitaTixRoles(
    @Path("workplace_id") workplaceId: String,
    @Query("q") query: String?
  ) = api.loadMitaTixRoles(workplaceId, query)

  @GET("options/drivers/")
  override suspend fun loadVehicleDrivers(
    @Query("vehicle") vehicleId: String,
    @Query("datetime") datetime: String
  ) = api.loadVehicleDrivers(vehicleId, datetime)

  @GET("options/persons/{id}/")
  override suspend fun loadDriver(
    @Path("id") id: String
  ) = api.loadDriver(id)

  /**
   * Unlike loadVehicleDrivers on the same path, datetime is marked encoded, so it goes into the
   * URL as given and the caller must pass a value that is already percent-encoded.
   */
  @GET("options/drivers/")
  override suspend fun loadDriversForTripOptions(
    @Query("vehicle") vehicleId: String,
    @Query(value = "datetime", encoded = true) datetime: String,
    @Query("q") query: String?
  ) = api.loadDriversForTripOptions(vehicleId, datetime, query)

  @GET("options/diary-day-export/type-vehicles/")
  override suspend fun loadDiaryTypeVehiclesOptions() = api.loadDiaryTypeVehiclesOptions()
}
