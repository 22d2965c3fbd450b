/*
 * Gson maps fuel station JSON onto ApiFuelStation and its nested ApiLatestLevel, using the field
 * names given in the SerializedName annotations. toFuelStation turns the wire object into the
 * domain FuelStation and calls toLatestLevel for the nested level, so the API model is never
 * handed out directly. Both classes define equals and hashCode over all of their fields, which
 * gives them value equality.
 */
package app.fuelstation.api

import com.lorsano.app.services.fuel_stations.model.FuelStationWarning
import com.google.gson.annotations.SerializedName

class ApiFuelStation(
    @SerializedName(value = "id") val id: String = "",
    @SerializedName(value = "description") val description: String? = "",
    @SerializedName(value = "workplace") val workplace: String? = "",
    @SerializedName(value = "capacity") val capacity: String? = null,
    @SerializedName(value = "latest_level") val latestLevel : ApiLatestLevel? = null,
    @SerializedName(value = "warning") val warning : FuelStationWarning? = null,
) {
    override fun toString(): String {
        return "ApiFuelStation(id=$id, description=$description, workplace=$workplace, capacity=$capacity, latestLevel=$latestLevel, warning=$warning)"
    }

    class ApiLatestLevel(
        @SerializedName(value = "datetime") val datetime: String? = "",
        @SerializedName(value = "liters") val liters: String? = "",
    ) {
        override fun toString(): String {
            return "LatestLevel(datetime=$datetime, liters=$liters)"
        }

        /**
         * Copies both strings unchanged, so a null datetime or liters stays null in the domain
         * object.
         */
        fun toLatestLevel() : FuelStation.LatestLevel {
            return FuelStation.LatestLevel(
                datetime = datetime,
                liters = liters
            )
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ApiLatestLevel) return false

            if (datetime != other.datetime) return false
            if (liters != other.liters) return false

            return true
        }

        /**
         * A null field adds 0, and liters is folded in after datetime with a factor of 31, the
         * same scheme the outer hashCode uses.
         */
        override fun hashCode(): Int {
            var result = datetime?.hashCode() ?: 0
            result = 31 * result + (liters?.hashCode() ?: 0)
            return result
        }
    }

    /**
     * A null description or workplace becomes "" because the domain type declares them non-null.
     * Capacity and warning pass through as they are, and a missing latestLevel stays null instead
     * of becoming an empty level.
     */
    fun toFuelStation() : FuelStation {
        return FuelStation(
            id = id,
            description = description ?: "",
            workplace = workplace ?: "",
            capacity = capacity,
            latestLevel = latestLevel?.toLatestLevel(),
            warning = warning
        )
    }

    /**
     * latestLevel is compared with ApiLatestLevel.equals, so two stations whose levels hold the
     * same datetime and liters count as equal even when the level objects differ.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ApiFuelStation) return false

        if (id != other.id) return false
        if (description != other.description) return false
        if (workplace != other.workplace) return false
        if (capacity != other.capacity) return false
        if (latestLevel != other.latestLevel) return false
        if (warning != other.warning) return false

        return true
    }

    /**
     * Hashes the same six fields that equals compares, with null counting as 0, so equal objects
     * always produce equal hashes.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + (description?.hashCode() ?: 0)
        result = 31 * result + (workplace?.hashCode() ?: 0)
        result = 31 * result + (capacity?.hashCode() ?: 0)
        result = 31 * result + (latestLevel?.hashCode() ?: 0)
        result = 31 * result + (warning?.hashCode() ?: 0)
        return result
    }
}
