/*
 * Holds one checkpoint as read from JSON through the @SerializedName keys, and lets it be sent
 * between Android components as a Parcelable or stored as Serializable. writeToParcel flattens the
 * fields in a fixed order, and CREATOR.createFromParcel must read them back in exactly that order.
 * Nullable numbers and the enum are preceded by an int presence flag. equals and hashCode are
 * built from the same thirteen fields, so the two stay consistent.
 */
package com.lorsano.app.services.security_tours.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import app.common.model.IdHolder
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class Checkpoint(
        @SerializedName("checkpointId") var checkpointId: String,
        @SerializedName("name") val name: String?,
        @SerializedName("order") val order: Long?,
        @SerializedName("isNext") var isNext: Boolean,
        @SerializedName("description") val description: String?,
        @SerializedName("visitedAt") var visitedAt: String?,
        @SerializedName("visitedAtPretty") var visitedAtPretty: String?,
        @SerializedName("type") val type: CheckpointType?,
        @SerializedName("latitude") val latitude: Double?,
        @SerializedName("longitude") val longitude: Double?,
        @SerializedName("rfid") val rfid: String?,
        @SerializedName("i_beacon_id") val ibeaconId: String?,
        @SerializedName("offlineUpdated") var offlineUpdated: Boolean = false
) : IdHolder(checkpointId), Serializable, Parcelable {
    companion object {

        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<Checkpoint> = object : Parcelable.Creator<Checkpoint> {

            // Reads in the same order that writeToParcel writes. A flag of 0 means null and
            // nothing further follows; any other flag means the value follows. checkpointId uses
            // !! because it is non-null and always written, so a null read here means the parcel
            // is out of step.
            override fun createFromParcel(inParcel: Parcel) =
                    Checkpoint(
                            checkpointId = inParcel.readString()!!,
                            name = inParcel.readString(),
                            order = if (inParcel.readInt() == 0) null else inParcel.readLong(),
                            isNext = inParcel.readInt() != 0,
                            description = inParcel.readString(),
                            visitedAt = inParcel.readString(),
                            visitedAtPretty = inParcel.readString(),
                            type = if (inParcel.readInt() == 0) null else CheckpointType.valueOf(inParcel.readString()!!),
                            latitude = if (inParcel.readInt() == 0) null else inParcel.readDouble(),
                            longitude = if (inParcel.readInt() == 0) null else inParcel.readDouble(),
                            rfid = inParcel.readString(),
                            ibeaconId = inParcel.readString(),
                            offlineUpdated = inParcel.readInt() != 0
                    )

            // Required by Parcelable.Creator to build typed arrays; the slots start as null.
            override fun newArray(size: Int): Array<Checkpoint?> {
                return arrayOfNulls(size)
            }
        }
    }

    /* describe the kinds of special objects contained in this Parceled instance's marshaled representation */
    override fun describeContents(): Int {
        // 0 because no file descriptors are written into the parcel.
        return 0
    }

    /* flatten this object in to a Parcel */
    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        // writeString encodes null strings itself, so the String? fields need no separate flag.
        writeString(checkpointId)
        writeString(name)
        // writeLong and writeDouble cannot encode null, so a flag comes first. For example, order
        // = null writes just 0, while order = 5 writes 1 and then 5.
        if (order == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeLong(order)
        }
        // Booleans are written as 1/0 ints, and the reader maps any non-zero value to true.
        writeInt(if (isNext) 1 else 0)
        writeString(description)
        writeString(visitedAt)
        writeString(visitedAtPretty)
        if (type == null) {
            writeInt(0)
        } else {
            writeInt(1)
            // The enum is written by name, so it reads back correctly even if the constants are
            // reordered, but not if one is renamed.
            writeString(type.name)
        }
        if (latitude == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeDouble(latitude)
        }
        if (longitude == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeDouble(longitude)
        }
        writeString(rfid)
        writeString(ibeaconId)
        writeInt(if (offlineUpdated) 1 else 0)
    }

    override fun toString(): String {
        return "Checkpoint(checkpointId=$checkpointId, name=$name, order=$order, " +
                "isNext=$isNext, description=$description, visitedAt=$visitedAt, " +
                "visitedAtPretty=$visitedAtPretty, type=$type, latitude=$latitude, longitude=$longitude, " +
                "rfid=$rfid, ibeaconId=$ibeaconId, " +
                "offlineUpdated=$offlineUpdated)"
    }

    //region Custom Equals and Hashcode
    override fun equals(other: Any?): Boolean {
        // All fields are compared, including the mutable isNext, visitedAt, visitedAtPretty and
        // offlineUpdated. Changing one of them changes equality and the hash, so do not mutate an
        // instance while it is a key in a hash-based collection.
        if (this === other) return true
        if (other !is Checkpoint) return false

        if (checkpointId != other.checkpointId) return false
        if (name != other.name) return false
        if (order != other.order) return false
        if (isNext != other.isNext) return false
        if (description != other.description) return false
        if (visitedAt != other.visitedAt) return false
        if (visitedAtPretty != other.visitedAtPretty) return false
        if (type != other.type) return false
        if (latitude != other.latitude) return false
        if (longitude != other.longitude) return false
        if (rfid != other.rfid) return false
        if (ibeaconId != other.ibeaconId) return false
        if (offlineUpdated != other.offlineUpdated) return false

        return true
    }

    override fun hashCode(): Int {
        // Each step multiplies by 31 and adds the next field's hash. A null field adds 0 and a
        // boolean adds 1 or 0, in the same field order that equals uses.
        var result = checkpointId.hashCode()
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (order?.hashCode() ?: 0)
        result = 31 * result + (if (isNext) 1 else 0)
        result = 31 * result + (description?.hashCode() ?: 0)
        result = 31 * result + (visitedAt?.hashCode() ?: 0)
        result = 31 * result + (visitedAtPretty?.hashCode() ?: 0)
        result = 31 * result + (type?.hashCode() ?: 0)
        result = 31 * result + (latitude?.hashCode() ?: 0)
        result = 31 * result + (longitude?.hashCode() ?: 0)
        result = 31 * result + (rfid?.hashCode() ?: 0)
        result = 31 * result + (ibeaconId?.hashCode() ?: 0)
        result = 31 * result + (if (offlineUpdated) 1 else 0)
        return result
    }
    //endregion
}
