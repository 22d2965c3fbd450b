/*
 * When called with true and the drawer holds any navigation types, resets the stored
 * bottom-navigation list to the optional default types as a comma-joined name string and refreshes
 * the view model's items with the same names.
 */
package com.lorsano.app.ui.app

import kotlin.jvm.internal.Lambda

class AppActivitySetListeners3(private val activity: AppActivity) : Lambda<Unit>(1),

        Function1<Boolean, Unit> {


    override fun invoke(p1: Boolean) {
        if (p1) {
            activity.viewModel.run {
                if (drawerNavigationTypes.isNotEmpty()) {//restore default navigation
                    val items = AppViewModel.OPTIONAL_NAVIGATION_TYPES
                    secureDataSource.bottomNavigationItems = items.joinToString(",") { item -> item.name }

                    updateNavigationItems(
                        drawerNavigationTypes,
                        items.map { item -> item.name })
                }
            }
        }
    }
}
