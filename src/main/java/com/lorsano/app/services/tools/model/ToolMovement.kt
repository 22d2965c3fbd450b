/*
 * Holds one record of a tool moving between storages, constructions and people, and lets that
 * record pass through Android Parcels. Equality and hashing work field by field, so two records
 * match only when all nineteen properties match. writeToParcel and the CREATOR companion must
 * handle the same fields in the same order. The nested ToolsIcon, MovementTool and
 * LatestMovementPerson values use their own parcel code. toPersonToolMovement turns the record
 * into a flatter ConstructionItem.
 */
package com.lorsano.app.services.tools.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import api.tools.LatestMovementPerson
import app.model.parcel.ParcelableIdentifier
import app.tools.model.ConstructionItem

@Keep
data class ToolMovement(
    override val id: String,
    val type: String,
    val iconClass: String,
    val textColor: String,
    val dateCreated: String,
    val note: String?,
    val actualStorage: String,
    val storageName: String?,
    val construction: String,
    val constructionName: String,
    val icon: ToolsIcon?,
    val canConfirm: Boolean,
    val item: MovementTool?,
    val needConfirm: Boolean,
    val canTransferTo: Boolean,
    val person: LatestMovementPerson?,
    val personFrom: LatestMovementPerson?,
    val dateOfReturn: String?,
    val workplace: String?
) : ParcelableIdentifier(id) {

    /**
     * Folds every property into one Int with the usual 31 multiplier, nulls counting as 0 and
     * booleans as 1 or 0. Any field added to equals must also be added here, or equal objects
     * could end up in different hash buckets. Overflow wraps silently, which does no harm to
     * hashing.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + iconClass.hashCode()
        result = 31 * result + textColor.hashCode()
        result = 31 * result + dateCreated.hashCode()
        result = 31 * result + (note?.hashCode() ?: 0)
        result = 31 * result + actualStorage.hashCode()
        result = 31 * result + (storageName?.hashCode() ?: 0)
        result = 31 * result + construction.hashCode()
        result = 31 * result + constructionName.hashCode()
        result = 31 * result + (icon?.hashCode() ?: 0)
        result = 31 * result + (if (canConfirm) 1 else 0)
        result = 31 * result + (item?.hashCode() ?: 0)
        result = 31 * result + (if (needConfirm) 1 else 0)
        result = 31 * result + (if (canTransferTo) 1 else 0)
        result = 31 * result + (person?.hashCode() ?: 0)
        result = 31 * result + (personFrom?.hashCode() ?: 0)
        result = 31 * result + (dateOfReturn?.hashCode() ?: 0)
        result = 31 * result + (workplace?.hashCode() ?: 0)
        return result
    }


    /**
     * Builds a ConstructionItem from this movement. When item is null, the tool id becomes null
     * and the description an empty string. When personFrom is null, the name passed on is null as
     * well.
     */
    fun toPersonToolMovement(): ConstructionItem = ConstructionItem(
        id,
        item?.id,
        item?.description ?: "",
        constructionName,
        icon,
        dateCreated,
        personFrom?.getFullName()
    )


    /**
     * Returns true only when the other object is a ToolMovement whose nineteen properties are all
     * equal. The checks run in declaration order and stop at the first difference.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ToolMovement) return false

        if (id != other.id) return false
        if (type != other.type) return false
        if (iconClass != other.iconClass) return false
        if (textColor != other.textColor) return false
        if (dateCreated != other.dateCreated) return false
        if (note != other.note) return false
        if (actualStorage != other.actualStorage) return false
        if (storageName != other.storageName) return false
        if (construction != other.construction) return false
        if (constructionName != other.constructionName) return false
        if (icon != other.icon) return false
        if (canConfirm != other.canConfirm) return false
        if (item != other.item) return false
        if (needConfirm != other.needConfirm) return false
        if (canTransferTo != other.canTransferTo) return false
        if (person != other.person) return false
        if (personFrom != other.personFrom) return false
        if (dateOfReturn != other.dateOfReturn) return false
        if (workplace != other.workplace) return false

        return true
    }

    // Each nullable parcelable is preceded by a presence flag (0 = null, 1 = present).
    override fun writeToParcel(out: Parcel, flags: Int) {
        // The order of writes is the wire format. createFromParcel reads by position, so
        // reordering, adding or removing a write without the matching read shifts every later
        // value.
        out.writeString(id)
        out.writeString(type)
        out.writeString(iconClass)
        out.writeString(textColor)
        out.writeString(dateCreated)
        out.writeString(note)
        out.writeString(actualStorage)
        out.writeString(storageName)
        out.writeString(construction)
        out.writeString(constructionName)
        if (icon == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            icon.writeToParcel(out, flags)
        }
        // Booleans are written as the ints 1 or 0 and read back as true for any non-zero value.
        out.writeInt(if (canConfirm) 1 else 0)
        if (item == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            item.writeToParcel(out, flags)
        }
        out.writeInt(if (needConfirm) 1 else 0)
        out.writeInt(if (canTransferTo) 1 else 0)
        if (person == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            person.writeToParcel(out, flags)
        }
        if (personFrom == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            personFrom.writeToParcel(out, flags)
        }
        // writeString accepts null, so these optional strings need no presence flag.
        out.writeString(dateOfReturn)
        out.writeString(workplace)
    }

    /**
     * Rebuilds a ToolMovement by reading values in the order writeToParcel wrote them. The
     * non-null string fields use !!, so a parcel holding null at one of those positions throws a
     * NullPointerException.
     */
    companion object CREATOR : Parcelable.Creator<ToolMovement> {
        override fun createFromParcel(parcel: Parcel): ToolMovement = ToolMovement(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString(),
            parcel.readString()!!,
            parcel.readString(),
            parcel.readString()!!,
            parcel.readString()!!,
            if (parcel.readInt() == 0) null else ToolsIcon.CREATOR.createFromParcel(parcel),
            parcel.readInt() != 0,
            if (parcel.readInt() == 0) null else MovementTool.CREATOR.createFromParcel(parcel),
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            if (parcel.readInt() == 0) null else LatestMovementPerson.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else LatestMovementPerson.CREATOR.createFromParcel(parcel),
            parcel.readString(),
            parcel.readString()
        )

        /**
         * Gives the framework an array of the requested size with every slot null.
         */
        override fun newArray(size: Int): Array<ToolMovement?> = arrayOfNulls(size)

    }
}
