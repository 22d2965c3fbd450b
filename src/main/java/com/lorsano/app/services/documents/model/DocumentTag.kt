/*
 * Carries a tag's id and description between Android components as a Parcelable; writeToParcel and
 * the private Parcel constructor must write and read the two strings in the same order, id then
 * description.
 */
package com.lorsano.app.services.documents.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class DocumentTag(
    val id: String?,
    val description: String?
) : Parcelable {
    /**
     * Either field may come back null, since readString returns null for a string that was written
     * as null.
     */
    private constructor(parcel: Parcel) : this(
        id = parcel.readString(),
        description = parcel.readString()
    )

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(description)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<DocumentTag> {
            override fun createFromParcel(parcel: Parcel) = DocumentTag(parcel = parcel)
            override fun newArray(size: Int): Array<out DocumentTag?> = arrayOfNulls(size = size)
        }
    }
}
