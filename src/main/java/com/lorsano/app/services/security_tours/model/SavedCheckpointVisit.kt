/*
 * Records one checkpoint visit as tag identifiers, a datetime string and an optional location,
 * with JSON keys set by @SerializedName and Java serialization available. toApiCheckpointVisit
 * turns it into an ApiCheckpointVisit, and Location.toLocation converts the nested coordinates.
 */
package com.lorsano.app.services.security_tours.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class SavedCheckpointVisit(
    @SerializedName("rfid") val rfid: String?,
    @SerializedName("i_beacon_id") val ibeaconId: String?,
    @SerializedName("datetime") val datetime: String?,
    @SerializedName("location") val location: Location?
) : Serializable {

    @Keep
    data class Location(
        @SerializedName("latitude") val latitude: Double?,
        @SerializedName("longitude") val longitude: Double?
    ) : Serializable {

        /**
         * Passes the coordinates on unchanged, nulls included.
         */
        fun toLocation() = ApiCheckpointVisit.Location(latitude, longitude)
    }

    override fun toString(): String {
        return "SavedCheckpointVisit(rfid=$rfid, ibeaconId=$ibeaconId, datetime=$datetime, location=$location)"
    }

    //region Custom Equals and Hashcode
    override fun equals(other: Any?): Boolean {
        // A nested Location is compared by its data-class equals, so two visits match only when
        // their latitude and longitude values are equal.
        if (this === other) return true
        if (other !is SavedCheckpointVisit) return false

        if (rfid != other.rfid) return false
        if (ibeaconId != other.ibeaconId) return false
        if (datetime != other.datetime) return false
        if (location != other.location) return false

        return true
    }

    /**
     * This is built from the same four fields as equals, and a null field contributes 0.
     */
    override fun hashCode(): Int {
        var result = rfid?.hashCode() ?: 0
        result = 31 * result + (ibeaconId?.hashCode() ?: 0)
        result = 31 * result + (datetime?.hashCode() ?: 0)
        result = 31 * result + (location?.hashCode() ?: 0)
        return result
    }
    //endregion

    fun toApiCheckpointVisit() = ApiCheckpointVisit(rfid, ibeaconId, datetime, location?.toLocation())
}
