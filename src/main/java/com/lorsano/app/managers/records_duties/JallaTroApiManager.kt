/*
 * Wraps record-duty calls to JallaTroService so that each public suspend method returns a
 * NetworkResult. Any Exception thrown inside a call is caught and returned as Failure. Service
 * responses are turned into a status by the private toResult extension, which tries the checks
 * i0/j0, o0, c0, d0 and g0 in that order. Its o0 branch also logs the user out through
 * logoutManager. saveJallaTro chooses create or edit, and for c0 responses it returns a model
 * parsed by parseErrorBody instead of an ErrorMapper message.
 */
package com.lorsano.app.managers.records_duties

import androidx.activity.c0
import androidx.activity.d0
import androidx.activity.g0
import androidx.activity.i0
import androidx.activity.j0
import androidx.activity.o0
import app.common.resource.DateUtils
import app.common.resource.NetworkResult
import app.common.resource.ResourceStatus
import logging.ErrorLog
import com.lorsano.app.managers.logout.LogoutManager
import com.lorsano.app.services.records_duties.JallaTroService
import com.google.gson.Gson
import errors.ErrorMapper
import javax.inject.Inject
import org.threeten.bp.ZonedDateTime
import records.duty.ApiRecordDutyBaseType
import records.duty.ApiRecordDutyDetail
import records.duty.ApiJallaTro
import records.duty.ApiRecordDutyDetailErrorResponse
import retrofit2.Response
import selectoroptions.ApiParametersSelectorOptions

/**
 * Holds no mutable state. In the shown code, logoutManager is used only by the o0 branch of
 * toResult.
 */
class JallaTroApiManager @Inject constructor(
    private val jallaTroService: JallaTroService,
    val logoutManager: LogoutManager
) {

    /**
     * Reads the whole error body as UTF-8 and decodes it into ApiRecordDutyDetailErrorResponse.
     * Any exception while reading or parsing is logged and yields null, so callers must accept a
     * null model.
     */
    private fun parseErrorBody(response: Response<*>): ApiRecordDutyDetailErrorResponse? {
        try {
            val errorBody = response.errorBody()?.source()?.buffer?.readByteString()?.utf8()
            // A new Gson is built on each call. A body that is not valid JSON for this type throws
            // and ends in the catch below.
            val apiErrorModel = Gson().fromJson(
                errorBody,
                ApiRecordDutyDetailErrorResponse::class.java
            )
            ErrorLog.d(apiErrorModel.toString())
            return apiErrorModel
        } catch (exception: Exception) {
            ErrorLog.e(exception)
        }
        return null
    }

    suspend fun loadOptionsForDocumentUnits(
        token: String,
        query: String
    ): NetworkResult<ApiParametersSelectorOptions> {
        // The service takes query before token here, which is the reverse of this method's
        // parameter order.
        return try {
            jallaTroService.loadOptionsForDocumentUnits(query, token).toResult()
        } catch (exception: Exception) {
            NetworkResult(ResourceStatus.Failure, error = exception)
        }
    }

    suspend fun loadOptionsForPerson(
        token: String,
        query: String
    ): NetworkResult<ApiParametersSelectorOptions> {
        return try {
            jallaTroService.loadOptionsForPerson(query, token).toResult()
        } catch (exception: Exception) {
            NetworkResult(ResourceStatus.Failure, error = exception)
        }
    }

    suspend fun loadOptionsForShifts(token: String): NetworkResult<ApiParametersSelectorOptions> {
        return try {
            jallaTroService.loadOptionsForShifts(token).toResult()
        } catch (exception: Exception) {
            NetworkResult(ResourceStatus.Failure, error = exception)
        }
    }

    suspend fun loadOptionsForType(
        token: String,
        query: String,
        startDate: String?,
        endDate: String?
    ): NetworkResult<ApiParametersSelectorOptions> {
        return try {
            jallaTroService.loadOptionsForType(
                token,
                query,
                endDate,
                startDate
            ).toResult()
        } catch (exception: Exception) {
            NetworkResult(ResourceStatus.Failure, error = exception)
        }
    }

    suspend fun loadJallaTro(
        token: String,
        query: String?,
        minDate: ZonedDateTime?,
        maxDate: ZonedDateTime?
    ): NetworkResult<ApiJallaTro> {
        // A null bound is passed on as null, and a set bound is first formatted by
        // DateUtils.formatIsoDateTime. Unlike the other loaders, a caught exception is also logged
        // here.
        return try {
            jallaTroService.loadJallaTro(
                token,
                query,
                minDate?.let { DateUtils.formatIsoDateTime(it) },
                maxDate?.let { DateUtils.formatIsoDateTime(it) }
            ).toResult()
        } catch (exception: Exception) {
            ErrorLog.e(exception)
            NetworkResult(ResourceStatus.Failure, error = exception)
        }
    }

    /**
     * This is the only call in this class that sends no token.
     */
    suspend fun loadJallaTroBaseType(): NetworkResult<List<ApiRecordDutyBaseType>> {
        return try {
            jallaTroService.loadJallaTroBaseType().toResult()
        } catch (exception: Exception) {
            NetworkResult(ResourceStatus.Failure, error = exception)
        }
    }

    suspend fun loadJallaTroCreateData(token: String): NetworkResult<ApiRecordDutyDetail> {
        return try {
            jallaTroService.loadJallaTroCreateData(token).toResult()
        } catch (exception: Exception) {
            NetworkResult(ResourceStatus.Failure, error = exception)
        }
    }

    suspend fun loadJallaTroEditData(token: String): NetworkResult<ApiRecordDutyDetail> {
        return try {
            jallaTroService.loadJallaTroEditData(token).toResult()
        } catch (exception: Exception) {
            NetworkResult(ResourceStatus.Failure, error = exception)
        }
    }

    suspend fun saveJallaTro(
        isNew: Boolean,
        token: String,
        document: ApiRecordDutyDetail?
    ): NetworkResult<Any?> {
        return try {
            // isNew selects createJallaTro, and false selects editJallaTro. Both receive the same
            // token and a document that may be null.
            val result = if (isNew) {
                jallaTroService.createJallaTro(token, document)
            } else {
                jallaTroService.editJallaTro(token, document)
            }

            when {
                // The c0 check runs before toResult so that such a response carries the parsed
                // error model as data rather than a message. parseErrorBody may return null here.
                result.c0() -> return NetworkResult(
                    ResourceStatus.Error,
                    data = parseErrorBody(result),
                )
                // When result is not successful
                !result.i0() && !result.j0() -> result.toResult()
                else -> NetworkResult(
                    ResourceStatus.Success,
                    null,
                )
            }
        } catch (exception: Exception) {
            NetworkResult(ResourceStatus.Failure, error = exception)
        }
    }

    /**
     * Branches are tried from top to bottom and the first match wins, so a response meeting i0 or
     * j0 becomes Success with its body even if a later check would also hold. For example, a
     * response failing i0 and j0 but meeting o0 logs the user out and yields Loading2 with no data
     * or message.
     */
    private fun <T : Any?> Response<T>.toResult(): NetworkResult<T> {
        return when {
            this.i0() || this.j0() -> {
                NetworkResult(ResourceStatus.Success, data = this.body())
            }
            this.o0() -> {
                // logout(true) runs as a side effect of mapping the response, so every call whose
                // response reaches this branch triggers a logout.
                logoutManager.logout(true)
                NetworkResult(ResourceStatus.Loading2)
            }
            this.c0() -> {
                NetworkResult(
                    ResourceStatus.Error,
                    message = ErrorMapper.toMessage(this),
                )
            }
            this.d0() -> {
                NetworkResult(
                    ResourceStatus.Forbidden,
                    message = ErrorMapper.toMessage(this),
                )
            }
            this.g0() -> {
                NetworkResult(
                    ResourceStatus.Failure2,
                    message = ErrorMapper.toMessage(this),
                )
            }
            else -> {
                // A response matching none of the checks above is reported as NoConnection, with
                // no message.
                NetworkResult(
                    ResourceStatus.NoConnection,
                )
            }
        }
    }
}
