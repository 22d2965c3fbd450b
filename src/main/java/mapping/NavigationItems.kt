package mapping

import app.navigation.items.NavigationItem
import com.lorsano.app.services.navigation.model.NavigationType

/**
 * Builds the bottom-bar items for [types] in their order; the EVENTS item shows
 * [eventsBadgeCount] as its badge when it is above 0.
 */
fun toNavigationItems(eventsBadgeCount: Long, types: List<NavigationType>): List<NavigationItem> =
    types.map {
        val item = NavigationItem.create(it)
        if (it == NavigationType.EVENTS && eventsBadgeCount > 0) item.withBadge("$eventsBadgeCount") else item
    }
