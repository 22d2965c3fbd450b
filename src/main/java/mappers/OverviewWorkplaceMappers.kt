package mappers

import app.api.dto.OverviewWorkplace
import app.overview.items.OverviewWorkplaceItem

fun OverviewWorkplace.toOverviewWorkplaceItem() = OverviewWorkplaceItem(
    id = id,
    name = name,
    place = place,
    topEvents = topEvents,
    guarded = guarded,
    partiallyGuarded = partiallyGuarded,
    canBeGuarded = canBeGuarded,
    hasChCell = hasChCell,
    isSynced = isSynced,
    hasEnabledDelivery = hasEnabledDelivery
)
