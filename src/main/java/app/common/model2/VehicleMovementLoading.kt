package app.common.model2

/** The trailing row shown while another page of movements can be loaded. */
data class VehicleMovementLoading(
    override val id: String
) : ItemWithId(id)
