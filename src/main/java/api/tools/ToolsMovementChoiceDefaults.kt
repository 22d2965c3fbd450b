/*
 * Parcels six nullable strings for a person, construction and storage with their names. Fields are
 * written and read as plain strings in one fixed order, with no presence flags, because
 * writeString and readString already carry null.
 */
package api.tools

import android.os.Parcel
import android.os.Parcelable

data class ToolsMovementChoiceDefaults(
    val person: String?,
    val constructionName: String?,
    val storageName: String?,
    val storage: String?,
    val personName: String?,
    val construction: String?
) : Parcelable {

    /**
     * Builds the text by hand in declaration order, in the same shape a data class would print.
     */
    override fun toString(): String {
        return StringBuilder("ToolsMovementChoiceDefaults(person=").append(person).append(", constructionName=")
                .append(constructionName).append(", storageName=").append(storageName).append(", storage=")
                .append(storage).append(", personName=").append(personName).append(", construction=").append(construction).append(")").toString()
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * ToolsMovementChoice.writeToParcel calls this directly to embed these fields, so changing the
     * order or count here also changes that parent's parcel layout.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(person)
        out.writeString(constructionName)
        out.writeString(storageName)
        out.writeString(storage)
        out.writeString(personName)
        out.writeString(construction)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ToolsMovementChoiceDefaults> =
            object : Parcelable.Creator<ToolsMovementChoiceDefaults> {
                // Must read the six strings in the order writeToParcel wrote them; swapping
                // storage and storageName, for example, would silently exchange their values.
                override fun createFromParcel(parcel: Parcel): ToolsMovementChoiceDefaults {
                    return ToolsMovementChoiceDefaults(
                        person = parcel.readString(),
                        constructionName = parcel.readString(),
                        storageName = parcel.readString(),
                        storage = parcel.readString(),
                        personName = parcel.readString(),
                        construction = parcel.readString()
                    )
                }

                override fun newArray(size: Int): Array<ToolsMovementChoiceDefaults?> {
                    return arrayOfNulls(size)
                }

            }
    }
}
