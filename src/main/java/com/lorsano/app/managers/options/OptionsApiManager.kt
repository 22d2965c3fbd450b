/*
 * Wraps each options request of OptionsService in a suspend call that returns a NetworkResult
 * instead of throwing. Every public method forwards its arguments to one service call, then passes
 * the retrofit Response through the private toResult extension, which picks a ResourceStatus from
 * the HTTP outcome. Any exception thrown while calling the service or mapping the response is
 * caught and returned as a Failure result carrying that exception. The only collaborator besides
 * the service is the LogoutManager, which toResult calls on an unauthorized response, so any of
 * these requests can end the session as a side effect.
 */
package com.lorsano.app.managers.options

import androidx.activity.isForbidden
import androidx.activity.isNoContent
import androidx.activity.isNotFound
import androidx.activity.isSuccessfulResponse
import androidx.activity.isUnauthorized
import app.api.dto.DiaryTypeVehiclesOptions
import app.common.resource.NetworkResult
import app.common.resource.ResourceStatus
import app.common.resource.formatDateTimePlusSeconds
import app.mitatix.roles.ApiMitaTixRolesResponse
import app.vehicle.ApiPersonsSelectorOptions
import app.vehicle.ApiVehicleDriverData
import app.vehicle.ApiVehicleDrivers
import app.vehicle.ApiVehicleOptions
import app.vehicle.ApiVehicleTypeFuel
import app.vehicle.ApiVehicleWorkplaceOptions
import com.lorsano.app.managers.logout.LogoutManager
import com.lorsano.app.services.options.OptionsService
import org.threeten.bp.ZonedDateTime
import retrofit2.Response

/**
 * Holds no mutable state of its own; both dependencies come in through the constructor.
 */
class OptionsApiManager(
    private val optionsService: OptionsService,
    private val logoutManager: LogoutManager
) {
    suspend fun loadDiaryTypeVehiclesOptions(): NetworkResult<DiaryTypeVehiclesOptions> {
        return try {
            optionsService.loadDiaryTypeVehiclesOptions().toResult()
        } catch (exception: Exception) {
            // Catching Exception turns network errors, and anything thrown inside toResult, into a
            // Failure result with the exception attached, so callers check the status rather than
            // wrapping calls in try blocks.
            NetworkResult(ResourceStatus.Failure, error = exception)
        }
    }

    suspend fun loadDriversForTripOptions(
        driverId: String?,
        dateFilter: ZonedDateTime?,
        searchText: String?
    ): NetworkResult<ApiPersonsSelectorOptions> {
        return try {
            // A null dateFilter is sent as null and skips formatting; otherwise it is converted
            // with formatDateTimePlusSeconds before the request.
            optionsService.loadDriversForTripOptions(
                driverId,
                dateFilter?.formatDateTimePlusSeconds(),
                searchText
            ).toResult()
        } catch (exception: Exception) {
            NetworkResult(ResourceStatus.Failure, error = exception)
        }
    }

    suspend fun loadMitaTixRoles(
        driverId: String?,
        date: String?
    ): NetworkResult<ApiMitaTixRolesResponse> {
        return try {
            // Unlike loadDriversForTripOptions, the date arrives as a String and is forwarded
            // unformatted, so the caller must already supply it in the form the service accepts.
            optionsService.loadMitaTixRoles(
                driverId,
                date
            ).toResult()
        } catch (exception: Exception) {
            NetworkResult(ResourceStatus.Failure, error = exception)
        }
    }

    /** Person options for the person selector: the drivers list filtered only by searchText. */
    suspend fun loadPersonsOptions(searchText: String?): NetworkResult<ApiPersonsSelectorOptions> {
        return try {
            // Passing null for both driverId and the date reuses the trip-drivers request, which
            // is why the result type matches loadDriversForTripOptions.
            optionsService.loadDriversForTripOptions(
                null,
                null,
                searchText
            ).toResult()
        } catch (exception: Exception) {
            NetworkResult(ResourceStatus.Failure, error = exception)
        }
    }

    suspend fun loadVehicleDriver(vehicleId: String?): NetworkResult<ApiVehicleDriverData> {
        return try {
            // A null vehicleId is forwarded unchanged; this method does no validation of it.
            optionsService.loadDriver(vehicleId).toResult()
        } catch (exception: Exception) {
            NetworkResult(ResourceStatus.Failure, error = exception)
        }
    }

    suspend fun loadVehicleDrivers(
        vehicleId: String?,
        searchText: String?
    ): NetworkResult<ApiVehicleDrivers> {
        return try {
            optionsService.loadVehicleDrivers(
                vehicleId,
                searchText
            ).toResult()
        } catch (exception: Exception) {
            NetworkResult(ResourceStatus.Failure, error = exception)
        }
    }

    suspend fun loadVehicleOption(
        vehicleId: String?
    ): NetworkResult<ApiVehicleOptions.ApiVehicleOption> {
        return try {
            // Returns a single nested ApiVehicleOption, not the ApiVehicleOptions wrapper that
            // loadVehicleOptions returns.
            optionsService.loadVehicleOption(
                vehicleId
            ).toResult()
        } catch (exception: Exception) {
            NetworkResult(ResourceStatus.Failure, error = exception)
        }
    }

    suspend fun loadVehicleOptions(
        tripId: String?,
        searchText: String?
    ): NetworkResult<ApiVehicleOptions> {
        return try {
            optionsService.loadVehicleOptions(
                tripId,
                searchText
            ).toResult()
        } catch (exception: Exception) {
            NetworkResult(ResourceStatus.Failure, error = exception)
        }
    }

    suspend fun loadVehicleWorkplaceTypeFuel(
        vehicleId: String?
    ): NetworkResult<List<ApiVehicleTypeFuel>> {
        return try {
            // The body is a plain List, so on a no-content response the result carries a null body
            // rather than an empty list.
            optionsService.loadVehicleWorkplaceTypeFuel(
                vehicleId
            ).toResult()
        } catch (exception: Exception) {
            NetworkResult(ResourceStatus.Failure, error = exception)
        }
    }

    suspend fun loadVehiclesForTripOptions(
        byTypeSearch: String?,
        byVariantSearch: String?,
        byTypeVariantSearch: String?
    ): NetworkResult<ApiVehicleOptions> {
        return try {
            optionsService.loadVehiclesForTripOptions(
                byTypeSearch,
                byVariantSearch,
                byTypeVariantSearch
            ).toResult()
        } catch (exception: Exception) {
            NetworkResult(ResourceStatus.Failure, error = exception)
        }
    }

    /**
     * Parameter order here is searchText then vehicleId, the reverse of loadVehicleDrivers, and
     * both are passed to the service in that order.
     */
    suspend fun loadVehiclesWorkplacesOptions(
        searchText: String?,
        vehicleId: String?
    ): NetworkResult<ApiVehicleWorkplaceOptions> {
        return try {
            optionsService.loadVehiclesWorkplacesOptions(
                searchText,
                vehicleId
            ).toResult()
        } catch (exception: Exception) {
            NetworkResult(ResourceStatus.Failure, error = exception)
        }
    }

    // Maps the HTTP response to a result status; an unauthorized response forces a logout.
    private fun <T> Response<T>.toResult(): NetworkResult<T> {
        // No-content counts as success, and Retrofit's body() is null then, so a Success result
        // may carry null data.
        return if (this.isSuccessfulResponse() || this.isNoContent()) {
            NetworkResult(ResourceStatus.Success, body())
        } else {
            when {
                // Unauthorized is checked before the other error codes; logout(true) runs first,
                // and the Loading2 result carries neither data nor error.
                this.isUnauthorized() -> {
                    logoutManager.logout(true)
                    NetworkResult(ResourceStatus.Loading2)
                }
                this.isForbidden() -> {
                    NetworkResult(ResourceStatus.Forbidden)
                }
                this.isNotFound() -> {
                    // A not-found response yields Failure2, which unlike the catch blocks carries
                    // no exception.
                    NetworkResult(ResourceStatus.Failure2)
                }
                else -> {
                    // Any other unsuccessful code lands here; the status code and error body are
                    // not kept in the result.
                    NetworkResult(ResourceStatus.NoConnection)
                }
            }
        }
    }
}
