/*
 * Models a camera and its nested speaker, photo, SIP and H.264 live-stream data so it can travel
 * between Android components either by Java serialization or through a Parcel.
 * Camera.writeToParcel writes every field in a fixed order, and CREATOR.createFromParcel reads
 * them back in exactly that order. Nested photos and SipConfig go through writeSerializable, while
 * Speaker and LiveH264 use their own parcel code. Lists are written with a leading count, and the
 * optional LiveH264 with a 0/1 presence flag. The four speaker helpers combine the states of all
 * speakers into one camera-level status.
 */
package com.lorsano.app.services.cameras.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import app.camera.photos.EntityId
import com.lorsano.app.ui.app.workplace_detail.cameras.list.holders.CameraHolder.ImageOrientation
import java.io.Serializable
import java.util.UUID

/**
 * The id is also passed to EntityId. Any field added here must be written in writeToParcel and
 * read in createFromParcel at the same position, or every later read is shifted.
 * videoCountDownTimeMillis defaults to 1000 * 30 = 30000 ms.
 */
@Keep
data class Camera(
    override var id: String,
    val allowHistory: Boolean = false,
    val allowLive: Boolean = false,
    val allowSpeak: Boolean = false,
    val allowPhotos: Boolean = false,
    val cameraId: String = "",
    val identifier: Int = 0,
    val constructionId: String? = null,
    val defaultPicture: CameraPhoto? = null,
    val sipConfig: SipConfig? = null,
    val urlHistory: String? = "",
    val urlLive: String? = null,
    val hasLocks: Boolean,
    var cameraPhotos: List<CameraPhoto> = ArrayList(),
    val speakers: List<Speaker> = emptyList(),
    val hasWiper: Boolean = false,
    val cameraLabel: String,
    val liveH264: LiveH264? = null,
    var grouped: Boolean = true,
    var firstNotGrouped: Boolean = false,
    var last: Boolean = false,
    var imageOrientation: ImageOrientation = ImageOrientation.LANDSCAPE,
    var videoCountDownTimeMillis: Long = 1000 * 30L
) : EntityId(id), Serializable, Parcelable {

    /**
     * all() is true on an empty list, so a camera with no speakers counts as idle, while the any()
     * checks below return false for it.
     */
    fun speakerIsIdle() = speakers.all { it.isIdle() }
    fun speakerIsConnecting() = speakers.any { it.isConnecting() }
    fun speakerIsBroadcasting() = speakers.any { it.isBroadcasting() }
    fun speakerIsInErrorState() = speakers.any { it.isInErrorState() }

    /**
     * SipConfig is only Serializable, so Camera parcels it with writeSerializable rather than
     * field by field.
     */
    data class SipConfig(
        val host: String,
        val password: String,
        val personSipNumber: Int,
        val speakerSipNumber: Int
    ) : Serializable {

        /**
         * This no-argument constructor yields empty host and password strings and zero SIP
         * numbers.
         */
        constructor() : this("", "", 0, 0)

    }

    /**
     * The id defaults to a fresh random UUID on each construction, so two Speakers built from the
     * same data without an explicit id are not equal. The parcel code writes and reads id, so it
     * survives a round trip.
     */
    @Keep
    data class Speaker(
        val webSocketCallUrl: String = "",
        val personSipNumber: Long = 0,
        val host: String = "",
        val password: String = "",
        val speakerId: String,
        val speakerSipNumber: Long = 0,
        val speakerName: String = "",
        var isLast: Boolean = false,
        var state: State = State.IDLE,
        val id: String = UUID.randomUUID().toString()
    ) : Serializable, Parcelable {

        /**
         * An empty or whitespace-only URL counts as no WebSocket support.
         */
        fun isSupportingWebSocket() = webSocketCallUrl.isNotBlank()

        fun isIdle() = state == State.IDLE
        fun isConnecting() = state == State.CONNECTING
        fun isBroadcasting() = state == State.IS_BROADCASTING
        fun isInErrorState() = state == State.ERROR

        /**
         * State travels through parcels by its name. An unknown name makes State.valueOf throw
         * IllegalArgumentException when the parcel is read.
         */
        enum class State { IDLE, CONNECTING, IS_BROADCASTING, ERROR }
        enum class Error { INITIALIZATION_ERROR, SPEAKER_ERROR, SPEAKER_IS_BUSY }

        /**
         * This reads in the same order writeToParcel writes. The !! assertions hold because every
         * string field is non-null when written. isLast comes back true for any nonzero int.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readLong(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readLong(),
            parcel.readString()!!,
            parcel.readInt() != 0,
            State.valueOf(parcel.readString()!!),
            parcel.readString()!!
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(webSocketCallUrl)
            parcel.writeLong(personSipNumber)
            parcel.writeString(host)
            parcel.writeString(password)
            parcel.writeString(speakerId)
            parcel.writeLong(speakerSipNumber)
            parcel.writeString(speakerName)
            parcel.writeInt(if (isLast) 1 else 0)
            parcel.writeString(state.name)
            parcel.writeString(id)
        }

        override fun describeContents() = 0

        companion object {
            @JvmField
            val CREATOR = SpeakerCreator()
        }

        class SpeakerCreator : Parcelable.Creator<Speaker> {
            override fun createFromParcel(parcel: Parcel) = Speaker(parcel)
            override fun newArray(size: Int): Array<Speaker?> = arrayOfNulls(size)
        }

    }

    data class CameraPhoto(
        val id: String,
        val datetime: String?,
        val medium: String?,
        val original: String?,
        val thumb: String?
    ) : Serializable {
        constructor() : this("", "", "", "", "")
    }

    @Keep
    data class LiveH264(
        val url: String? = null,
        val webviewUrl: String? = null,
        val namespace: String? = null
    ) : Parcelable, Serializable {
        override fun describeContents(): Int {
            return 0
        }

        /**
         * writeString accepts null and readString returns it, so the three nullable URLs
         * round-trip unchanged.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            with(dest) {
                writeString(url)
                writeString(webviewUrl)
                writeString(namespace)
            }
        }

        @Suppress("SpellCheckingInspection")
        companion object CREATOR : Parcelable.Creator<LiveH264> {
            override fun createFromParcel(parcel: Parcel): LiveH264 {
                return LiveH264(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<LiveH264?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(id)
            writeInt(if (allowHistory) 1 else 0)
            writeInt(if (allowLive) 1 else 0)
            writeInt(if (allowSpeak) 1 else 0)
            writeInt(if (allowPhotos) 1 else 0)
            writeString(cameraId)
            writeInt(identifier)
            writeString(constructionId)
            // writeSerializable stores null as a marker, and readSerializable returns null for it.
            // That is why the reads cast to CameraPhoto? and SipConfig?.
            writeSerializable(defaultPicture)
            writeSerializable(sipConfig)
            writeString(urlHistory)
            writeString(urlLive)
            writeInt(if (hasLocks) 1 else 0)
            // The count comes before the items so that createFromParcel knows how many photos to
            // read back.
            writeInt(cameraPhotos.size)
            cameraPhotos.forEach { writeSerializable(it) }
            writeInt(speakers.size)
            speakers.forEach { it.writeToParcel(dest, flags) }
            writeInt(if (hasWiper) 1 else 0)
            writeString(cameraLabel)
            // The 0/1 flag tells the reader whether LiveH264 data follows, because a Parcel
            // carries no field boundaries.
            if (liveH264 == null) {
                writeInt(0)
            } else {
                writeInt(1)
                liveH264.writeToParcel(dest, flags)
            }
            writeInt(if (grouped) 1 else 0)
            writeInt(if (firstNotGrouped) 1 else 0)
            writeInt(if (last) 1 else 0)
            // The orientation is stored as its enum name and restored with
            // ImageOrientation.valueOf.
            writeString(imageOrientation.name)
            writeLong(videoCountDownTimeMillis)
        }
    }

    /**
     * The suppression covers the untyped readSerializable, which is deprecated on newer Android
     * API levels.
     */
    @Suppress("DEPRECATION")
    companion object CREATOR : Parcelable.Creator<Camera> {
        /**
         * Argument order must match the write order in writeToParcel. For the lists, (1..n) is
         * empty when n is 0, so no items are read. With n = 2, two items are read.
         */
        override fun createFromParcel(parcel: Parcel): Camera {
            return Camera(
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString(),
                parcel.readSerializable() as CameraPhoto?,
                parcel.readSerializable() as SipConfig?,
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0,
                mutableListOf<CameraPhoto>().apply {
                    (1..parcel.readInt()).forEach { _ -> add(parcel.readSerializable() as CameraPhoto) }
                },
                mutableListOf<Speaker>().apply {
                    (1..parcel.readInt()).forEach { _ -> add(Speaker.CREATOR.createFromParcel(parcel)) }
                },
                parcel.readInt() != 0,
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else LiveH264.createFromParcel(parcel),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                ImageOrientation.valueOf(parcel.readString()!!),
                parcel.readLong()
            )
        }

        override fun newArray(size: Int): Array<Camera?> {
            return arrayOfNulls(size)
        }
    }

}
