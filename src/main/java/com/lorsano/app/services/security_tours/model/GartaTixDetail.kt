/*
 * Holds one tour's details, filled from JSON through the serialized names, and lets them travel
 * between Android components through Java serialization or a Parcel. writeToParcel and
 * CREATOR.createFromParcel share one fixed field order: five strings, a checkpoint count followed
 * by each checkpoint, a showMap flag, then the phone number. Any field added, removed or moved
 * must change both sides the same way, or later reads pick up the wrong values.
 */
package com.lorsano.app.services.security_tours.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class GartaTixDetail(
    @SerializedName("tourDefinitionId")
    val tourDefinitionId: String? = null,
    @SerializedName("tourId")
    val tourId: String? = null,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("workplaceId")
    val workplaceId: String? = null,
    @SerializedName("workplace")
    val workplace: String? = null,
    @SerializedName("checkpoints")
    val checkpoints: List<Checkpoint> = emptyList(),
    @SerializedName("showMap")
    val showMap: Boolean = true,
    @SerializedName("assistantPhoneNumber")
    val assistantPhoneNumber: String? = null
) : Serializable, Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(tourDefinitionId)
        parcel.writeString(tourId)
        parcel.writeString(name)
        parcel.writeString(workplaceId)
        parcel.writeString(workplace)
        // The count goes ahead of the checkpoints so the reader knows how many to rebuild. For
        // example, two checkpoints write 2 followed by two checkpoint bodies.
        parcel.writeInt(checkpoints.size)
        checkpoints.forEach { it.writeToParcel(parcel, flags) }
        // The boolean is stored as an int, 1 or 0, and read back with != 0.
        parcel.writeInt(if (showMap) 1 else 0)
        parcel.writeString(assistantPhoneNumber)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<GartaTixDetail> {
            override fun createFromParcel(parcel: Parcel): GartaTixDetail {
                return GartaTixDetail(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    ArrayList<Checkpoint>().apply {
                        // This reads the count written by writeToParcel. A count of zero leaves
                        // the list empty and reads nothing more.
                        val size = parcel.readInt()
                        for (i in 0 until size) {
                            // Each checkpoint must read back exactly what its own writeToParcel
                            // wrote, or the fields after the list are misread.
                            add(Checkpoint.CREATOR.createFromParcel(parcel))
                        }
                    },
                    parcel.readInt() != 0,
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<GartaTixDetail?> {
                return arrayOfNulls(size)
            }
        }
    }
}
