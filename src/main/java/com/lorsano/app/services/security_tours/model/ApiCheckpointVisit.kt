/*
 * Holds one checkpoint visit as Gson-serialised JSON and converts it, field by field and including
 * its nested location, into the SavedCheckpointVisit form.
 */
package com.lorsano.app.services.security_tours.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ApiCheckpointVisit(
    @SerializedName("rfid")
    val rfid: String?,
    @SerializedName("i_beacon_id")
    val ibeaconId: String?,
    @SerializedName("datetime")
    val datetime: String?,
    @SerializedName("location")
    val location: Location?
) {

    @Keep
    data class Location(
        @SerializedName("latitude")
        val latitude: Double?,
        @SerializedName("longitude")
        val longitude: Double?
    ) {

        /**
         * Copies both coordinates as they are, nulls included.
         */
        fun toLocation(): SavedCheckpointVisit.Location {
            return SavedCheckpointVisit.Location(
                latitude = latitude,
                longitude = longitude
            )
        }
    }

    /**
     * A null location stays null rather than becoming a Location with null coordinates; the other
     * fields are copied unchanged.
     */
    fun toSavedCheckpointVisit(): SavedCheckpointVisit {
        return SavedCheckpointVisit(
            rfid = rfid,
            ibeaconId = ibeaconId,
            datetime = datetime,
            location = location?.toLocation()
        )
    }
}
