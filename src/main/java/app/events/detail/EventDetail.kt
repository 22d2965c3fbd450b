package app.events.detail

import app.api.models.Document
import app.events.EventComment
import com.lorsano.app.services.events.model.ApiEventTypeIdentifier
import com.lorsano.app.services.events.model.SeverityIdentifier
import com.lorsano.app.services.events.model.StorageMovementSubtypes
import profile.api.PlannedAbsenceApprovedInfo

/**
 * Detail of the event.
 *
 * @property id Identifier of the event.
 * @property eventTypeName Name of the event type.
 * @property type Type of the event.
 * @property isTop Indicates whether the event is marked as top.
 * @property unitName Name of the unit associated with the event.
 * @property severity Severity of the event.
 * @property workplaceId Identifier of the workplace associated with the event.
 * @property workplaceName Name of the workplace associated with the event.
 * @property prettyDateTime Pretty text representation of date and time of the event.
 * @property dateTime Raw text representation of date and time of the event.
 * @property message Additional message associated with the event.
 * @property myComment Comment created by this user.
 * @property comments Comments of the event.
 * @property isSubscribing Indicates whether the currently logged-in user is subscribed to this event.
 * @property datetimeResolved Indicates whether the event was resolved (closed) - date time.
 * @property datetimeResolvedPretty Indicates whether the event was resolved (closed) - pretty date time.
 * @property alarmZoneName Name of the alarm zone associated with the event.
 * @property cameraInfo Information about the camera associated with the event.
 * @property documents Documents associated with the event.
 * @property attendanceAction Action to create an attendance.
 * @property toolMovement Movement of a tool.
 * @property lockOpening Information about the lock opening.
 * @property lastLockAttempt Information about the last lock attempt.
 * @property roleApproval Information about the role approval.
 * @property plannedAbsenceApproval Information about the planned absence approval.
 * @property subType Subtype of the storage movement.
 */
data class EventDetail(
    val id: String,
    val eventTypeName: String,
    val type: ApiEventTypeIdentifier?,
    var isTop: Boolean,
    val unitName: String,
    val severity: SeverityIdentifier?,
    val workplaceId: String?,
    val workplaceName: String?,
    val prettyDateTime: String,
    val dateTime: String?,
    val message: String?,
    val myComment: EventComment?,
    val comments: List<EventComment>?,
    val isSubscribing: Boolean,
    val datetimeResolved: String?,
    val datetimeResolvedPretty: String?,
    val alarmZoneName: String?,
    val cameraInfo: CameraInfo?,
    val documents: List<Document>?,
    val attendanceAction: AttendanceAction?,
    val toolMovement: ToolMovement?,
    val lockOpening: LockOpening?,
    val lastLockAttempt: LastLockAttempt?,
    val roleApproval: RoleApproval?,
    val plannedAbsenceApproval: PlannedAbsenceApprovedInfo?,
    val subType: StorageMovementSubtypes?
) {
    /**
     * Camera media for an alarm event. The video and photo lists may be null rather than empty,
     * and showCameraLink decides whether a camera link is offered, whatever cameraIdentifier
     * holds.
     */
    data class CameraInfo(
        val videos: List<EventVisual>?,
        val photos: List<EventVisual>?,
        val videoUrl: String?,
        val alarmStart: String?,
        val alarmEnd: String?,
        val showCameraLink: Boolean,
        val cameraIdentifier: Int?
    )

    /**
     * canCreateAttendance gates the action; attendanceCreatedMessage is the text for an attendance
     * that already exists.
     */
    data class AttendanceAction(
        val message: String?,
        val canCreateAttendance: Boolean,
        val attendanceCreatedMessage: String?,
    )

    /**
     * A tool movement awaiting or having received confirmation. canConfirm is nullable, so callers
     * must tell null apart from false rather than treating a missing value as a refusal.
     */
    data class ToolMovement(
        val id: String,
        val canConfirm: Boolean?,
        val datetimeConfirmedPretty: String?,
        val datetimeConfirmed: String?,
        val dateOfReturnPretty: String?,
        val dateOfReturn: String?,
    )

    /**
     * Opening details for a lock event. Every field is nullable, so the screen must handle a lock
     * event that carries no opening data; timeOpenedPretty is the display text and timeOpened the
     * raw value, following the same pretty/raw pairing as the outer class.
     */
    data class LockOpening(
        val personOpened: String?,
        val timeOpenedPretty: String?,
        val timeOpened: String?,
    )

    /**
     * Who tried the lock last and when. It is held apart from LockOpening, so one event can carry
     * an attempt without any opening, or both.
     */
    data class LastLockAttempt(
        val person: String?,
        val datetimePretty: String?,
        val datetime: String?,
    )

    /**
     * needConfirm is required, while personRoleId may be null even when confirmation is needed, so
     * any confirm action has to check it before use.
     */
    data class RoleApproval(
        val needConfirm: Boolean,
        val personRoleId: String?,
    )
}
