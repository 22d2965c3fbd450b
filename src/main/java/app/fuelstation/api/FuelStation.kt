/*
 * FuelStation is the domain model that ApiFuelStation.toFuelStation produces, and its id is also
 * passed to the Identifier base. Description and workplace are non-null, while capacity,
 * latestLevel and warning may be missing. Equality is by value over all six fields, including the
 * nested LatestLevel. Two stations converted from equal API objects therefore compare equal and
 * hash the same.
 */
package app.fuelstation.api

import app.identity.Identifier
import com.lorsano.app.services.fuel_stations.model.FuelStationWarning

class FuelStation(
    /** The id passed to this class's own constructor, the same value also passed to Identifier. */
    override val id: String,
    val description: String,
    val workplace: String,
    val capacity: String?,
    val latestLevel : LatestLevel? = null,
    val warning : FuelStationWarning? = null,
) : Identifier(id) {
    /**
     * Holds the level reading as raw strings, so callers must parse datetime and liters themselves
     * and deal with null.
     */
    class LatestLevel(
        val datetime: String?,
        val liters: String?,
    ) {
        override fun toString(): String {
            return "LatestLevel(datetime=$datetime, liters=$liters)"
        }

        /**
         * LatestLevel is compared by field values, so a fresh copy from each conversion still
         * equals the previous one.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is LatestLevel) return false

            if (datetime != other.datetime) return false
            if (liters != other.liters) return false

            return true
        }

        override fun hashCode(): Int {
            var result = datetime?.hashCode() ?: 0
            result = 31 * result + (liters?.hashCode() ?: 0)
            return result
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FuelStation) return false

        if (id != other.id) return false
        if (description != other.description) return false
        if (workplace != other.workplace) return false
        if (capacity != other.capacity) return false
        if (latestLevel != other.latestLevel) return false
        if (warning != other.warning) return false

        return true
    }

    /**
     * description and workplace are hashed directly because they can never be null. The nullable
     * fields add 0 when absent, which keeps this consistent with equals.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + description.hashCode()
        result = 31 * result + workplace.hashCode()
        result = 31 * result + (capacity?.hashCode() ?: 0)
        result = 31 * result + (latestLevel?.hashCode() ?: 0)
        result = 31 * result + (warning?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "FuelStation(id=$id, description=$description, workplace=$workplace, capacity=$capacity, latestLevel=$latestLevel, warning=$warning)"
    }
}
