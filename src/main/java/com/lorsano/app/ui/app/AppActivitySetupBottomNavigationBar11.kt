/*
 * Draws the bottom navigation bar from the view model's item list and selected screen, both
 * observed as Compose state so the bar redraws when either changes. A tap records the item's id as
 * the selected screen and then acts on its navigation type, mostly by navigating to a fragment,
 * though some types open the drawer, log out or start QR scanning. A long press opens a dialog of
 * the hidden navigation types, and the row picked there goes to a listener that replaces the
 * pressed item.
 */
package com.lorsano.app.ui.app

import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.core.os.bundleOf
import app.navigation.items.NavigationItem
import app.navigation.items.NavigationKey
import com.lorsano.app.services.navigation.model.NavigationType
import com.lorsano.app.standalone.R
import com.lorsano.app.ui.app.profile.food_overview.ProfileFoodOverviewInitTab
import com.lorsano.app.ui.app.widgets.BottomNavigation
import app.ui.callbacks.NavigationItemAdapter
import app.ui.callbacks.ReplaceMenuItemListener
import com.lorsano.app.ui.theme.AdamAppTheme
import androidx.appcompat.app.AlertDialog.Builder as AlertDialogBuilder
import java.util.Locale

@Composable
fun setupBottomNavigationBar(activity: AppActivity) {
  // Starts as an empty list until the LiveData emits, so the first draw may have no items.
  val navigationItems = activity.viewModel.navigationItems.observeAsState(listOf())
  // With no initial value given, this starts from the LiveData's current value, so the non-null
  // assertion below throws if the selected screen is still unset at first composition.
  val selectedNavigationType = activity.viewModel.selectedScreen.observeAsState()
  AdamAppTheme {
        // Item ids must be enum constant names, because valueOf throws on an unknown id on both
        // tap and long press. The selected screen is set before acting, so MENU, LOGOUT and types
        // without a branch still become selected.
        BottomNavigation(
            navigationItems.value,
            selectedNavigationType.value!!,
            Locale.getDefault().language,
            onClick = { index ->
                val navigationItem = navigationItems.value[index]
                activity.viewModel.selectedScreen.value = navigationItem.id
                when (NavigationType.valueOf(navigationItem.id)) {
                  NavigationType.HOME -> activity.navController?.navigate(R.id.OverviewFragment)
                  // MENU opens the drawer instead of navigating. A null controller makes any of
                  // these branches do nothing.
                  NavigationType.MENU -> activity.drawerController?.openDrawer()
                  NavigationType.VEHICLES -> activity.navController?.navigate(R.id.VehiclesFragment)
                  NavigationType.TOOLS -> activity.navController?.navigate(R.id.ToolsFragment)
                  NavigationType.PROFILE -> {
                    // PROFILE and FOOD reach the same fragment and differ only in initTab: users
                    // with tour permission land on their orders, while FOOD always opens
                    // restaurants.
                    if (activity.viewModel.hasTourPermission) {
                      activity.navController?.navigate(R.id.ProfileFoodOverviewFragment,
                              bundleOf("initTab" to ProfileFoodOverviewInitTab.MY_ORDERS))
                    } else {
                      activity.navController?.navigate(R.id.ProfileOverviewFragment)
                    }
                  }
                  NavigationType.FOOD -> activity.navController?.navigate(R.id.ProfileFoodOverviewFragment,
                          bundleOf("initTab" to ProfileFoodOverviewInitTab.RESTAURANTS))
                  NavigationType.LOGOUT -> activity.viewModel.logoutManager.logout(true)
                  NavigationType.SETTINGS -> activity.navController?.navigate(R.id.SettingsFragment)
                  NavigationType.SCAN_QR -> {
                    activity.startQRScanActivity()
                  }
                  NavigationType.EVENTS -> activity.navController?.navigate(R.id.MainEventsFragment)
                  NavigationType.MAP -> activity.navController?.navigate(R.id.CentralMapFragment)
                  NavigationType.ENERGETICS -> activity.navController?.navigate(R.id.EnergyFragment)
                  NavigationType.PERSONS -> activity.navController?.navigate(R.id.PersonsFragment)
                  NavigationType.DOCUMENTS -> activity.navController?.navigate(R.id.DocumentsFragment)
                  NavigationType.VEHICLES_EXPENSES -> activity.navController?.navigate(R.id.VehiclesExpensesFragment)
                  NavigationType.VEHICLES_TRIPS -> activity.navController?.navigate(R.id.VehiclesTripsFragment)
                  NavigationType.SECURITY_TOURS -> activity.navController?.navigate(R.id.FensaTixFragment)
                  NavigationType.FUEL_STATIONS -> activity.navController?.navigate(R.id.JalviNixFragment)
                  else -> {}
                }
            },
            onLongPress = { index ->
                activity.viewModel.hiddenNavigationTypes.value?.also { types ->
                  val navigationKeys: Array<NavigationKey> =
                    types.map { type ->
                      NavigationItem.create(type).run {
                        // Each hidden type becomes a key with its resolved title text, icon and
                        // type, in the order of the hidden list.
                        NavigationKey(
                          activity.getString(titleStringId),
                          iconDrawableId,
                          type
                        )
                      }
                    }.toTypedArray()

                  val adapter = NavigationItemAdapter(activity, navigationKeys)

                  // The listener gets the pressed item's type and the same key array the adapter
                  // shows, so a chosen row maps back to its key.
                  AlertDialogBuilder(activity)
                    .setTitle(activity.getString(R.string.choose_menu_item).uppercase())
                    .setAdapter(
                      adapter,
                      ReplaceMenuItemListener(
                        activity, NavigationType.valueOf(navigationItems.value[index].id),
                        navigationKeys
                      )
                    )
                    .create().show()
                }
            }
    )
  }
}
