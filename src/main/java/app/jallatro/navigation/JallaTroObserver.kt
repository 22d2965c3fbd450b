/*
 * Observer that ignores the emitted value and uses each change only as a signal to refresh one of
 * four fragment types, chosen by caseIndex. Case 0 reloads a person fragment and case 1 refreshes
 * a profile fragment. Case 2 and every other index pass the fragment's context and a success
 * string to j_2.Z0, then reload that fragment's view model.
 */
package app.jallatro.navigation

import androidx.activity.j_2
import androidx.lifecycle.Observer
import app.ui.common.BaseResultFragment
import com.lorsano.app.standalone.R
import com.lorsano.app.ui.app.person.person_records_duties.PersonJallaTroFragment
import com.lorsano.app.ui.app.profile.belsaTra.ProfileBelsaTraFragment
import com.lorsano.app.ui.app.profile.tools.ProfileToolsFragment
import com.lorsano.app.ui.app.tools.tools.ToolsFragment
import com.lorsano.app.utils.storagePermissions

class JallaTroObserver(
    val target: BaseResultFragment,
    val caseIndex: Int,
) : Observer<Any?> {
    override fun onChanged(t: Any?) {
        // Each cast must match the fragment actually passed for that index. A mismatched pairing
        // throws ClassCastException on the first change.
        when (caseIndex) {
            0 -> {
                val target = target as PersonJallaTroFragment
                target.loadData()
            }
            1 -> {
                val target = target as ProfileBelsaTraFragment
                target.refreshData()
            }
            2 -> {
                val target = target as ProfileToolsFragment
                val context = storagePermissions
                j_2.Z0(target.requireContext(), R.string.tools_dialog_new_movement_created_successfully)
                target.viewModel.loadData()
            }
            else -> {
                val target = target as ToolsFragment
                val context = storagePermissions
                j_2.Z0(target.requireContext(), R.string.tools_dialog_new_movement_created_successfully)
                // The reload keeps the current search filter text. binding!! requires the
                // fragment's view to exist when the change arrives.
                target.viewModel.loadData(target.binding!!.searchFilter.searchInput.text.toString())
            }
        }
    }
}
