package app.workplace.vehicles2

/**
 * Group of workplace vehicles.
 * */
data class WorkplaceVehicleGroup(
    override val id: String,
    val label: String,
    val count: Int,
    val vehicles: List<WorkplaceVehicle>,
    var expanded: Boolean
) : IdentifiedItem(id)
