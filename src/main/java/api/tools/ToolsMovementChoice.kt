/*
 * Parcels a named, numbered movement choice together with its optional defaults. The id and
 * defaults each get an int flag before their data: 1 when present, 0 when absent.
 */
package api.tools

import android.os.Parcel
import android.os.Parcelable

data class ToolsMovementChoice(
    val name: String?,
    val id: Long?,
    val defaults: ToolsMovementChoiceDefaults?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
        if (id == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeLong(id)
        }
        if (defaults == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // Writes the defaults' fields inline without a class name, so the reader must rebuild
            // them through ToolsMovementChoiceDefaults.CREATOR at this exact position.
            defaults.writeToParcel(out, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ToolsMovementChoice> = object : Parcelable.Creator<ToolsMovementChoice> {
            // Reads in write order: name, then the id flag and long, then the defaults flag and
            // nested fields; reordering either side corrupts every later field.
            override fun createFromParcel(parcel: Parcel): ToolsMovementChoice {
                return ToolsMovementChoice(
                    name = parcel.readString(),
                    id = if (parcel.readInt() == 0) null else parcel.readLong(),
                    defaults = if (parcel.readInt() == 0) null else ToolsMovementChoiceDefaults.CREATOR.createFromParcel(
                        parcel
                    ),
                )
            }

            override fun newArray(size: Int): Array<ToolsMovementChoice?> {
                return arrayOfNulls(size)
            }

        }
    }
}
