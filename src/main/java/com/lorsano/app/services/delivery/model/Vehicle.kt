/*
 * Holds one vehicle with its iBeacon tag and detection state, builds a display label from the
 * identifier, plate and description, and writes itself to an Android Parcel by hand. writeToParcel
 * and VehicleCreator.createFromParcel use one shared field order. The static CREATOR hands that
 * creator to the platform when a Vehicle is read back from a Parcel.
 */
package com.lorsano.app.services.delivery.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import org.threeten.bp.ZonedDateTime
import vehicles.VehicleListItem
import java.io.Serializable

@Keep
data class Vehicle(
        override val id: String = "",
        val description: String = "",
        val iBeaconTag: String = "",
        val vehicleIdentifier: String? = "",
        val licencePlate: String? = "",
        val iBeaconIsActive: Boolean,
        var iBeaconIsDetected: Boolean = false,
        var firstIBeaconDetection: ZonedDateTime? = null,
) : VehicleListItem(id), Serializable, Parcelable {

    /**
     * Joins whichever of identifier, plate and description are non-empty. For example, identifier
     * "V7", plate "AB12" and description "Van" give "V7 - AB12, Van", while no identifier and no
     * plate give just the description.
     */
    val label: String
        get() {
            val word = when {
                vehicleIdentifier.isNullOrEmpty() -> {
                    if (licencePlate.isNullOrEmpty()) {
                        description
                    } else {
                        if (description.isEmpty()) {
                            licencePlate
                        } else "$licencePlate - $description"
                    }
                }
                else -> {
                    if (licencePlate.isNullOrEmpty()) {
                        "$vehicleIdentifier - $description"
                    } else {
                        if (description.isEmpty()) {
                            "$vehicleIdentifier - $licencePlate"
                        } else vehicleIdentifier + " - " + licencePlate + ", " + description
                    }
                }
            }
            return word
        }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Parcel values carry no names, so the field order here must match the reads in
     * createFromParcel exactly; booleans are written as 1 or 0.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(description)
        out.writeString(iBeaconTag)
        out.writeString(vehicleIdentifier)
        out.writeString(licencePlate)
        out.writeInt(if (iBeaconIsActive) 1 else 0)
        out.writeInt(if (iBeaconIsDetected) 1 else 0)
        // A null timestamp is written too, which is why the read side casts to a nullable
        // ZonedDateTime.
        out.writeSerializable(firstIBeaconDetection)
    }

    class VehicleCreator : Parcelable.Creator<Vehicle> {
        override fun createFromParcel(parcel: Parcel): Vehicle {
            // The first three strings are asserted non-null because those constructor parameters
            // are non-nullable, so a null read there throws NullPointerException.
            return Vehicle(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readSerializable() as ZonedDateTime?
            )
        }

        override fun newArray(i: Int): Array<Vehicle?> {
            return arrayOfNulls(i)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Vehicle> = VehicleCreator()
    }
}
