/*
 * Wraps calls to the persons and date-picker services so that each one returns a NetworkResult
 * instead of a raw HTTP response or a thrown exception. Every public suspend method sends one
 * request through personsService or datePickerService. It then passes the Response to the toResult
 * extension, which picks a ResourceStatus. Any Exception thrown during the call becomes a Failure
 * result carrying that exception. toResult is the only place that touches logoutManager, so a
 * response that matches its logout branch starts a logout from whichever method made the call.
 */
package com.lorsano.app.managers.persons

import androidx.activity.c0
import androidx.activity.d0
import androidx.activity.g0
import androidx.activity.i0
import androidx.activity.j0
import androidx.activity.o0
import app.common.resource.NetworkResult
import app.common.resource.ResourceStatus
import app.datepicker.api.ApiDatePickerInitValues
import app.person.api.ApiPerson
import app.person.api.ApiPersonAssignVehicleBody
import app.person.api.ApiPersonAssignedVehicle
import app.person.api.ApiPersonMapLocation
import app.person.api.ApiPersonOhs
import app.person.api.ApiPersons
import app.person.api.ApiRemovePersonAssignedVehicleBody
import com.lorsano.app.managers.logout.LogoutManager
import com.lorsano.app.services.date_picker.DatePickerService
import com.lorsano.app.services.persons.PersonsService
import errors.ErrorMapper
import retrofit2.Response

/**
 * Holds no mutable state of its own: the three injected collaborators are its only fields, so no
 * method depends on another having been called first.
 */
class PersonsApiManager(
    private val personsService: PersonsService,
    private val logoutManager: LogoutManager,
    private val datePickerService: DatePickerService
) {

    suspend fun addAssignedVehicle(
        personId: String,
        registrationNumber: String,
        assignedType: String
    ): NetworkResult<Unit> {
        // Exceptions raised while the request runs are caught here, so the caller gets a Failure
        // result holding the exception instead of a throw. Every method below repeats this
        // pattern.
        try {
            val response = personsService.addAssignedVehicle(
                personId,
                ApiPersonAssignVehicleBody(
                    registrationNumber,
                    assignedType
                )
            )
            return response.toResult()
        } catch (ex: Exception) {
            return NetworkResult(dataState = ResourceStatus.Failure, error = ex)
        }
    }

    suspend fun approvePersonRole(personId: String): NetworkResult<Unit> {
        try {
            val response = personsService.approvePersonRole(personId)
            return response.toResult()
        } catch (ex: Exception) {
            return NetworkResult(dataState = ResourceStatus.Failure, error = ex)
        }
    }

    suspend fun declinePersonRole(personId: String): NetworkResult<Unit> {
        try {
            val response = personsService.declinePersonRole(personId)
            return response.toResult()
        } catch (ex: Exception) {
            return NetworkResult(dataState = ResourceStatus.Failure, error = ex)
        }
    }

    suspend fun loadAssignedVehicle(personId: String): NetworkResult<ApiPersonAssignedVehicle> {
        try {
            val response = personsService.loadAssignedVehicle(personId)
            return response.toResult()
        } catch (ex: Exception) {
            return NetworkResult(dataState = ResourceStatus.Failure, error = ex)
        }
    }

    suspend fun loadPerson(
        personId: String,
        workplaceId: String?
    ): NetworkResult<ApiPerson> {
        try {
            // workplaceId may be null and is forwarded as given, with no default filled in here.
            val response = personsService.loadPerson(
                personId,
                workplaceId
            )
            return response.toResult()
        } catch (ex: Exception) {
            return NetworkResult(dataState = ResourceStatus.Failure, error = ex)
        }
    }

    suspend fun loadPersonDatePickerInitValues(
        personId: String,
        tab: String
    ): NetworkResult<ApiDatePickerInitValues> {
        try {
            // This is the only request that goes to datePickerService instead of personsService,
            // but its response is mapped by the same toResult.
            val response = datePickerService.loadPersonDatePickerInitValues(
                personId,
                tab
            )
            return response.toResult()
        } catch (ex: Exception) {
            return NetworkResult(dataState = ResourceStatus.Failure, error = ex)
        }
    }

    suspend fun loadPersonMapLocation(
        personId: String
    ): NetworkResult<ApiPersonMapLocation> {
        try {
            val response = personsService.loadPersonMapLocation(
                personId
            )
            return response.toResult()
        } catch (ex: Exception) {
            return NetworkResult(dataState = ResourceStatus.Failure, error = ex)
        }
    }

    suspend fun loadPersonOhs(
        personId: String,
        workplaceId: String?,
        start: String,
        end: String,
        cursor: String?,
        query: String
    ): NetworkResult<ApiPersonOhs> {
        try {
            // cursor and workplaceId may be null and are forwarded unchanged. start, end and query
            // are plain strings, passed on with no parsing or checks in this class.
            val response = personsService.loadPersonOhs(
                personId,
                workplaceId,
                start,
                end,
                cursor,
                query
            )
            return response.toResult()
        } catch (ex: Exception) {
            return NetworkResult(dataState = ResourceStatus.Failure, error = ex)
        }
    }

    suspend fun loadPersons(
        cursor: String?,
        query: String
    ): NetworkResult<ApiPersons> {
        try {
            // A null cursor is passed through as is. Paging and filtering are left entirely to the
            // service.
            val response = personsService.loadPersons(
                cursor,
                query
            )
            return response.toResult()
        } catch (ex: Exception) {
            return NetworkResult(dataState = ResourceStatus.Failure, error = ex)
        }
    }

    suspend fun removeAssignedVehicle(
        personId: String,
        registrationNumber: String
    ): NetworkResult<Unit> {
        try {
            // Removal sends only the registration number in its body, unlike addAssignedVehicle,
            // which also sends the assigned type.
            val response = personsService.removeAssignedVehicle(
                personId,
                ApiRemovePersonAssignedVehicleBody(
                    registrationNumber
                )
            )
            return response.toResult()
        } catch (ex: Exception) {
            return NetworkResult(dataState = ResourceStatus.Failure, error = ex)
        }
    }

    // Maps the outcome of the HTTP response onto a result status
    fun <T> Response<T>.toResult(): NetworkResult<T> {
        // Branches are tested from top to bottom, and the first predicate that holds decides the
        // status. The order therefore matters whenever a response could satisfy more than one. A
        // response that matches none of them yields NoConnection.
        return when {
            // Either predicate gives Success with body() as the data. body() can be null, for
            // example when the response is empty, as the Unit-returning endpoints may be.
            i0(this) || j0(this) -> NetworkResult(
                dataState = ResourceStatus.Success,
                data = this.body()
            )

            o0(this) -> {
                // The logout runs as a side effect of the mapping, before the return. The result
                // carries neither data nor message, so callers see only the Loading2 status.
                logoutManager.logout(true)
                return NetworkResult(dataState = ResourceStatus.Loading2)
            }

            // This branch and the next two differ only in the status they set. Each builds its
            // message from the whole response through ErrorMapper.toMessage.
            c0(this) -> NetworkResult(
                dataState = ResourceStatus.Error,
                message = ErrorMapper.toMessage(this)
            )

            d0(this) -> NetworkResult(
                dataState = ResourceStatus.Forbidden,
                message = ErrorMapper.toMessage(this)
            )


            g0(this) -> NetworkResult(
                dataState = ResourceStatus.Failure2,
                message = ErrorMapper.toMessage(this)
            )

            else -> NetworkResult(dataState = ResourceStatus.NoConnection)
        }
    }

}
