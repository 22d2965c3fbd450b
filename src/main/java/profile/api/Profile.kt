/*
 * Models a profile as a tree of immutable data classes: current attendance, attendance days, an
 * OHS protocol, item counts, the latest restaurant and the person. The top-level fields default to
 * empty strings or null, so a Profile can be built with only the sections that are known. Callers
 * must null-check each section.
 */
package profile.api

import com.lorsano.app.services.profile.model.ActualAttendanceAction
import com.lorsano.app.services.profile.model.ProfileAttendanceOptionIcon

data class Profile(
    val id: String = "",
    val qrCode: String = "",
    val actualAttendance: ActualAttendance? = null,
    val attendance: Attendance? = null,
    val ohsProtocol: OhsProtocol? = null,
    val actualItems: ActualItems? = null,
    val latestRestaurant: LatestRestaurant? = null,
    val person: Person? = null
) {
    /**
     * Unlike the other sections, it has no defaults, so every field must be given. Only the icon
     * and the parameters list are non-null.
     */
    data class ActualAttendance(
        val shiftId: String?,
        val description: String?,
        val icon: ProfileAttendanceOptionIcon,
        val parameters: List<Parameter>
    ) {
        data class Parameter(
            val text: String?,
            val action: Action?
        ) {
            /**
             * Pairs an optional value with an optional ActualAttendanceAction identifier.
             */
            data class Action(
                val value: String?,
                val identifier: ActualAttendanceAction?
            )
        }
    }

    data class Attendance(
        val data: List<Data> = emptyList()
    ) {
        /**
         * The day labels and isInvalid are required, while the time totals and shift fields may be
         * null.
         */
        data class Data(
            val totalTimeOut: Double?,
            val dayPretty: String,
            val day: String,
            val totalTime: Double?,
            val shiftId: String?,
            val typeShift: String?,
            val isInvalid: Boolean
        )
    }

    /**
     * Every field defaults to an empty string or false, so a missing value looks the same as an
     * empty one.
     */
    data class OhsProtocol(
        val id: String = "",
        val documentId: String = "",
        val dataCreated: String = "",
        val documentName: String = "",
        val personId: String = "",
        val personName: String = "",
        val constructionRestriction: String = "",
        val manual: Boolean = false,
        val personCreatedId: String = "",
        val personCreatedName: String = "",
        val manualFileUrl: String = "",
        val exportUrl: String = ""
    )

    data class ActualItems(
        val mobileUrl: String = "",
        val itemsToConfirmCount: Int = 0,
        val desktopUrl: String = "",
        val itemsCount: Int = 0
    )

    data class LatestRestaurant(
        val id: String = "",
        val name: String = "",
        val place: String = "",
        val mobileUrl: String = "",
        val desktopUrl: String = "",
        val workplaceId: String = ""
    )

    data class Person(
        val id: String = "",
        val fullName: String = "",
        val roles: String = "",
        val personPhoto: String = "",
        val company: String = "",
        val position: String = ""
    )
}
