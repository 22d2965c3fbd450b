/*
 * Declares Retrofit suspend endpoints under person/ for listing persons and for reading one
 * person's details, map position and OHS records. It also covers adding or removing the vehicle
 * assigned to a person as driver, and approving or declining a person role. Path arguments fill
 * the braces in each URL, and query arguments passed as null are left out of the request. Calls
 * that report only success or failure declare Response of Unit, so the caller reads the status,
 * not a body.
 */
package com.lorsano.app.services.persons;

import kotlin.Unit;

import app.person.api.ApiPerson;
import app.person.api.ApiPersonAssignVehicleBody;
import app.person.api.ApiPersonMapLocation;
import app.person.api.ApiPersonOhs;
import app.person.api.ApiPersons;
import app.person.api.ApiRemovePersonAssignedVehicleBody;
import app.person.api.ApiPersonAssignedVehicle;

import kotlin.coroutines.Continuation;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface PersonsService {
    @GET("person/{person_id}/map/")
    public Object loadPersonMapLocation(@Path("person_id") String personId, Continuation<? super Response<ApiPersonMapLocation>> continuation);

    @GET("person/list/")
    public Object loadPersons(@Query("cursor") String cursor, @Query("q") String query, Continuation<? super Response<ApiPersons>> continuation);

    /**
     * Each filter is optional in the request: a null start, end, cursor or q is omitted, so the
     * same call can fetch an unfiltered first page or continue from a cursor.
     */
    @GET("person/{person_id}/ohs/")
    public Object loadPersonOhs(@Path("person_id") String personId, @Query("workplace_id") String workplaceId, @Query("start") String start, @Query("end") String end, @Query("cursor") String cursor, @Query("q") String query, Continuation<? super Response<ApiPersonOhs>> continuation);

    @GET("person/{person_id}/")
    public Object loadPerson(@Path("person_id") String personId, @Query("workplace_id") String workplaceId, Continuation<? super Response<ApiPerson>> continuation);

    @GET("person/{person_id}/vehicle-driver/")
    public Object loadAssignedVehicle(@Path("person_id") String personId, Continuation<? super Response<ApiPersonAssignedVehicle>> continuation);

    /**
     * Assignment is removed with PUT here and added with POST on a sibling path, and each takes
     * its own body type.
     */
    @PUT("person/{person_id}/vehicle-driver/remove/")
    public Object removeAssignedVehicle(@Path("person_id") String personId, @Body ApiRemovePersonAssignedVehicleBody body, Continuation<? super Response<Unit>> continuation);

    @POST("person/{person_id}/vehicle-driver/add/")
    public Object addAssignedVehicle(@Path("person_id") String personId, @Body ApiPersonAssignVehicleBody body, Continuation<? super Response<Unit>> continuation);

    @PUT("person/person-role/{person_role_id}/approve/")
    public Object approvePersonRole(@Path("person_role_id") String personRoleId, Continuation<? super Response<Unit>> continuation);

    @PUT("person/person-role/{person_role_id}/decline/")
    public Object declinePersonRole(@Path("person_role_id") String personRoleId, Continuation<? super Response<Unit>> continuation);
}
