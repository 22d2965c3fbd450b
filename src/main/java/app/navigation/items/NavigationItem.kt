/*
 * Maps each NavigationType that has a branch in create to a NavigationItem. The item holds a
 * title, an optional short title, an icon, an optional drawer slot, a badge, and whether the item
 * can be replaced. create picks the entry with a when over the enum and throws NotImplementedError
 * for any other type. Items are immutable, so withBadge returns a copy with the badge set instead
 * of changing the instance.
 */
package app.navigation.items

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.lorsano.app.services.navigation.model.NavigationType
import com.lorsano.app.services.navigation.model.NavigationType.*
import com.lorsano.app.standalone.R
import com.lorsano.app.ui.app.AppActivity

/**
 * For every item that create builds, id is the enum constant's name, so HOME gives "HOME".
 * titleShortStringId, drawerPosition and badge default to null, and canBeReplaced defaults to
 * true. Within create, only HOME and MENU set canBeReplaced to false, and neither of them gets a
 * drawerPosition.
 */
data class NavigationItem(
    val id: String,
    @StringRes
    val titleStringId: Int,
    @DrawableRes
    val iconDrawableId: Int,
    @StringRes
    val titleShortStringId: Int? = null,
    val drawerPosition: Int? = null,
    val badge: String? = null,
    val canBeReplaced: Boolean = true,
) {

    /**
     * copy keeps every other property, so the result equals the original except for badge. Passing
     * the badge the item already has yields an equal item.
     */
    fun withBadge(badge: String): NavigationItem {
        return copy(badge = badge)
    }

    companion object {
        /**
         * Any NavigationType constant without a branch here reaches the else case and throws. A
         * new constant therefore needs its own branch before create is called with it.
         */
        fun create(item: NavigationType): NavigationItem {
            return when (item) {
                // HOME and MENU are fixed entries: canBeReplaced is false and drawerPosition stays
                // null, so neither has a drawer slot.
                HOME -> {
                    NavigationItem(
                        id = item.name,
                        titleStringId = R.string.app_tab_item_overview,
                        iconDrawableId = R.drawable.ic_house_1,
                        canBeReplaced = false
                    )
                }

                // Entries backed by the drawer take drawerPosition from the id of an
                // AppActivity.DrawerItemPosition constant. That constant usually has the same name
                // as the navigation type.
                EVENTS -> {
                    NavigationItem(
                        id = item.name,
                        titleStringId = R.string.app_tab_item_events,
                        iconDrawableId = R.drawable.ic_icon_alarm_bell,
                        drawerPosition = AppActivity.DrawerItemPosition.EVENTS.id
                    )
                }

                TOOLS -> {
                    NavigationItem(
                        id = item.name,
                        titleStringId = R.string.app_tab_item_tools,
                        iconDrawableId = R.drawable.ic_tool,
                        drawerPosition = AppActivity.DrawerItemPosition.TOOLS.id
                    )
                }

                PROFILE -> {
                    NavigationItem(
                        id = item.name,
                        titleStringId = R.string.app_tab_item_profile,
                        iconDrawableId = R.drawable.ic_single_neutral,
                        drawerPosition = AppActivity.DrawerItemPosition.PROFILE.id
                    )
                }

                MENU -> {
                    NavigationItem(
                        id = item.name,
                        titleStringId = R.string.app_tab_item_menu,
                        iconDrawableId = R.drawable.ic_navigation_menu_3,
                        canBeReplaced = false
                    )
                }

                // Only some entries set titleShortStringId as an alternative short label. The rest
                // leave it null, alongside the required titleStringId.
                VEHICLES_TRIPS -> {
                    NavigationItem(
                        id = item.name,
                        titleStringId = R.string.drawer_item_vehicles_trips,
                        titleShortStringId = R.string.drawer_item_vehicles_trips_short,
                        iconDrawableId = R.drawable.ic_trips,
                        drawerPosition = AppActivity.DrawerItemPosition.VEHICLES_TRIPS.id
                    )
                }

                PERSONS -> {
                    NavigationItem(
                        id = item.name,
                        titleStringId = R.string.drawer_item_persons,
                        iconDrawableId = R.drawable.ic_multiple_users_1,
                        drawerPosition = AppActivity.DrawerItemPosition.PERSONS.id
                    )
                }

                VEHICLES_EXPENSES -> {
                    NavigationItem(
                        id = item.name,
                        titleStringId = R.string.drawer_item_vehicles_expenses,
                        titleShortStringId = R.string.drawer_item_vehicles_expenses_short,
                        iconDrawableId = R.drawable.ic_gas_load,
                        drawerPosition = AppActivity.DrawerItemPosition.VEHICLES_EXPENSES.id,
                    )
                }

                VEHICLES -> {
                    NavigationItem(
                        id = item.name,
                        titleStringId = R.string.drawer_item_vehicles,
                        titleShortStringId = R.string.drawer_item_vehicles_short,
                        iconDrawableId = R.drawable.ic_drawer_car,
                        drawerPosition = AppActivity.DrawerItemPosition.VEHICLES.id,
                    )
                }

                FOOD -> {
                    NavigationItem(
                        id = item.name,
                        titleStringId = R.string.drawer_item_food,
                        iconDrawableId = R.drawable.ic_food,
                        drawerPosition = AppActivity.DrawerItemPosition.FOOD.id
                    )
                }

                // MAP takes its title from central_map_menu_title rather than from a drawer_item_
                // string like its neighbours.
                MAP -> {
                    NavigationItem(
                        id = item.name,
                        titleStringId = R.string.central_map_menu_title,
                        iconDrawableId = R.drawable.ic_map,
                        drawerPosition = AppActivity.DrawerItemPosition.MAP.id
                    )
                }

                // FUEL_STATIONS is tied to DrawerItemPosition.GAS_STATIONS, so here the two enum
                // names do not match.
                FUEL_STATIONS -> {
                    NavigationItem(
                        id = item.name,
                        titleStringId = R.string.drawer_item_gas_stations,
                        titleShortStringId = R.string.drawer_item_gas_stations_short,
                        iconDrawableId = R.drawable.ic_gas_load,
                        drawerPosition = AppActivity.DrawerItemPosition.GAS_STATIONS.id,
                    )
                }

                SECURITY_TOURS -> {
                    NavigationItem(
                        id = item.name,
                        titleStringId = R.string.drawer_item_security_tours,
                        titleShortStringId = R.string.drawer_item_security_tours_short,
                        iconDrawableId = R.drawable.ic_license_plates_permits_icon,
                        drawerPosition = AppActivity.DrawerItemPosition.SECURITY_TOURS.id
                    )
                }

                DOCUMENTS -> {
                    NavigationItem(
                        id = item.name,
                        titleStringId = R.string.drawer_item_documents,
                        titleShortStringId = R.string.drawer_item_documents_short,
                        iconDrawableId = R.drawable.ic_documents,
                        drawerPosition = AppActivity.DrawerItemPosition.DOCUMENTS.id
                    )
                }

                ENERGETICS -> {
                    NavigationItem(
                        id = item.name,
                        titleStringId = R.string.drawer_item_energetics,
                        titleShortStringId = R.string.drawer_item_energetics,
                        iconDrawableId = R.drawable.ic_energetics,
                        drawerPosition = AppActivity.DrawerItemPosition.ENERGETICS.id,
                    )
                }

                else -> {
                    // Reached for every NavigationType without a branch above. The message embeds
                    // the item, for example "<item> not implemented".
                    throw NotImplementedError("$item not implemented")
                }
            }
        }
    }
}
