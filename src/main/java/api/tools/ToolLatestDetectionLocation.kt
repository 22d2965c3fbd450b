/*
 * Holds a location's coordinates and text and lets Android pass it between components as a Parcel.
 * writeToParcel and CREATOR.createFromParcel must visit the fields in the same order, and each
 * nullable Double is preceded by an int presence flag.
 */
package api.tools

import android.os.Parcel
import android.os.Parcelable

data class ToolLatestDetectionLocation(
    val latitude: Double?,
    val longitude: Double?,
    val description: String?,
    val label: String?
) : Parcelable {

    override fun toString(): String {
        return StringBuilder("ToolLatestDetectionLocation(latitude=").append(latitude).append(", longitude=")
                .append(longitude).append(", description=").append(description).append(", label=").append(label).append(")").toString()
    }

    /**
     * Zero means the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Example: latitude 48.1 and longitude null write int 1, double 48.1, int 0, then the two
     * strings; the reader sees 0 and skips readDouble, so its next read is description.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        if (latitude == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeDouble(latitude)
        }
        if (longitude == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeDouble(longitude)
        }
        out.writeString(description)
        out.writeString(label)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ToolLatestDetectionLocation> =
            object : Parcelable.Creator<ToolLatestDetectionLocation> {
                override fun createFromParcel(parcel: Parcel): ToolLatestDetectionLocation {
                    return ToolLatestDetectionLocation(
                        latitude = if (parcel.readInt() == 0) null else parcel.readDouble(),
                        longitude = if (parcel.readInt() == 0) null else parcel.readDouble(),
                        description = parcel.readString(),
                        label = parcel.readString(),
                    )
                }

                // Returns an all-null array of the requested size for the framework to fill.
                override fun newArray(size: Int): Array<ToolLatestDetectionLocation?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
