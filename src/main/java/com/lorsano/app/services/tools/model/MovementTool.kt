/*
 * Holds one tool's identifying text fields as a value that can be passed between Android
 * components through a Parcel. Equality, hashing and the string form all cover the same seven
 * properties. writeToParcel and CREATOR write and read those properties in one fixed order, so the
 * two must change together.
 */
package com.lorsano.app.services.tools.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import app.tools.group.IdentifiedItem

@Keep
data class MovementTool(
    override var id: String,
    val description: String?,
    val tagId: String?,
    val evidenceNumber: String?,
    val serialNumber: String?,
    val specification: String?,
    val type: String?
) : IdentifiedItem(id), Parcelable {

    override fun toString(): String {
        return "MovementTool(id=$id, " +
                "description=$description, " +
                "tagId=$tagId, " +
                "evidenceNumber=$evidenceNumber, " +
                "serialNumber=$serialNumber, " +
                "specification=$specification, " +
                "type=$type)"
    }

    /**
     * Compares every property, so two items with the same id but a different description are
     * unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MovementTool) return false

        if (id != other.id) return false
        if (description != other.description) return false
        if (tagId != other.tagId) return false
        if (evidenceNumber != other.evidenceNumber) return false
        if (serialNumber != other.serialNumber) return false
        if (specification != other.specification) return false
        if (type != other.type) return false

        return true
    }

    /**
     * Folds each property in declaration order with the factor 31, counting a null as 0. With
     * every nullable field null, the result is id.hashCode() times 31 to the sixth power, and it
     * stays consistent with equals.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + (description?.hashCode() ?: 0)
        result = 31 * result + (tagId?.hashCode() ?: 0)
        result = 31 * result + (evidenceNumber?.hashCode() ?: 0)
        result = 31 * result + (serialNumber?.hashCode() ?: 0)
        result = 31 * result + (specification?.hashCode() ?: 0)
        result = 31 * result + (type?.hashCode() ?: 0)
        return result
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes the seven strings in declaration order, and createFromParcel reads them back by
     * position, so adding or reordering a field here needs the same change there.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(description)
        out.writeString(tagId)
        out.writeString(evidenceNumber)
        out.writeString(serialNumber)
        out.writeString(specification)
        out.writeString(type)
    }

    companion object {

        @JvmField
        val CREATOR =
            object : Parcelable.Creator<MovementTool> {
                override fun createFromParcel(parcel: Parcel): MovementTool {
                    // The first string read is the id and is asserted non-null, so a parcel whose
                    // first entry is null throws NullPointerException here; the other six may come
                    // back null.
                    return MovementTool(
                        parcel.readString()!!,
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString()
                    )
                }

                override fun newArray(size: Int): Array<MovementTool?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
