/*
 * Pairs an icon identifier with a color string and lets the pair pass through Android Parcels,
 * with equality and hashing over both fields.
 */
package com.lorsano.app.services.tools.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class ToolsIcon(val identifier: String, val color: String) : Parcelable {

    /**
     * Example: identifier "a" (hash 97) and color "b" (hash 98) give 31 * 97 + 98 = 3105.
     */
    override fun hashCode(): Int {
        var result = identifier.hashCode()
        result = 31 * result + color.hashCode()
        return result
    }


    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ToolsIcon) return false

        if (identifier != other.identifier) return false
        if (color != other.color) return false

        return true
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(identifier)
        out.writeString(color)
    }

    /**
     * Returning 0 declares that the parcel carries no file descriptors.
     */
    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<ToolsIcon> {
        /**
         * Reads identifier and then color, the same order writeToParcel writes them. A null in
         * either slot throws on !!.
         */
        override fun createFromParcel(parcel: Parcel): ToolsIcon {
            return ToolsIcon(identifier = parcel.readString()!!, color = parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<ToolsIcon?> {
            return arrayOfNulls(size)
        }
    }

}
