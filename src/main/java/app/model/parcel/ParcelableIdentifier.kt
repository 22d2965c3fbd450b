/*
 * Carries a string id across an Android Parcel: writeToParcel writes only the id, and the CREATOR
 * reads that one string back. @JvmField exposes the CREATOR as a static field, which is where
 * Parcel looks for it.
 */
package app.model.parcel

import android.os.Parcel
import android.os.Parcelable

open class ParcelableIdentifier(open val id: String): Parcelable {

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ParcelableIdentifier> = ParcelableIdentifierCreator()

    }

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeString(id)

    override fun describeContents() = 0x00

    class ParcelableIdentifierCreator: Parcelable.Creator<ParcelableIdentifier> {

        override fun createFromParcel(parcel: Parcel): ParcelableIdentifier {

            // The !! throws if the parcel holds a null string at this position.
            return ParcelableIdentifier(parcel.readString()!!)

        }

        override fun newArray(size: Int): Array<ParcelableIdentifier?> = arrayOfNulls(size)

    }

}
