/*
 * Holds a share link's active flag and URL and flattens them into a Parcel, writing the flag as an
 * int before the URL so the private constructor can read them back in that order.
 */
package com.lorsano.app.services.documents.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class ShareLink(
    var active: Boolean = false,
    var url: String? = ""
) : Parcelable {
    /**
     * Any nonzero int reads as active, while writeToParcel only ever writes 1 or 0.
     */
    private constructor(parcel: Parcel) : this(
        active = parcel.readInt() != 0,
        url = parcel.readString()
    )

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (active) 1 else 0)
        parcel.writeString(url)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ShareLink> {
            override fun createFromParcel(parcel: Parcel) = ShareLink(parcel = parcel)
            override fun newArray(size: Int): Array<out ShareLink?> = arrayOfNulls(size = size)
        }
    }
}
