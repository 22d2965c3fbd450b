/*
 * Declares the Retrofit endpoints for workplaces: the paged workplace list and a single workplace,
 * phone and licence-plate permits, the site diary with its exports, and one workplace's vehicles,
 * tags, persons, camera groups and alcohol-test settings. Each method is a Kotlin suspend function
 * seen from Java. Retrofit detects the trailing Continuation and resumes the caller with a
 * Response, so non-2xx replies come back as unsuccessful responses to check, not as exceptions.
 * Most paths are rooted at workplace/{workplace_id}, and write calls return either a fresh model
 * or Unit.
 */
package com.lorsano.app.services.workplaces;

import java.util.List;

import api.attendance.ApiMonthOption;
import api.cameras.ApiWorkplaceCamerasGroups;
import app.api.dto.ApiWorkplaceAlcoholTestSettings;
import app.api.dto.ApiWorkplaceUpdateAlcoholTestSettingsBody;
import app.api.dto.ApiDiaryCreateNewDayBody;
import app.api.dto.ApiDiaryDay;
import app.api.dto.ApiDiaryDayExport;
import app.api.dto.DiaryDayExportBody;
import app.api.dto.DiaryEditDayBody;
import app.api.dto.DiaryMonthDay;
import app.api.dto.NewLicensePlatePermitBody;
import app.api.dto.NewPhonePermitRequestBody;
import app.api.dto.OverviewWorkplacesResponse;
import app.api.dto.ApiPhonePermitLogsResponse;
import app.api.dto.ApiMitaTixResponse;
import app.api.dto.ApiWorkplaceLicensePlatePermitsResponse;
import app.api.dto.ApiGalriTixItem;
import app.vehicle.ApiWorkplace;
import app.vehicle.UpdateApiWorkplaceTagsRequest;
import app.vehicle.WorkplacePersonGroup;
import app.vehicle.WorkplaceTags2;
import app.vehicle.WorkplaceVehicleGroup;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Streaming;

/**
 * Retrofit percent-encodes path arguments by default, so each id or date fills exactly one
 * segment; a value containing a slash is encoded instead of adding a segment.
 */
public interface WorkplacesService {

    /**
     * Loads workplace list.
     */
    @GET("workplace/")
    Object loadWorkplaces(

            @Query("q") String query,

            // Cursor for loading next page
            @Query("last_id") String lastId,
            // Page size
            @Query("limit") String limit,

            Continuation<? super Response<OverviewWorkplacesResponse>> continuation);

    /**
     * Returns a bare JSON array decoded into a list; here the workplace id comes after
     * selector-list, and a null activeTab leaves the query out.
     */
    @GET("workplace/selector-list/{workplace_id}/")
    Object loadGalriTixItems(@Path("workplace_id") String workplaceId,
                                      @Query("active_tab") String activeTab,
                                      Continuation<? super Response<List<ApiGalriTixItem>>> continuation);

    /**
     * Fetches one workplace; this path has no trailing slash, so the URL ends at the id.
     */
    @GET("workplace/{workplace_id}")
    Object workplace(@Path("workplace_id") String workplaceId,
                     Continuation<? super Response<ApiWorkplace>> continuation);

    // region Phone Permits

    @GET("workplace/{workplace_id}/phone-permits/")
    Object loadMitaTix(@Path("workplace_id") String workplaceId,
                            @Query("start") String start,
                            @Query("end") String end,
                            @Query("cursor") String cursor,
                            @Query("only_valid") Boolean onlyValid,
                            @Query("q") String query,
                            Continuation<? super Response<ApiMitaTixResponse>> continuation);

    /**
     * Fetches one permit's log page by page; page is boxed so that null omits it, and a value such
     * as 2 is sent as page=2 alongside the optional start and end bounds.
     */
    @GET("workplace/{workplace_id}/phone-permits/{permit_id}/log/")
    Object loadPhonePermitLogs(@Path("workplace_id") String workplaceId,
                               @Path("permit_id") String permitId,
                               @Query("start") String start,
                               @Query("end") String end,
                               @Query("page") Integer page,
                               Continuation<? super Response<ApiPhonePermitLogsResponse>> continuation);

    /**
     * Deletes a permit; with a Unit body, callers learn the outcome only from the response status.
     */
    @DELETE("workplace/{workplace_id}/phone-permits/{permit_id}/")
    Object deletePhonePermit(@Path("workplace_id") String workplaceId,
                             @Path("permit_id") String permitId,
                             Continuation<? super Response<Unit>> continuation);

    /**
     * Sends a POST with no request body to set-status and decodes the reply as a single permit, so
     * the caller can replace its copy with the returned state.
     */
    @POST("workplace/{workplace_id}/phone-permits/{permit_id}/set-status/")
    Object openPhonePermitBox(@Path("workplace_id") String workplaceId,
                              @Path("permit_id") String permitId,
                              Continuation<? super Response<ApiMitaTixResponse.ApiPhonePermit>> continuation);

    /**
     * Also a bodiless POST, and only the response status reports the outcome.
     */
    @POST("workplace/{workplace_id}/phone-permits/{permit_id}/send-sms/")
    Object sendSmsForPhonePermit(@Path("workplace_id") String workplaceId,
                                 @Path("permit_id") String permitId,
                                 Continuation<? super Response<Unit>> continuation);

    /**
     * Gson serialises the body as the JSON request; no permit model comes back, so showing the new
     * permit needs a fresh load such as loadMitaTix.
     */
    @POST("workplace/{workplace_id}/phone-permits/")
    Object saveNewPhonePermit(@Path("workplace_id") String workplaceId,
                              @Body NewPhonePermitRequestBody body,
                              Continuation<? super Response<Unit>> continuation);

    // endregion

    // region LPRs

    @GET("workplace/{workplace_id}/lpr-permits/")
    Object loadLicensePlatesPermits(@Path("workplace_id") String workplaceId,
                                    @Query("start") String start,
                                    @Query("end") String end,
                                    @Query("cursor") String cursor,
                                    @Query("q") String query,
                                    Continuation<? super Response<ApiWorkplaceLicensePlatePermitsResponse>> continuation);

    /**
     * Uses the same delete pattern as phone permits, under lpr-permits; the outcome is read from
     * the status.
     */
    @DELETE("workplace/{workplace_id}/lpr-permits/{permit_id}/")
    Object deleteLicensePlatesPermit(@Path("workplace_id") String workplaceId,
                                     @Path("permit_id") String permitId,
                                     Continuation<? super Response<Unit>> continuation);

    /**
     * Creates a licence-plate permit from the Gson-serialised body and, like saveNewPhonePermit,
     * returns no permit model.
     */
    @POST("workplace/{workplace_id}/lpr-permits/")
    Object saveNewLicensePlatePermit(@Path("workplace_id") String workplaceId,
                                     @Body NewLicensePlatePermitBody body,
                                     Continuation<? super Response<Unit>> continuation);

    // endregion

    // region Diary

    @GET("workplace/{workplace_id}/diary/months/{year}/{month}/")
    Object loadDiaryMonthDays(
            @Path("workplace_id") String workplaceId,
            @Path("year") int year,
            @Path("month") int month,
            Continuation<? super Response<List<DiaryMonthDay>>> continuation
    );

    /**
     * Lists the diary month options. The sibling loadDiaryMonthDays takes year and month as ints,
     * which Retrofit writes with String.valueOf, so month 3 yields the segment 3, not 03.
     */
    @GET("workplace/{workplace_id}/diary/months/")
    Object loadDiaryMonthOptions(
            @Path("workplace_id") String workplaceId,
            Continuation<? super Response<List<ApiMonthOption>>> continuation
    );

    /**
     * The date arrives as an already formatted string and is used as one encoded path segment, so
     * its format has to match what the server parses.
     */
    @GET("workplace/{workplace_id}/diary/day/{date}/")
    Object loadDiaryDay(
            @Path("workplace_id") String workplaceId,
            @Path("date") String date,
            Continuation<? super Response<ApiDiaryDay>> continuation
    );

    /**
     * Replaces the day with a PUT and returns the updated day, the same type loadDiaryDay yields,
     * so the result can stand in for the loaded copy.
     */
    @PUT("workplace/{workplace_id}/diary/day/{date}/")
    Object editDiaryDay(
            @Path("workplace_id") String workplaceId,
            @Path("date") String date,
            @Body DiaryEditDayBody body,
            Continuation<? super Response<ApiDiaryDay>> continuation
    );

    /**
     * Creates a day from the body rather than from a date in the path, and returns it as the same
     * ApiDiaryDay model.
     */
    @POST("workplace/{workplace_id}/diary/new-day/")
    Object createNewDiaryDay(
            @Path("workplace_id") String workplaceId,
            @Body ApiDiaryCreateNewDayBody body,
            Continuation<? super Response<ApiDiaryDay>> continuation

    );

    /**
     * Lists the exports already made for one diary day.
     */
    @GET("workplace/{workplace_id}/diary/day/{date}/exports/")
    Object loadDiaryDayExports(@Path("workplace_id") String workplaceId,
                               @Path("date") String date,
                               Continuation<? super Response<List<ApiDiaryDayExport>>> continuation);

    /**
     * Requests a new export for the day and returns its model; the file itself is fetched
     * separately through downloadDiaryDayExport under the same workplace and date.
     */
    @POST("workplace/{workplace_id}/diary/day/{date}/exports/")
    Object createDiaryDayExport(@Path("workplace_id") String workplaceId,
                                @Path("date") String date,
                                @Body DiaryDayExportBody body,
                                Continuation<? super Response<ApiDiaryDayExport>> continuation);

    @Streaming
    @GET("workplace/{workplace_id}/diary/day/{date}/exports/{export_id}")
    Object downloadDiaryDayExport(@Path("workplace_id") String workplaceId,
                                  @Path("date") String date,
                                  @Path("export_id") String exportId,
                                  Continuation<? super Response<ResponseBody>> continuation);

    // endregion

    // region Vehicles
    @GET("workplace/{workplace_id}/vehicles/")
    Object workplaceVehicles(@Path("workplace_id") String workplaceId,
                             Continuation<? super Response<List<WorkplaceVehicleGroup>>> continuation);
    // endregion

    // region Tags

    @GET("workplace/{workplace_id}/tags/")
    Object workplaceTags(@Path("workplace_id") String workplaceId,
                         Continuation<? super Response<WorkplaceTags2>> continuation);

    /**
     * Sends the tag update with PUT and answers with the full WorkplaceTags2, the same type
     * workplaceTags returns, so callers can swap in the returned set.
     */
    @PUT("workplace/{workplace_id}/tags/")
    Object updateWorkplaceTags(@Path("workplace_id") String workplaceId,
                               @Body UpdateApiWorkplaceTagsRequest body,
                               Continuation<? super Response<WorkplaceTags2>> continuation);
    // endregion

    // region Persons

    @GET("workplace/{workplace_id}/persons/")
    Object workplacePersons(@Path("workplace_id") String workplaceId,
                            Continuation<? super Response<List<WorkplacePersonGroup>>> continuation);

    // endregion

    @GET("workplace/{workplace_id}/cameras-overview/groups/")
    Object workplaceCamerasGroups(@Path("workplace_id") String workplaceId,
                                  Continuation<? super Response<ApiWorkplaceCamerasGroups>> continuation);

    // region Alcohol test settings

    @GET("workplace/{workplace_id}/alcohol-test-settings/")
    Object loadAlcoholTestSettings(
            @Path("workplace_id") String workplaceId,
            Continuation<? super Response<ApiWorkplaceAlcoholTestSettings>> continuation
    );

    /**
     * Follows the same PUT pattern as the tag update: the written settings come back in the model
     * that loadAlcoholTestSettings also yields.
     */
    @PUT("workplace/{workplace_id}/alcohol-test-settings/")
    Object updateAlcoholTestSettings(
            @Path("workplace_id") String workplaceId,
            @Body ApiWorkplaceUpdateAlcoholTestSettingsBody body,
            Continuation<? super Response<ApiWorkplaceAlcoholTestSettings>> continuation
    );

    // endregion
}
