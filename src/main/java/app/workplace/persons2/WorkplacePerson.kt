package app.workplace.persons2

/**
 * Person of a workplace.
 * */
data class WorkplacePerson(
    override val id: String,
    val firstName: String,
    val lastName: String,
    val mobile: String?,
    val constructionRole: String,
    val constructionPersonRoleId: String,
    val company: String?,
    val photo: String?,
    val latestArrival: String?,
    val attendanceArrival: Boolean,
    val blocked: Boolean,
    var showApproveButton: Boolean
) : IdentifiedItem(id)
