/*
 * Carries a tool's full state, including its latest movement, detection data, bookmarks and
 * position, as a Parcelable value, and converts it into ToolIconItem or IconItem values.
 * writeToParcel flattens the properties in declaration order and puts a leading int flag before
 * each nullable object, Boolean and list. CREATOR reads the same sequence back, so the two must
 * change in step. equals, hashCode and toString each cover all seventeen properties.
 */
package com.lorsano.app.services.tools.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import api.tools.AvailableBookmark
import api.tools.ToolActualPosition
import api.tools.ToolLatestDetectionLocation
import api.tools.ToolsMovementChoice
import app.tools.group.IdentifiedItem
import app.tools.model.IconItem
import app.tools.model.ToolIconItem

@Keep
data class Tool(

    override var id: String,
    val description: String,
    val latestMovement: ToolMovement?,
    val borrowed: Boolean?,
    val tagId: String?,
    val serialNumber: String?,
    val evidenceNumber: String?,
    val specification: String?,
    val movementChoices: List<ToolsMovementChoice>?,
    val hasIBeacon: Boolean?,
    val latestDetectionDatetime: String?,
    val latestDetectionUnit: String?,
    val latestDetectionText: String?,
    val latestDetectionLocation: ToolLatestDetectionLocation?,
    val availableBookmarks: List<AvailableBookmark>? = null,
    val photo: String?,
    val actualPosition: ToolActualPosition?
) : IdentifiedItem(id), Parcelable {

    /**
     * Combines all seventeen properties with a multiply-by-31 fold, using 0 for each null. The
     * lists contribute their List hash, which is built from their elements, so the result stays
     * consistent with equals.
     */
    @Suppress("MagicNumber")
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + description.hashCode()
        result = 31 * result + (latestMovement?.hashCode() ?: 0)
        result = 31 * result + (borrowed?.hashCode() ?: 0)
        result = 31 * result + (tagId?.hashCode() ?: 0)
        result = 31 * result + (serialNumber?.hashCode() ?: 0)
        result = 31 * result + (evidenceNumber?.hashCode() ?: 0)
        result = 31 * result + (specification?.hashCode() ?: 0)
        result = 31 * result + (movementChoices?.hashCode() ?: 0)
        result = 31 * result + (hasIBeacon?.hashCode() ?: 0)
        result = 31 * result + (latestDetectionDatetime?.hashCode() ?: 0)
        result = 31 * result + (latestDetectionUnit?.hashCode() ?: 0)
        result = 31 * result + (latestDetectionText?.hashCode() ?: 0)
        result = 31 * result + (latestDetectionLocation?.hashCode() ?: 0)
        result = 31 * result + (availableBookmarks?.hashCode() ?: 0)
        result = 31 * result + (photo?.hashCode() ?: 0)
        result = 31 * result + (actualPosition?.hashCode() ?: 0)
        return result
    }

    /**
     * Builds a ToolIconItem from the id, the description and the latest movement's icon, creation
     * date and return date. With no latest movement, the icon and return date are null and the
     * creation date falls back to a blank string.
     */
    fun toPersonBorrowedTool(): ToolIconItem {
        latestMovement?.canTransferTo
        return ToolIconItem(
            id,
            description,
            latestMovement?.icon,
            latestMovement?.dateCreated ?: "",
            latestMovement?.dateOfReturn
        )
    }

    /**
     * Works like toPersonBorrowedTool without the return date and produces a plain IconItem.
     */
    fun toPersonToolToConfirm(): IconItem {
        return IconItem(id, description, latestMovement?.icon, latestMovement?.dateCreated ?: "")
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {

        @JvmField
        val CREATOR =
            object : Parcelable.Creator<Tool> {
                // Each read advances the same parcel cursor, so the order of the constructor
                // arguments is also the read order. It must match writeToParcel field for field,
                // or every later value is read from the wrong position.
                override fun createFromParcel(parcel: Parcel): Tool {
                    // id and description are asserted non-null. For each flagged entry, a 0 flag
                    // means null and nothing more is read, so a true Boolean consumes two ints (1
                    // then 1) while a null one consumes only 0.
                    return Tool(
                        parcel.readString()!!,
                        parcel.readString()!!,
                        if (parcel.readInt() == 0) null else ToolMovement.CREATOR.createFromParcel(parcel),
                        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        if (parcel.readInt() == 0) null else {
                            // After the flag comes the element count, then that many choices, each
                            // parsed by its own CREATOR from the same parcel.
                            val size = parcel.readInt()
                            ArrayList<ToolsMovementChoice>(size).apply {
                                repeat(size) { add(ToolsMovementChoice.CREATOR.createFromParcel(parcel)) }
                            }
                        },
                        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        if (parcel.readInt() == 0) null else ToolLatestDetectionLocation.CREATOR.createFromParcel(parcel),
                        if (parcel.readInt() == 0) null else {
                            // Bookmarks use the same flag, count and elements layout. An empty
                            // list comes back as an empty list rather than null, because its flag
                            // is 1 and its count is 0.
                            val size = parcel.readInt()
                            ArrayList<AvailableBookmark>(size).apply {
                                repeat(size) { add(AvailableBookmark.CREATOR.createFromParcel(parcel)) }
                            }
                        },
                        parcel.readString(),
                        if (parcel.readInt() == 0) null else ToolActualPosition.CREATOR.createFromParcel(parcel)
                    )
                }

                override fun newArray(size: Int): Array<Tool?> {
                    return arrayOfNulls(size)
                }
            }
    }

    /**
     * The order of the writes here defines the parcel layout that createFromParcel depends on.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(description)
        // Nullable objects, booleans and lists are preceded by a presence flag (0 = null, 1 = present)
        if (latestMovement == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            latestMovement.writeToParcel(out, flags)
        }
        if (borrowed == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // The Boolean is stored as an int after the flag: false writes 1 then 0, and it reads
            // back as false because only a nonzero int becomes true.
            out.writeInt(if (borrowed) 1 else 0)
        }
        out.writeString(tagId)
        out.writeString(serialNumber)
        out.writeString(evidenceNumber)
        out.writeString(specification)
        if (movementChoices == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // Writing the size before the elements tells the reader how many to parse. For two
            // choices the sequence is 1, 2, choice, choice.
            out.writeInt(movementChoices.size)
            for (choice in movementChoices) {
                choice.writeToParcel(out, flags)
            }
        }
        if (hasIBeacon == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (hasIBeacon) 1 else 0)
        }
        out.writeString(latestDetectionDatetime)
        out.writeString(latestDetectionUnit)
        out.writeString(latestDetectionText)
        if (latestDetectionLocation == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            latestDetectionLocation.writeToParcel(out, flags)
        }
        if (availableBookmarks == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(availableBookmarks.size)
            for (bookmark in availableBookmarks) {
                bookmark.writeToParcel(out, flags)
            }
        }
        // photo is a plain nullable string, so it needs no flag because writeString accepts null
        // itself.
        out.writeString(photo)
        if (actualPosition == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            actualPosition.writeToParcel(out, flags)
        }
    }

    override fun toString(): String {
        return "Tool(id=$id," +
                " description=$description, " +
                "latestMovement=$latestMovement, " +
                "borrowed=$borrowed, " +
                "tagId=$tagId, " +
                "serialNumber=$serialNumber, " +
                "evidenceNumber=$evidenceNumber, " +
                "specification=$specification, " +
                "movementChoices=$movementChoices, " +
                "hasIBeacon=$hasIBeacon, " +
                "latestDetectionDatetime=$latestDetectionDatetime," +
                " latestDetectionUnit=$latestDetectionUnit, " +
                "latestDetectionText=$latestDetectionText, " +
                "latestDetectionLocation=$latestDetectionLocation, " +
                "availableBookmarks=$availableBookmarks, " +
                "photo=$photo, actualPosition=$actualPosition)"
    }

    /**
     * Checks the same seventeen properties as hashCode after an identity shortcut. The lists are
     * compared with List equality, element by element.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Tool) return false

        if (id != other.id) return false
        if (description != other.description) return false
        if (latestMovement != other.latestMovement) return false
        if (borrowed != other.borrowed) return false
        if (tagId != other.tagId) return false
        if (serialNumber != other.serialNumber) return false
        if (evidenceNumber != other.evidenceNumber) return false
        if (specification != other.specification) return false
        if (movementChoices != other.movementChoices) return false
        if (hasIBeacon != other.hasIBeacon) return false
        if (latestDetectionDatetime != other.latestDetectionDatetime) return false
        if (latestDetectionUnit != other.latestDetectionUnit) return false
        if (latestDetectionText != other.latestDetectionText) return false
        if (latestDetectionLocation != other.latestDetectionLocation) return false
        if (availableBookmarks != other.availableBookmarks) return false
        if (photo != other.photo) return false
        if (actualPosition != other.actualPosition) return false

        return true
    }
}
