/*
 * Clears AppActivity.qrScanPending whenever a is called, which undoes the true that
 * ToolOrVehicleNavigator sets after it navigates.
 */
package app.ui.callbacks

import androidx.navigation.NavController
import androidx.navigation.n_2
import com.lorsano.app.ui.app.AppActivity

class NavigationLockReleaser(private val activity: AppActivity) :
    NavController.b_2 {
    override fun a(controller: NavController, destination: n_2) {
        // The controller and destination are ignored, so every call clears the flag.
        activity.qrScanPending = false
    }
}
