/*
 * Describes one selectable parameter option, with a label, help text, blocked flag and optional
 * TypeUnit, and lets it be passed through a Parcel. createFromParcel reads the fields in the same
 * order that writeToParcel writes them.
 */
package com.lorsano.app.services.selector_options

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.lorsano.app.services.workplaces.model.detail.TypeUnit
import selectable.Selectable

@Keep
data class ParametersSelectorOption(
    override var id: String = "",
    val label: String = "",
    val helpText: String? = "",
    val blocked: Boolean = false,
    val typeUnit: TypeUnit? = null,
    override var isSelected: Boolean = false
) : Selectable(id, isSelected), Parcelable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ParametersSelectorOption> {
            override fun createFromParcel(parcel: Parcel): ParametersSelectorOption {
                return ParametersSelectorOption(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readInt() != 0,
                    if (parcel.readInt() == 0) null else TypeUnit.valueOf(parcel.readString()!!),
                    parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<ParametersSelectorOption?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(label)
        out.writeString(helpText)
        out.writeInt(if (blocked) 1 else 0)
        // The presence flag comes before the enum's name, so the reader knows whether to read a
        // string.
        if (typeUnit == null) out.writeInt(0)
        else {
            out.writeInt(1)
            out.writeString(typeUnit.name)
        }
        out.writeInt(if (isSelected) 1 else 0)
    }
}
