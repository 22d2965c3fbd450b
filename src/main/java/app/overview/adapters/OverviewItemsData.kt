package app.overview.adapters

import app.overview.items.OverviewStatusItem

/**
 * Wrapper that carries the status items as a single value.
 */
data class OverviewItemsData(
    val items: List<OverviewStatusItem>
)
