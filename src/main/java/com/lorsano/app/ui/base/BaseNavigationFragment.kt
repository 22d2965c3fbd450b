/*
 * Fragment base that resolves the activity's nav controller and navigates only from the
 * destination it declares through getNavigationId.
 */
package com.lorsano.app.ui.base

import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.navigation.findNavController
import com.lorsano.app.standalone.R
import common.AppFragment

abstract class BaseNavigationFragment : AppFragment() {

    val navController: NavController by lazy {
        requireActivity().findNavController(R.id.app_nav_host_fragment)
    }

    abstract fun getNavigationId(): Int

    fun navigateFromCurrent(directions: NavDirections) {
        // A null or different current destination silently skips the call, avoiding the exception
        // navigate throws for an action unknown to the current destination.
        if (getNavigationId() == navController.currentDestination?.id
        ) {
            navController.navigate(directions)
        }
    }
}
