/*
 * Approval details for a planned absence, where every field has a default, so an empty instance
 * needs no arguments.
 */
package profile.api

data class PlannedAbsenceApprovedInfo(
    val approvedPerson: ApprovedPersonDetails? = null,
    val approvedDatetime: String = "",
    val approvedNote: String = "",
    val approved: Boolean? = null,
    val canApprove: Boolean = false,
    val recordId: String = "",
    val message: String = ""
) {
    /**
     * Every approver field defaults to "".
     */
    data class ApprovedPersonDetails(
        val id: String = "",
        val fullName: String = "",
        val personPhoto: String = "",
        val firstName: String = "",
        val lastName: String = "",
        val email: String = "",
        val phoneNumber: String = ""
    )
}
