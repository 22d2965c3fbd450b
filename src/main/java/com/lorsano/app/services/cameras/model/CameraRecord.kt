/*
 * Holds one record of an id, camera number, URL and start and end timestamps, plus mutable
 * selection, alarm, fullUrl and currentPosition fields. It can be Java-serialized or written to a
 * Parcel, and writeToParcel and CameraRecordCreator must list the fields in the same order.
 * Equality, hashing and toString are written out by hand over all eleven properties.
 */
package com.lorsano.app.services.cameras.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

/**
 * interval defaults to timestampEnd minus timestampStart, so a start of 100 and an end of 160 give
 * 60. A value passed in explicitly, as createFromParcel does, is kept even if it differs.
 */
@Keep
data class CameraRecord(
    val id: String,
    val cameraIdentifier: Int,
    val url: String,
    val timestampEnd: Int,
    val time: String,
    val timestampStart: Int,
    var isSelected: Boolean = false,
    var isAlarm: Boolean = false,
    val interval: Int = timestampEnd - timestampStart,
    var fullUrl: String = "",
    var currentPosition: Int = 0
) : java.io.Serializable, Parcelable {

    /**
     * True when the id contains "placeholder" anywhere, with matching case, so "cam-placeholder-2"
     * counts.
     */
    val isPlaceholder: Boolean
        get() = id.contains("placeholder")

    //region Parcelable

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Values go out in a fixed order that createFromParcel reads back by position, so reordering a
     * field on one side only shifts every later value. Booleans are written as 1 or 0.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeInt(cameraIdentifier)
        dest.writeString(url)
        dest.writeInt(timestampEnd)
        dest.writeString(time)
        dest.writeInt(timestampStart)
        dest.writeInt((if (isSelected) 1 else 0))
        dest.writeInt((if (isAlarm) 1 else 0))
        dest.writeInt(interval)
        dest.writeString(fullUrl)
        dest.writeInt(currentPosition)
    }

    class CameraRecordCreator : Parcelable.Creator<CameraRecord> {
        override fun createFromParcel(`in`: Parcel): CameraRecord {
            // Reads fields in the order they were written. The !! throws NullPointerException on a
            // null string, and any nonzero int reads as true.
            return CameraRecord(
                `in`.readString()!!,
                `in`.readInt(),
                `in`.readString()!!,
                `in`.readInt(),
                `in`.readString()!!,
                `in`.readInt(),
                `in`.readInt() != 0,
                `in`.readInt() != 0,
                `in`.readInt(),
                `in`.readString()!!,
                `in`.readInt()
            )
        }

        override fun newArray(size: Int): Array<out CameraRecord?> {
            return arrayOfNulls(size)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<CameraRecord> = CameraRecordCreator()
    }

    //endregion

    override
    /**
     * Mixes all eleven properties with factor 31, mutable ones included, so changing isSelected,
     * isAlarm, fullUrl or currentPosition on a stored record changes its hash.
     */
    fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + cameraIdentifier
        result = 31 * result + url.hashCode()
        result = 31 * result + timestampEnd
        result = 31 * result + time.hashCode()
        result = 31 * result + timestampStart
        result = 31 * result + if (isSelected) 1 else 0
        result = 31 * result + if (isAlarm) 1 else 0
        result = 31 * result + interval
        result = 31 * result + fullUrl.hashCode()
        result = 31 * result + currentPosition
        return result
    }

    override
    fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CameraRecord) return false
        val other0 = other
        if (id != other0.id) return false
        if (cameraIdentifier != other0.cameraIdentifier) return false
        if (url != other0.url) return false
        if (timestampEnd != other0.timestampEnd) return false
        if (time != other0.time) return false
        if (timestampStart != other0.timestampStart) return false
        if (isSelected != other0.isSelected) return false
        if (isAlarm != other0.isAlarm) return false
        if (interval != other0.interval) return false
        if (fullUrl != other0.fullUrl) return false
        if (currentPosition != other0.currentPosition) return false
        return true
    }

    override
    fun toString(): String {
        return "CameraRecord(id=$id, cameraIdentifier=$cameraIdentifier, url=$url, timestampEnd=$timestampEnd, time=$time, timestampStart=$timestampStart, isSelected=$isSelected, isAlarm=$isAlarm, interval=$interval, fullUrl=$fullUrl, currentPosition=$currentPosition)"
    }
}
