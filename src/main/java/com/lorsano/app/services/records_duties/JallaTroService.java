/*
 * Declares Retrofit suspend endpoints for unit records: a dated, paged list for each unit, form
 * data for creating or editing a record, and option lists for the form's selectors.
 * ApiRecordDutyDetail is both what the create and edit GETs return and what the POST and PUT send.
 * A form loaded by one GET can therefore be submitted to the matching write call. Writes declare
 * Response of Unit, so only the status carries a result.
 */
package com.lorsano.app.services.records_duties;

import kotlin.Unit;

import java.util.List;

import records.duty.ApiRecordDutyDetail;
import records.duty.ApiJallaTro;

import kotlin.coroutines.Continuation;

import selectoroptions.ApiParametersSelectorOptions;

import records.duty.ApiRecordDutyBaseType;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface JallaTroService {
    @GET("unit-records/list/{unit_id}/")
    public Object loadJallaTro(@Path("unit_id") String unitId, @Query("cursor") String cursor, @Query("start") String start, @Query("end") String end, Continuation<? super Response<ApiJallaTro>> continuation);

    /**
     * Shares its path with createJallaTro: this GET reads the initial form data for the unit, and
     * the POST submits it.
     */
    @GET("unit-records/create/{unit_id}/")
    public Object loadJallaTroCreateData(@Path("unit_id") String unitId, Continuation<? super Response<ApiRecordDutyDetail>> continuation);

    /**
     * The path takes a record id, not a unit id; the edited form goes back to editJallaTro on the
     * same path.
     */
    @GET("unit-records/edit/{record_id}/")
    public Object loadJallaTroEditData(@Path("record_id") String recordId, Continuation<? super Response<ApiRecordDutyDetail>> continuation);

    @GET("options/unit-record-base-types/")
    public Object loadJallaTroBaseType(Continuation<? super Response<List<ApiRecordDutyBaseType>>> continuation);

    @GET("options/my-persons/")
    public Object loadOptionsForPerson(@Query("q") String query, @Query("cursor") String cursor, Continuation<? super Response<ApiParametersSelectorOptions>> continuation);

    @GET("options/document-units/")
    public Object loadOptionsForDocumentUnits(@Query("q") String query, @Query("cursor") String cursor, Continuation<? super Response<ApiParametersSelectorOptions>> continuation);

    @GET("options/duty-shifts-construction/{workplace_id}/")
    public Object loadOptionsForShifts(@Path("workplace_id") String workplaceId, Continuation<? super Response<ApiParametersSelectorOptions>> continuation);

    /**
     * Filters record types by unit and base_type; any argument passed as null is left out of the
     * query.
     */
    @GET("options/unit-record-types/")
    public Object loadOptionsForType(@Query("unit") String unit, @Query("base_type") String baseType, @Query("q") String query, @Query("cursor") String cursor, Continuation<? super Response<ApiParametersSelectorOptions>> continuation);

    @POST("unit-records/create/{unit_id}/")
    public Object createJallaTro(@Path("unit_id") String unitId, @Body ApiRecordDutyDetail body, Continuation<? super Response<Unit>> continuation);

    @PUT("unit-records/edit/{record_id}/")
    public Object editJallaTro(@Path("record_id") String recordId, @Body ApiRecordDutyDetail body, Continuation<? super Response<Unit>> continuation);
}
