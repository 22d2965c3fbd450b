/*
 * Defines the Gson-read JSON shape of a camera and its nested parts, and turns it into the app's
 * Camera model. Each @SerializedName gives the JSON key for its field. toCamera is the entry
 * point: it calls the toXxx method of each nested type. The same serverUrl is passed down so that
 * relative picture and webview paths become full URLs. Speakers are mapped one by one, and missing
 * optional parts stay null.
 */
package api.cameras

import app.common.resource.DateUtils
import com.lorsano.app.services.cameras.model.Camera
import com.google.gson.annotations.SerializedName
import java.util.UUID

data class ApiCamera(
    @SerializedName("allow_history")
    private val allowHistory: Boolean = false,

    @SerializedName("allow_live")
    private val allowLive: Boolean = false,

    @SerializedName("allow_speak")
    private val allowSpeak: Boolean = false,

    @SerializedName("allow_photos")
    private val allowPhotos: Boolean = false,

    @SerializedName("camera_id")
    private val cameraId: String? = null,

    @SerializedName("construction_id")
    private val constructionId: String? = null,

    @SerializedName("default_picture")
    private val defaultPicture: DefaultPicture? = null,

    @SerializedName("identifier")
    private val identifier: Int = 0,

    @SerializedName("has_locks")
    private val hasLocks: Boolean = false,

    @SerializedName("sip_config")
    private val sipConfig: SipConfig? = null,

    @SerializedName("url_history")
    private var urlHistory: String? = "",

    @SerializedName("url_live")
    private var urlLive: String? = null,

    @SerializedName("speakers")
    private val speakers: List<Speaker> = emptyList(),

    @SerializedName("has_wiper")
    private val hasWiper: Boolean = false,

    @SerializedName("camera_label")
    private var cameraLabel: String? = "",

    @SerializedName("live_h264")
    private val liveH264: LiveH264? = null
) {
    /**
     * Each call creates a new random UUID as the id, so converting the same ApiCamera twice gives
     * two Cameras with different ids. A null cameraId or cameraLabel becomes an empty string.
     * urlHistory and urlLive are passed on unchanged and may be null.
     */
    fun toCamera(serverUrl: String): Camera {
        val id = UUID.randomUUID().toString()
        val cameraId = cameraId.orEmpty()
        // Starts empty; this conversion never adds photos to it.
        val cameraPhotos = mutableListOf<Camera.CameraPhoto>()
        val speakers = this.speakers.map { it.toSpeaker() }
        val cameraLabel = cameraLabel.orEmpty()
        val camera = Camera(
            id,
            allowHistory,
            allowLive,
            allowSpeak,
            allowPhotos,
            cameraId,
            identifier,
            constructionId,
            defaultPicture?.toCameraPhoto(serverUrl),
            sipConfig?.toSipConfig(),
            urlHistory,
            urlLive,
            hasLocks,
            cameraPhotos,
            speakers,
            hasWiper,
            cameraLabel,
            liveH264?.toLiveH264(serverUrl)
        )
        return camera
    }


    /**
     * Public read access to the private defaultPicture field, which may be null when the JSON had
     * no default_picture.
     */
    fun getDefaultPicture(): DefaultPicture? {
        return defaultPicture
    }

    data class LiveH264(
        @SerializedName("url")
        private val url: String? = "",

        @SerializedName("webview_url")
        private val webviewUrl: String? = "",

        @SerializedName("namespace")
        private val namespace: String? = "",
    ) {
        fun toLiveH264(serverUrl: String): Camera.LiveH264 {
            return Camera.LiveH264(url, serverUrl + webviewUrl, namespace)
        }
    }

    /**
     * Unlike the other nested types, these fields have no default values.
     */
    data class DefaultPicture(
        @SerializedName("id")
        private var id: String,

        @SerializedName("datetime")
        private var _datetime: String,

        @SerializedName("picture")
        private var picture: Picture,

        @SerializedName("width")
        private var width: Int?,

        @SerializedName("height")
        private var height: Int?
    ) {
        /**
         * The datetime is parsed as an ISO date-time with a zone and then formatted again with
         * DateUtils. Each of the three picture paths is made absolute by the same rule.
         */
        fun toCameraPhoto(serverUrl: String): Camera.CameraPhoto {
            return Camera.CameraPhoto(
                id,
                DateUtils.formatDateTimeDashMinutes(DateUtils.parseIsoDateTimeZone(_datetime)),
                picture.getMedium().let {
                    if (it.isNotBlank() && !it.startsWith("http")) {
                        serverUrl + it
                    } else {
                        it
                    }
                },
                picture.getOriginal().let {
                    if (it.isNotBlank() && !it.startsWith("http")) {
                        serverUrl + it
                    } else {
                        it
                    }
                },
                picture.getThumb().let {
                    if (it.isNotBlank() && !it.startsWith("http")) {
                        serverUrl + it
                    } else {
                        it
                    }
                }
            )
        }
    }

    /**
     * Each size defaults to "", which the blank check in toCameraPhoto leaves untouched.
     */
    data class Picture(
        @SerializedName("medium")
        private var medium: String = "",

        @SerializedName("original")
        private var original: String = "",

        @SerializedName("thumb")
        private var thumb: String = ""
    ) {
        fun getMedium(): String {
            return medium
        }

        fun getOriginal(): String {
            return original
        }

        fun getThumb(): String {
            return thumb
        }
    }

    data class SipConfig(
        @SerializedName("host")
        private val host: String = "",

        @SerializedName("password")
        private val password: String = "",

        @SerializedName("person_sip_number")
        private val personSipNumber: Int = 0,

        @SerializedName("speaker_sip_number")
        private val speakerSipNumber: Int = 0,
    ) {
        /**
         * Copies all four fields in declaration order.
         */
        fun toSipConfig(): Camera.SipConfig {
            return Camera.SipConfig(
                host,
                password,
                personSipNumber,
                speakerSipNumber
            )
        }
    }

    /**
     * The SIP numbers here are Long, while SipConfig declares them as Int.
     */
    data class Speaker(
        @SerializedName("websocket_call_url")
        private val webSocketCallUrl: String = "",

        @SerializedName("person_sip_number")
        private val personSipNumber: Long = 0,

        @SerializedName("host")
        private val host: String = "",

        @SerializedName("password")
        private val password: String = "",

        @SerializedName("speaker_id")
        private val speakerId: String = "",

        @SerializedName("speaker_sip_number")
        private val speakerSipNumber: Long = 0,

        @SerializedName("speaker_name")
        private val speakerName: String = "",
    ) {
        /**
         * Copies all seven fields in declaration order.
         */
        fun toSpeaker(): Camera.Speaker {
            return Camera.Speaker(
                webSocketCallUrl,
                personSipNumber,
                host,
                password,
                speakerId,
                speakerSipNumber,
                speakerName
            )
        }
    }
}
