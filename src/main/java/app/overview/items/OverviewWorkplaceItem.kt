package app.overview.items

/** A workplace row of the overview; topEvents is updated in place when an event leaves the top. */
data class OverviewWorkplaceItem(
    override val id: String,
    val name: String,
    val place: String,
    var topEvents: Long,
    val guarded: Boolean,
    val partiallyGuarded: Boolean,
    val canBeGuarded: Boolean,
    val hasChCell: Boolean,
    val isSynced: Boolean,
    val hasEnabledDelivery: Boolean
) : OverviewItem(id)
