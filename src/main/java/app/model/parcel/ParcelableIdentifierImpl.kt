/*
 * A subclass whose id reads from identifier and which has its own static CREATOR, so a parcel
 * written here is rebuilt as ParcelableIdentifierImpl and not as the base type.
 */
package app.model.parcel

import android.os.Parcel
import android.os.Parcelable

class ParcelableIdentifierImpl(val identifier: String) : ParcelableIdentifier(identifier) {

    override val id: String
        get() = identifier

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ParcelableIdentifierImpl> = ParcelableIdentifierImplCreator()

    }

    /**
     * Writes the same single string as the base class, so either CREATOR can read the data.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeString(identifier)

    class ParcelableIdentifierImplCreator: Parcelable.Creator<ParcelableIdentifierImpl> {

        override fun createFromParcel(parcel: Parcel): ParcelableIdentifierImpl {

            return ParcelableIdentifierImpl(parcel.readString()!!)

        }

        override fun newArray(size: Int): Array<ParcelableIdentifierImpl?> = arrayOfNulls(size)

    }

}
