/*
 * Holds the list of overview items; as a data class, two instances are equal when their lists are
 * equal.
 */
package app.overview.adapters

import app.overview.items.OverviewItem

data class OverviewItemsData(
    val items: List<OverviewItem>
)
