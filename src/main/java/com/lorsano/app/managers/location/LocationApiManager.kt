/*
 * Sends the device location with nearby iBeacon readings, and asks whether tracking is allowed.
 * Each Retrofit response is mapped to a NetworkResult status, and thrown exceptions become Failure
 * instead of propagating. Responses also update flags in the GartaTixStore: a tracking check or an
 * error body sets auto-refresh from tracking_allowed, and a successful send sets offline mode from
 * gpsTrackingPermanentEnabled. At the end of handling a send response, the beacons are stored as
 * checkpoints and the tracking state is broadcast through the TrackingBroadcaster base class.
 */
package com.lorsano.app.managers.location

import android.content.Context
import android.os.BatteryManager
import androidx.activity.j_2
import com.lorsano.app.services.location.LocationService
import app.api.model.ApiLocationAddResponse
import app.api.model.ApiSendLocationRequest
import app.api.model.ApiIBeacon
import app.api.model.TrackingResponse
import app.listeners.IBeacon
import javax.inject.Inject
import app.tracking.TrackingBroadcaster
import org.json.JSONObject
import retrofit2.Response
import app.common.resource.NetworkResult
import app.common.resource.ResourceStatus
import app.secure.storage.GartaTixStore

class LocationApiManager @Inject constructor(
    private val locationService: LocationService,
    secureDataSource: GartaTixStore,
    private val context: Context
) : TrackingBroadcaster(context, secureDataSource) {
    override fun getContext(): Context = context

    /**
     * The constructor parameter is not a property, so secureDataSource here resolves to a member
     * reachable from this class, not to that parameter.
     */
    override fun getSecureDataSource(): GartaTixStore = secureDataSource

    /**
     * The star projection is needed because the failure branch builds a NetworkResult<Any> while
     * parsing yields NetworkResult<TrackingResponse>.
     */
    suspend fun checkTrackingIsActive(): NetworkResult<*> {
        return try {
            val response = locationService.checkTracking()
            parseTrackingResponse(response)
        } catch (ex: Exception) {
            NetworkResult<Any>(ResourceStatus.Failure, error = ex)
        }
    }

    fun parseTrackingResponse(response: Response<TrackingResponse>): NetworkResult<TrackingResponse> {
        // Only this first branch reads the body; a null body or a null trackingAllowed leaves
        // auto-refresh unchanged.
        return if (j_2.i0(response)) {
            val result = response.body()
            result?.trackingAllowed?.let { secureDataSource.setAutoRefresh(it) }
            NetworkResult(ResourceStatus.Success, result)
        } else if (j_2.o0(response)) {
            NetworkResult(ResourceStatus.Loading2)
        } else if (j_2.d0(response)) {
            NetworkResult(ResourceStatus.Forbidden)
        } else NetworkResult(ResourceStatus.NoConnection)
    }

    suspend fun sendLocation(
        trackingType: String,
        latitude: Double,
        longitude: Double,
        gpsHorizontalAccuracy: Float?,
        gpsVerticalAccuracy: String?,
        gpsHdop: Double?,
        iBeacons: ArrayList<IBeacon>
    ): NetworkResult<ApiLocationAddResponse> {
        try {
            // A horizontal accuracy of exactly 0 is sent as null, and a null stays null.
            val horGpsAccuracy = if (gpsHorizontalAccuracy == 0f) {
                null
            } else {
                gpsHorizontalAccuracy
            }
            val batteryManager =
                context.getSystemService(Context.BATTERY_SERVICE) as BatteryManager
            // The battery charge, as a percentage read at send time, goes with every location.
            val batteryLevel = batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY)
            val beaconsList = ArrayList<ApiIBeacon>(iBeacons.size)
            for (beacon in iBeacons) {
                // In each beacon, 0 accuracies and a -1.0 distance mean "no value" and are sent as
                // null; for example, verticalAccuracy 2.5 with bluetoothAccuracy -1.0 is sent as
                // vertical 2.5 and distance null.
                val gpsHorAcc = if (beacon.horizontalAccuracy == 0f) {
                    null
                } else {
                    beacon.horizontalAccuracy
                }
                val iBeaconVerAcc = if (beacon.verticalAccuracy == 0f) {
                    null
                } else {
                    beacon.verticalAccuracy
                }
                val iBeaconDistance = if (beacon.bluetoothAccuracy == -1.0) {
                    null
                } else {
                    beacon.bluetoothAccuracy
                }
                val iBeaconPoint = ApiIBeacon(
                    beacon.tag,
                    beacon.datetime,
                    beacon.latitude,
                    beacon.longitude,
                    gpsHorAcc,
                    iBeaconVerAcc,
                    iBeaconDistance
                )
                beaconsList.add(iBeaconPoint)
            }
            // Arguments are positional and must match ApiSendLocationRequest's order; the fifth is
            // always null, and the vertical accuracy string passes through unchanged, unlike the
            // horizontal one.
            val apiSendLocationRequest = ApiSendLocationRequest(
                trackingType,
                latitude,
                longitude,
                horGpsAccuracy,
                null,
                gpsVerticalAccuracy,
                gpsHdop,
                batteryLevel,
                beaconsList
            )
            val response = locationService.sendLocation(apiSendLocationRequest)
            return handleSendLocationResponse(response, iBeacons)
        } catch (ex: Exception) {
            return NetworkResult(ResourceStatus.Failure, error = ex)
        }
    }

    fun handleSendLocationResponse(
        response: Response<ApiLocationAddResponse>,
        iBeacons: List<IBeacon>
    ): NetworkResult<ApiLocationAddResponse> {
        var result: NetworkResult<ApiLocationAddResponse>
        // A null body or a null gpsTrackingPermanentEnabled leaves offline mode as it was.
        if (j_2.i0(response) || j_2.j0(response)) {
            result =
                NetworkResult(ResourceStatus.Success, response.body())
            response.body()?.gpsTrackingPermanentEnabled?.let {
                secureDataSource.setOfflineMode(
                    it
                )
            }
        } else if (j_2.o0(response)) {
            result =
                NetworkResult(ResourceStatus.Loading2)
        } else if (j_2.d0(response)) {
            result =
                NetworkResult(ResourceStatus.Forbidden)
        } else if (j_2.c0(response)) {
            // The error body can be read only once. If it is not JSON, JSONObject throws, and
            // sendLocation's catch then returns Failure, which skips the checkpoint and broadcast
            // steps below.
            response.errorBody()?.let {
                val jObjError = JSONObject(it.string())
                if (jObjError.has("tracking_allowed")) {
                    secureDataSource.setAutoRefresh(jObjError.getBoolean("tracking_allowed"))
                }
            }
            result =
                NetworkResult(ResourceStatus.Error)
        } else {
            result =
                NetworkResult(ResourceStatus.NoConnection)
        }
        // This runs for every status, so the beacons are stored as checkpoints even when the send
        // did not succeed.
        secureDataSource.setCheckpoints(iBeacons)
        // Only the success branch passes a body, so only it can supply requiredOhsDocuments to the
        // broadcast.
        broadcastTrackingState(result.data?.requiredOhsDocuments)
        return result
    }
}
