package profile.api

import app.ids.IdHolder

/**
 * Models a planned absence with nested approval and approver records; id is overridden and also
 * passed to IdHolder.
 */
data class MyPlannedAbsence(
    override val id: String,
    val dateFrom: String,
    val dateTo: String?,
    val typeAbsence: String?,
    val note: String?,
    val approvedInfo: ApprovedInfo?
) : IdHolder(id) {

    /**
     * Unlike PlannedAbsenceApprovedInfo, approvedPerson here is non-null and approved is a plain
     * Boolean.
     */
    data class ApprovedInfo(
        val approvedPerson: ApprovedPerson,
        val approvedDatetime: String?,
        val approvedNote: String?,
        val approved: Boolean
    )

    data class ApprovedPerson(
        val id: String,
        val fullName: String?,
        val personPhoto: String?,
        val firstName: String?,
        val lastName: String?,
        val email: String?,
        val phoneNumber: String?
    )
}
