package app.meal.options

import android.app.Dialog
import android.view.View
import api.lock.LockTimeSettings
// OUT: import com.lorsano.app.ui.actions.ActionHolder
import com.lorsano.app.ui.app.workplace_detail.license_plate_permits.LicensePlatePermitsFragment
import com.lorsano.app.ui.app.workplace_detail.license_plate_permits.add_license_plate_permit.AddLicensePlatePermitBottomFragment
import app.workplace.lock.LockSwitchDelegate
// OUT: import com.lorsano.app.ui.app.workplace_detail.locks_overview.ToggleHolder
import com.lorsano.app.ui.app.workplace_detail.locks_overview.lock_time_settings_bottom_fragment.LockTimeSettingsBottomFragment
import cg.ActionToFullScreenVideoActivity
import com.lorsano.app.ui.app.workplace_detail.records.RecordsFragment
import com.lorsano.app.ui.app.workplace_detail.subscriptions.subscription_detail.SubscriptionDetailBottomFragment
import com.lorsano.app.ui.app.workplace_detail.subscriptions.subscription_parameters.MultipleSectionType
import com.lorsano.app.ui.app.workplace_detail.subscriptions.subscription_parameters.SubscriptionParametersBottomFragment
import com.lorsano.app.ui.app.workplace_detail.workplace_overview.workplace_overview_locks_row.LockButtonAndSwitchView
import com.lorsano.app.ui.change_password.ChangePasswordActivity
import app.changelog.ChangelogFragment
import androidx.navigation.fragment.findNavController
import session.SessionHelper
import sections.SectionAdapterFactory
// OUT: import com.lorsano.app.ui.selection.SelectableRow
import app.workplace.widgets.VehiclesHolder
import com.lorsano.app.utils.SectionType
import workplace.ActionToAddNewLicensePlateBottomFragment

/**
 * Click listener shared by several screens; [type] selects the action performed on [target].
 */
class ClickHandler(
    val type: Int,
    val target: Any,
) : View.OnClickListener {

    /**
     * type picks both the cast applied to target and the action; a target of the wrong class for
     * its type throws ClassCastException on the first click.
     */
    override fun onClick(view: View) {
        when (type) {
            0 -> {
                val item = target as MealServingOptionItem
                val option = item.option
                option.checked = true
                item.onSelected(item.meal, option)
            }
            1 -> {
                val fragment = target as LicensePlatePermitsFragment
                val args = fragment.args
                fragment.navigateFromCurrent(ActionToAddNewLicensePlateBottomFragment(args.workplaceId))
            }
            2 -> {
                val fragment = target as AddLicensePlatePermitBottomFragment
                fragment.showDateTimeToDialog()
            }
            3 -> {
                val fragment = target as LockTimeSettingsBottomFragment
                fragment.addNewTimeSettingsRow(LockTimeSettings.Setting(0))
            }
            4 -> {
                // OUT: com.lorsano.app.ui.actions.ActionHolder exists nowhere
                // val holder = target as ActionHolder
                // holder.onAction()
            }
            5 -> {
                // OUT: another version of RecordsFragment (viewModel.cameraRecord, binding.player, restorePlayback, savedPosition exist nowhere; FullScreenVideoActivity exists nowhere)
                // val fragment = target as RecordsFragment
                // // With no camera record loaded the click does nothing, and neither the navigation
                // // nor the playback flags are touched.
                // val record = fragment.viewModel.cameraRecord.value ?: return
                // // The player position is copied into the record before navigating, so the
                // // full-screen activity can start from the same point.
                // record.currentPosition = fragment.binding!!.player.currentPosition
                // fragment.navigateFromCurrent(ActionToFullScreenVideoActivity(record))
                // // These flags are set after navigation is requested so the fragment resumes
                // // playback at the position handed to the activity when it returns.
                // fragment.restorePlayback = true
                // fragment.savedPosition = record.currentPosition
            }
            6 -> {
                // OUT: SubscriptionDetailBottomFragment.handleClick exists nowhere
                // SubscriptionDetailBottomFragment.handleClick(target as SubscriptionDetailBottomFragment)
            }
            7 -> {
                // OUT: another version of SubscriptionParametersBottomFragment (binding.sectionsContainer, sections, showSections exist nowhere)
                // val fragment = target as SubscriptionParametersBottomFragment
                // val b = fragment.binding!!
                // // Views and the sections list are cleared together, so that showSections rebuilds
                // // from empty and does not append duplicates.
                // b.sectionsContainer.removeAllViews()
                // fragment.sections.clear()
                // fragment.showSections(MultipleSectionType.SECOND)
            }
            8 -> {
                // OUT: locks_overview.ToggleHolder exists nowhere
                // val holder = target as ToggleHolder
                // holder.onToggle()
            }
            9 -> {
                val switchView = target as LockButtonAndSwitchView
                val cb = switchView.onGateSettingsClick
                // A null callback makes the click a no-op rather than an error.
                if (cb != null) {
                    cb.invoke(switchView.lockDetail)
                }
            }
            10 -> {
                val delegate = target as LockSwitchDelegate
                val cb = delegate.onExpandClick
                if (cb != null) {
                    // Only the row id is passed, not the row itself.
                    cb.invoke(delegate.lockDetail.id)
                }
            }
            11 -> {
                // OUT: com.lorsano.app.ui.selection.SelectableRow exists nowhere
                // val row = target as SelectableRow
                // row.onSelected(row.item.id)
            }
            12 -> {
                val factory = target as SectionAdapterFactory
                factory.onSectionClick(SectionType.TAGS)
            }
            13 -> {
                val holder = target as VehiclesHolder
                holder.onClickListener()
            }
            14 -> {
                val activity = target as ChangePasswordActivity
                activity.attemptChangePassword()
            }
            15 -> {
                val dialog = target as Dialog
                dialog.dismiss()
            }
            16 -> {
                val fragment = target as ChangelogFragment
                fragment.findNavController().popBackStack()
            }
            else -> {
                // Any type outside 0..16 must carry a no-argument function as target;
                // SessionHelper.notifyClick runs only after that callback returns, and is skipped
                // if it throws.
                val callback = target as Function0<*>
                callback.invoke()
                SessionHelper.onUserClick()
            }
        }
    }
}
