/*
 * Handles clicks on the settings screen, choosing behavior by action code: 0 saves the
 * favorite-workplace switch state, and any other code resets the bottom navigation to every
 * optional type.
 */
package com.lorsano.app.ui.app.settings

import android.view.View
import com.lorsano.app.ui.app.AppViewModel

class SettingsClickListener(private val fragment: SettingsFragment, private val action: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (action) {
            0 -> {
                // A switch toggles before its click listener runs, so isChecked already holds the
                // new state.
                fragment.viewModel.secureDataSource.setShowCompleted(fragment.binding!!.favoriteWorkplaceSwitch.isChecked)
            }
            else -> {
                // Resets the navigation to its default set of types
                fragment.viewModel.secureDataSource.bottomNavigationItems = AppViewModel.OPTIONAL_NAVIGATION_TYPES.joinToString(separator = ",", transform = SettingsViewModelNavigationName)

                (fragment.sharedUserViewModel).updateNavigationState(AppViewModel.OPTIONAL_NAVIGATION_TYPES.joinToString(separator = ",", transform = SettingsListenersNavigationName))
            }
        }
    }
}
