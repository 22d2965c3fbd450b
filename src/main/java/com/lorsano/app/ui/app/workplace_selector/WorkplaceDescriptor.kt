/*
 * An immutable description of a selected workplace (id, name and two flags) that can be passed
 * through a Parcel. writeToParcel writes the id, the name, and then the flags as 1 or 0. The
 * creator reads them back in that same order. A null string read back makes the !! throw.
 */
package com.lorsano.app.ui.app.workplace_selector

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class WorkplaceDescriptor(val id: String,
                               val name: String,
                               val hasChCell: Boolean = false,
                               val isSync: Boolean = false) : Parcelable {

    class WorkplaceDescriptorCreator : Parcelable.Creator<WorkplaceDescriptor> {
        /**
         * The read order must match writeToParcel exactly. A nonzero int means true.
         */
        override fun createFromParcel(parcel: Parcel): WorkplaceDescriptor =
                WorkplaceDescriptor(parcel.readString()!!, parcel.readString()!!, parcel.readInt() != 0, parcel.readInt() != 0)

        override fun newArray(size: Int): Array<WorkplaceDescriptor?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeInt(if(hasChCell) 1 else 0)
        parcel.writeInt(if(isSync) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WorkplaceDescriptor> = WorkplaceDescriptorCreator()
    }
}
