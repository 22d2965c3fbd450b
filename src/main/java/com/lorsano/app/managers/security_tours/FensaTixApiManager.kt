/*
 * Wraps the security-tour service calls so that each one returns a NetworkResult instead of
 * throwing. Responses are sorted into statuses by toApiResult, and exceptions become Failure
 * results that carry the exception. One branch of that sorting also logs the user out. The iBeacon
 * loader returns nothing: it writes the allowed tags to secure storage, or otherwise resets the
 * stored visits and clears the shared static blacklisted-tag set, and it logs any error.
 */
package com.lorsano.app.managers.security_tours

import androidx.activity.j_2
import app.common.resource.NetworkResult
import app.common.resource.ResourceStatus
import app.secure.storage.GartaTixStore
import logging.ErrorLog
import com.lorsano.app.managers.logout.LogoutManager
import com.lorsano.app.services.location.LocationUpdatesService
import com.lorsano.app.services.security_tours.FensaTixService
import com.lorsano.app.services.security_tours.model.ApiCheckpointVisit
import com.lorsano.app.services.security_tours.model.ApiGartaTixDetail
import com.lorsano.app.services.security_tours.model.ApiFensaTixResponse
import errors.ErrorMapper
import app.listeners.IBeacon
import app.gartatix.CheckpointVisitResponse
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.format.DateTimeFormatter
import retrofit2.Response
import java.util.Locale

class FensaTixApiManager(
    private val fensaTixService: FensaTixService,
    private val logoutManager: LogoutManager,
    private val secureDataSource: GartaTixStore
) {

    /**
     * The checks run from top to bottom and the first one that holds sets the status. A response
     * that matches none of them becomes NoConnection. Only the Success branch carries the body,
     * while the Error and Failure2 branches carry a message built by ErrorMapper.
     */
    fun <T : Any> Response<T>.toApiResult(): NetworkResult<T> {
        return when {
            j_2.i0(this) -> NetworkResult(
                dataState = ResourceStatus.Success,
                data = this.body()
            )

            j_2.c0(this) -> NetworkResult(
                dataState = ResourceStatus.Error,
                message = ErrorMapper.toMessage(this)
            )

            j_2.g0(this) -> NetworkResult(
                dataState = ResourceStatus.Failure2,
                message = ErrorMapper.toMessage(this)
            )

            j_2.o0(this) -> {
                // Logout runs as a side effect of the conversion itself, before the caller gets a
                // Loading2 result that has no data or message.
                logoutManager.logout(true)
                NetworkResult(
                    dataState = ResourceStatus.Loading2
                )
            }

            j_2.d0(this) -> NetworkResult(
                dataState = ResourceStatus.Failure
            )

            else -> NetworkResult(
                dataState = ResourceStatus.NoConnection
            )
        }
    }

    /**
     * The cursor may be null and is passed through unchanged. Any exception thrown by the call or
     * by toApiResult, including one from logout, is caught and returned as a Failure result, so
     * none reach the caller.
     */
    suspend fun loadFensaTix(workplaceId: String, cursor: String?): NetworkResult<ApiFensaTixResponse> {
        return try {
            fensaTixService.loadFensaTix(workplaceId, cursor).toApiResult()
        } catch (ex: Exception) {
            NetworkResult(
                dataState = ResourceStatus.Failure,
                error = ex
            )
        }
    }

    suspend fun loadGartaTixDetail(tourId: String): NetworkResult<ApiGartaTixDetail> {
        return try {
            fensaTixService.loadGartaTixDetail(tourId).toApiResult()
        } catch (ex: Exception) {
            NetworkResult(
                dataState = ResourceStatus.Failure,
                error = ex
            )
        }
    }

    suspend fun loadGartaTixDefinition(tourId: String): NetworkResult<ApiGartaTixDetail> {
        return try {
            fensaTixService.loadGartaTixDefinition(tourId).toApiResult()
        } catch (ex: Exception) {
            NetworkResult(
                dataState = ResourceStatus.Failure,
                error = ex
            )
        }
    }

    suspend fun sendGartaTixCheckpointsVisited(body: List<ApiCheckpointVisit>): NetworkResult<CheckpointVisitResponse> {
        return try {
            fensaTixService.sendCheckpointVisit(body).toApiResult()
        } catch (ex: Exception) {
            NetworkResult(
                dataState = ResourceStatus.Failure,
                error = ex
            )
        }
    }

    /**
     * Stores the allowed iBeacon tags; a failed or empty response resets the stored visits
     * and clears the blacklisted tags instead.
     */
    suspend fun loadAndSaveFensaTixAllowedIBeacons() {
        try {
            val call = fensaTixService.loadFensaTixAllowedIBeaconsTags()
            if (j_2.h0(call)) {
                // The current time is read inside the map, so each tag gets its own timestamp.
                // These are whole UTC seconds, and tags in one list can differ when the clock
                // ticks over during mapping.
                val res = call.body()?.map { tag ->
                    val now = ZonedDateTime.now(ZoneId.of("UTC"))
                    // The UTC wall-clock time is formatted with a literal 'Z' suffix.
                    val timestamp = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US).format(now)
                    IBeacon(tag, timestamp)
                }
                // A null body gives a null res, so a missing body and an empty list both take the
                // same reset path as the else branch below.
                if (res.isNullOrEmpty()) {
                    secureDataSource.resetVisits()
                    LocationUpdatesService.blacklistedTags.clear()
                } else {
                    // Saving happens only when at least one tag came back, and the visits are not
                    // reset on this path.
                    secureDataSource.setSectionList(ArrayList(res))
                }
            } else {
                secureDataSource.resetVisits()
                LocationUpdatesService.blacklistedTags.clear()
            }
        } catch (ex: Exception) {
            // Errors from the call, the storage or the clear are only logged, so the method
            // returns normally whether or not it succeeded.
            ErrorLog.log(ex)
        }
    }
}
