package app.common.model2

/** The day heading above that day's movements. */
data class VehicleMovementHeader(
    override val id: String,
    val title: String
) : ItemWithId(id)
