/*
 * Gson model of an event as the server returns it, with a nested model for each optional section.
 * It has two mappers: toEventSummary builds the list row and toEventModel builds the detail. Every
 * constructor parameter has a default, so Kotlin generates a no-argument constructor and a key
 * missing from the JSON keeps its default. Both mappers pass media paths through withServer, which
 * prepends server.baseUrl() unless the path is blank or starts with http; a relative path is
 * appended directly with no separator added. In the summary, the has-comments flag is true only
 * when comments holds at least one entry, so null or an empty list gives false and myComment is
 * not counted.
 */
package app.events.api

import app.api.models.ApiDocumentResponse
import app.events.EventChildItem
import app.events.EventComment
import app.events.EventItem
import app.events.detail.EventDetail
import app.events.detail.EventVisual
import app.network.ServerApi
import com.google.gson.annotations.SerializedName
import com.lorsano.app.services.events.model.ApiEventTypeIdentifier
import com.lorsano.app.services.events.model.SeverityIdentifier
import com.lorsano.app.services.events.model.StorageMovementSubtypes
import dateutils.toZonedDateTime
import profile.api.ApiPlannedAbsence
import profile.api.PlannedAbsenceApprovedInfo

/** One event as the server sends it, in lists and in the detail. */
data class ApiEvent(
    @SerializedName("id") val eventId: String = "",
    @SerializedName("event_type_name") val eventTypeName: String? = "",
    @SerializedName("type") val type: ApiEventTypeIdentifier? = null,
    @SerializedName("is_top") val isTop: Boolean = false,
    @SerializedName("unit_name") val unitName: String? = "",
    @SerializedName("severity") val severity: SeverityIdentifier? = null,
    @SerializedName("workplace") val workplace: Workplace? = null,
    @SerializedName("datetime") val datetime: String? = null,
    @SerializedName("datetime_pretty") val datetimePretty: String? = "",
    @SerializedName("message") val message: String? = null,
    @SerializedName("my_comment") val myComment: Comment? = null,
    @SerializedName("comments") val comments: List<Comment>? = null,
    @SerializedName("is_subscribing") val isSubscribing: Boolean = false,
    @SerializedName("datetime_resolved") val datetimeResolved: String? = null,
    @SerializedName("datetime_resolved_pretty") val datetimeResolvedPretty: String? = null,
    @SerializedName("alarm_zone_name") val alarmZoneName: String? = null,
    @SerializedName("camera_info") val cameraInfo: CameraInfo? = null,
    @SerializedName("documents") val documents: List<ApiDocumentResponse.ApiDocument>? = null,
    @SerializedName("attendance_action") val attendanceAction: AttendanceAction? = null,
    @SerializedName("tool_movement") val toolMovement: ToolMovement? = null,
    @SerializedName("lock_opening") val lockOpening: LockOpening? = null,
    @SerializedName("last_lock_attempt") val lastLockAttempt: LastLockAttempt? = null,
    @SerializedName("role_approval") val roleApproval: RoleApproval? = null,
    @SerializedName("planned_absence_approval") val plannedAbsenceApproval: PlannedAbsenceApproval? = null,
    @SerializedName("sub_type") val subType: StorageMovementSubtypes? = null
) {
    // Only name reaches the list row, as an empty string when absent. The detail gets id and name
    // separately, each null when the object is missing.
    data class Workplace(
        @SerializedName("id") val id: String? = null,
        @SerializedName("name") val name: String? = null
    )

    // Used both for myComment and for each entry of comments.
    data class Comment(
        @SerializedName("comment") val comment: String? = null,
        @SerializedName("public") val public: Boolean? = null,
        @SerializedName("author_name") val authorName: String? = null,
        @SerializedName("datetime_created_pretty") val prettyTimeCreated: String? = null,
        @SerializedName("person_photo") val personPhoto: String? = null
    ) {
        /**
         * Arguments go to EventComment by position, so their order must match its constructor.
         * personPhoto is prefixed when relative; the other fields are copied unchanged.
         */
        fun toEventComment(server: ServerApi) =
            EventComment(comment, public, authorName, prettyTimeCreated, personPhoto?.withServer(server))
    }

    // toEventModel maps url and thumb independently, so one may be prefixed while the other stays
    // null.
    data class Visual(
        @SerializedName("url") val url: String? = null,
        @SerializedName("thumb") val thumb: String? = null
    )

    // In the detail, videos, photos and videoUrl go through withServer. alarmStart, alarmEnd,
    // showCameraLink and cameraIdentifier are copied as received, and showCameraLink is false when
    // the key is absent.
    data class CameraInfo(
        @SerializedName("videos") val videos: List<Visual>? = null,
        @SerializedName("photos") val photos: List<Visual>? = null,
        @SerializedName("video_url") val videoUrl: String? = null,
        @SerializedName("alarm_start") val alarmStart: String? = null,
        @SerializedName("alarm_end") val alarmEnd: String? = null,
        @SerializedName("show_camera_link") val showCameraLink: Boolean = false,
        @SerializedName("camera_identifier") val cameraIdentifier: Int? = null
    )

    // canCreateAttendance defaults to false when the key is absent, while both message texts stay
    // null.
    data class AttendanceAction(
        @SerializedName("message") val message: String? = null,
        @SerializedName("can_create_attendance") val canCreateAttendance: Boolean = false,
        @SerializedName("attendance_created_message") val attendanceCreatedMessage: String? = null
    )

    // id defaults to an empty string rather than null. Each date comes as a display text and a raw
    // value, and both are copied unchanged into the detail.
    data class ToolMovement(
        @SerializedName("id") val id: String = "",
        @SerializedName("can_confirm") val canConfirm: Boolean? = null,
        @SerializedName("datetime_confirmed_pretty") val datetimeConfirmedPretty: String? = null,
        @SerializedName("datetime_confirmed") val datetimeConfirmed: String? = null,
        @SerializedName("date_of_return_pretty") val dateOfReturnPretty: String? = null,
        @SerializedName("date_of_return") val dateOfReturn: String? = null
    )

    // The display and raw opening times are both kept and copied unchanged, as with
    // LastLockAttempt below.
    data class LockOpening(
        @SerializedName("person_opened") val personOpened: String? = null,
        @SerializedName("time_opened_pretty") val timeOpenedPretty: String? = null,
        @SerializedName("time_opened") val timeOpened: String? = null
    )

    data class LastLockAttempt(
        @SerializedName("person") val person: String? = null,
        @SerializedName("datetime_pretty") val datetimePretty: String? = null,
        @SerializedName("datetime") val datetime: String? = null
    )

    // needConfirm defaults to false when the key is missing inside a role_approval object that is
    // present.
    data class RoleApproval(
        @SerializedName("need_confirm") val needConfirm: Boolean = false,
        @SerializedName("person_role_id") val personRoleId: String? = null
    )

    // approved_person is read into ApiPlannedAbsence's ApprovedPerson type, and toModel converts
    // it using the server's base URL.
    data class PlannedAbsenceApproval(
        @SerializedName("approved_person") val approvedPerson: ApiPlannedAbsence.ApprovedInfo.ApprovedPerson? = null,
        @SerializedName("approved_datetime") val approvedDatetime: String? = null,
        @SerializedName("approved_note") val approvedNote: String? = null,
        @SerializedName("approved") val approved: Boolean? = null,
        @SerializedName("can_approve") val canApprove: Boolean = false,
        @SerializedName("record_id") val recordId: String? = null,
        @SerializedName("message") val message: String? = null
    ) {
        // Null strings become empty strings, while approved stays nullable and canApprove keeps
        // its default of false. approvedPerson gets server.baseUrl() as a string rather than the
        // ServerApi.
        fun toModel(server: ServerApi) = PlannedAbsenceApprovedInfo(
            approvedPerson = approvedPerson?.toApprovedPersonDetail(server.baseUrl()),
            approvedDatetime = approvedDatetime ?: "",
            approvedNote = approvedNote ?: "",
            approved = approved,
            canApprove = canApprove,
            recordId = recordId ?: "",
            message = message ?: ""
        )
    }

    /** The row of the events list; the grouped children are added later by the list. */
    fun toEventSummary(server: ServerApi) = EventItem(
        eventId,
        eventTypeName.orEmpty(),
        isTop,
        unitName.orEmpty(),
        severity,
        workplace?.name.orEmpty(),
        datetimePretty.orEmpty(),
        datetime?.takeIf { it.isNotBlank() }?.let { runCatching { it.toZonedDateTime() }.getOrNull() },
        message,
        arrayListOf<EventChildItem>(),
        myComment?.toEventComment(server),
        comments?.map { it.toEventComment(server) },
        !comments.isNullOrEmpty(),
        isSubscribing
    )

    // toEventSummary parses datetime into a ZonedDateTime, giving null rather than throwing for
    // blank or unparsable text. This mapper keeps the raw datetime string instead. Only
    // eventTypeName, unitName and the pretty date are turned from null into empty strings,
    // documents go through each ApiDocument's resolve with the same server, and each absent
    // section stays null in the detail.
    fun toEventModel(server: ServerApi) = EventDetail(
        id = eventId,
        eventTypeName = eventTypeName.orEmpty(),
        type = type,
        isTop = isTop,
        unitName = unitName.orEmpty(),
        severity = severity,
        workplaceId = workplace?.id,
        workplaceName = workplace?.name,
        prettyDateTime = datetimePretty.orEmpty(),
        dateTime = datetime,
        message = message,
        myComment = myComment?.toEventComment(server),
        comments = comments?.map { it.toEventComment(server) },
        isSubscribing = isSubscribing,
        datetimeResolved = datetimeResolved,
        datetimeResolvedPretty = datetimeResolvedPretty,
        alarmZoneName = alarmZoneName,
        cameraInfo = cameraInfo?.let { info ->
            EventDetail.CameraInfo(
                info.videos?.map { EventVisual(it.url?.withServer(server), it.thumb?.withServer(server)) },
                info.photos?.map { EventVisual(it.url?.withServer(server), it.thumb?.withServer(server)) },
                info.videoUrl?.withServer(server),
                info.alarmStart,
                info.alarmEnd,
                info.showCameraLink,
                info.cameraIdentifier
            )
        },
        documents = documents?.map { it.resolve(server) },
        attendanceAction = attendanceAction?.let {
            // Arguments are positional, so their order must match EventDetail.AttendanceAction's
            // constructor.
            EventDetail.AttendanceAction(it.message, it.canCreateAttendance, it.attendanceCreatedMessage)
        },
        toolMovement = toolMovement?.let {
            // Copied field for field and by position, so the order must match
            // EventDetail.ToolMovement's constructor.
            EventDetail.ToolMovement(
                it.id, it.canConfirm, it.datetimeConfirmedPretty, it.datetimeConfirmed,
                it.dateOfReturnPretty, it.dateOfReturn
            )
        },
        lockOpening = lockOpening?.let { EventDetail.LockOpening(it.personOpened, it.timeOpenedPretty, it.timeOpened) },
        lastLockAttempt = lastLockAttempt?.let { EventDetail.LastLockAttempt(it.person, it.datetimePretty, it.datetime) },
        roleApproval = roleApproval?.let { EventDetail.RoleApproval(it.needConfirm, it.personRoleId) },
        plannedAbsenceApproval = plannedAbsenceApproval?.toModel(server),
        subType = subType
    )
}

/** Relative media paths are prefixed with the server URL. */
private fun String.withServer(server: ServerApi) =
    if (isNotBlank() && !startsWith("http")) server.baseUrl() + this else this
