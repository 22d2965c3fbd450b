/*
 * Observer whose `onChanged` uses the fixed `id` to choose a screen type, casts the held object to
 * it and refreshes it. Ids 0–2 reload a profile header, 3 shows a toast and then reloads, and 4–6
 * reload data. Id 7 clears the email field error, and every other id leaves `LoginActivity` for
 * `AppActivity`. The object must be of the type its id expects, or the cast throws
 * `ClassCastException`. Only id 7 looks at the emitted value.
 */
package app.navigation.actions

import androidx.lifecycle.Observer
import com.lorsano.app.standalone.R
import com.lorsano.app.ui.app.AppActivity
import com.lorsano.app.ui.app.profile.contacts.ProfileContactsFragment
import com.lorsano.app.ui.app.profile.belsaTra.ProfileBelsaTraFragment
import com.lorsano.app.ui.app.profile.qr.ProfileQrFragment
import com.lorsano.app.ui.app.tools.tool_detail.ToolDetailFragment
import com.lorsano.app.ui.app.tools.tool_records_duties.ToolJallaTroFragment
import com.lorsano.app.ui.app.vehicle.vehicle_expenses.VehicleExpensesFragment
import com.lorsano.app.ui.app.workplace_detail.tools.WorkplaceToolsFragment
import com.lorsano.app.ui.forgotten_password.ForgottenPasswordActivity
import com.lorsano.app.ui.login.LoginActivity
import com.lorsano.app.utils.showToast
import com.lorsano.app.utils.startActivityAndFinish

// Runs the observer action selected by id on the given fragment or activity.
class FragmentActionRunner(private val id: Int, private val fragment: Any) : Observer<Any?> {
    override fun onChanged(t: Any?) {
        when (id) {
            0 -> {
                (fragment as ProfileContactsFragment).viewModel.loadProfileHeader()
            }
            1 -> {
                (fragment as ProfileBelsaTraFragment).belsaTraViewModel.loadProfileHeader()
            }
            2 -> {
                (fragment as ProfileQrFragment).viewModel.loadProfileHeader()
            }
            3 -> {
                (fragment as ToolDetailFragment).run {
                    requireActivity().showToast(R.string.tools_dialog_new_movement_created_successfully)
                    loadData()
                }
            }
            4 -> {
                (fragment as ToolJallaTroFragment).loadData()
            }
            5 -> {
                (fragment as VehicleExpensesFragment).loadData()
            }
            6 -> {
                (fragment as WorkplaceToolsFragment).loadData()
            }
            7 -> {
                // This bare cast smart-casts `fragment`, so `binding` can be reached below.
                fragment as ForgottenPasswordActivity
                (t as Unit)
                fragment.binding.emailInputLayout.apply {
                    error = null
                    isErrorEnabled = false
                }
            }
            else -> {
                // Any id not listed above ends here, so `fragment` must be a `LoginActivity`.
                fragment as LoginActivity
                fragment.startActivityAndFinish(AppActivity::class)
            }
        }
    }
}
