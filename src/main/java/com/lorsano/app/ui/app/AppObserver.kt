/*
 * Runs a screen-specific reaction each time the observed value changes, with the integer type
 * choosing the branch and target holding the screen. The emitted value itself is never read. Each
 * branch casts target to one screen class, so a type and target that don't match throw a
 * ClassCastException when the first change arrives.
 */
package com.lorsano.app.ui.app

import androidx.activity.j_2
import androidx.lifecycle.Observer
import com.lorsano.app.standalone.R
import com.lorsano.app.ui.app.person.tools.MelmeLorFragment
import com.lorsano.app.ui.app.profile.attendance.ProfileAttendanceFragment
import com.lorsano.app.ui.app.profile.food_overview.ProfileFoodOverviewFragment
import com.lorsano.app.ui.app.profile.overview.ProfileOverviewFragment
import com.lorsano.app.ui.app.vehicle.vehicle_records_duties.VehicleJallaTroFragment
import com.lorsano.app.ui.app.workplace_detail.subscriptions.WorkplaceSubscriptionsFragment
import com.lorsano.app.ui.forgotten_password.ForgottenPasswordActivity
import com.google.android.material.textfield.TextInputLayout

// Shared observer; [type] selects which screen reacts and how.
class AppObserver(
    private val type: Int,
    private val target: Any
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        // Types 0 to 6 each map to one screen; every other value, including negatives, falls
        // through to the forgotten-password branch.
        when (type) {
            0 -> {
                val activity = target as AppActivity
                // The changelog dialog opens only when the activity reports it should be shown, so
                // an emission can do nothing here.
                if (activity.shouldShowChangelog()) {
                    activity.openChangelogDialog()
                }
            }
            1 -> {
                val fragment = target as MelmeLorFragment
                // Passes the success string resource to j_2.Z0 before reloading, so this happens
                // again on every emission.
                j_2.Z0(fragment.requireContext(), R.string.tools_dialog_new_movement_created_successfully)
                fragment.viewModel.loadData()
            }
            2 -> (target as ProfileAttendanceFragment).viewModel.refresh()
            3 -> (target as ProfileFoodOverviewFragment).viewModel.refresh()
            4 -> (target as ProfileOverviewFragment).viewModel.refresh()
            5 -> (target as VehicleJallaTroFragment).onDataRefresh()
            6 -> (target as WorkplaceSubscriptionsFragment).viewModel.loadSubscriptions()
            else -> {
                // The input layout's error text is set before loading is hidden.
                val activity = target as ForgottenPasswordActivity
                (activity.binding.inputLayout as TextInputLayout).error =
                    activity.getString(R.string.error_invalid_login_name)
                activity.hideLoading()
            }
        }
    }
}
