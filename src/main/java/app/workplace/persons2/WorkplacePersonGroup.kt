package app.workplace.persons2

/**
 * Group of workplace persons.
 * */
data class WorkplacePersonGroup(
    override val id: String,
    val name: String,
    var count: Int,
    var expanded: Boolean,
    val moveApproved: Boolean,
    val persons: MutableList<WorkplacePerson>
) : IdentifiedItem(id)
