/*
 * Sends a single click to one of many screens or views, chosen by an integer action id fixed at
 * construction, while target holds the object that action runs on. onClick casts target to the
 * type the chosen action expects and then calls into it, so each id must be paired with a target
 * of the matching type or the cast throws ClassCastException. Several actions only forward
 * lockDetail to an optional onTimeSettingsClick callback. Others dismiss a sheet, navigate, finish
 * an activity or start biometric login.
 */
package app.workplace

import android.view.View
import com.lorsano.app.ui.app.workplace_detail.license_plate_permits.add_license_plate_permit.AddLicensePlatePermitBottomFragment
import com.lorsano.app.ui.app.workplace_detail.records_duties.WorkplaceJallaTroFragment
import com.lorsano.app.ui.app.workplace_detail.subscriptions.WorkplaceSubscriptionsFragment
import com.lorsano.app.ui.app.workplace_detail.subscriptions.subscription_parameters.MultipleSectionType
import com.lorsano.app.ui.app.workplace_detail.subscriptions.subscription_parameters.SubscriptionParametersBottomFragment
import com.lorsano.app.ui.app.workplace_detail.workplace_overview.workplace_overview_locks_row.LockButtonView
import com.lorsano.app.ui.app.workplace_detail.workplace_overview.workplace_overview_locks_row.LockKuhnGateView
import android.app.Activity
import com.lorsano.app.ui.login.LoginActivity
import com.lorsano.app.ui.login.PinBottomSheetFragment
import com.lorsano.app.utils.SectionType
import app.ui.common.DisplayAllViewHolder
import app.workplace.lock.LockSwitchDelegate
import app.ui.navigation.ActionJallaTroFragmentToJallaTroDetailBottomFragment as RecordsDutiesDirections
import sections.SectionAdapterFactory
import app.workplace.widgets.LocationWidgetDelegate
import app.vehicle.Workplace

/**
 * Handles click actions for various UI components.
 * Each action type executes specific behavior based on the action ID and target object.
 */
class ActionClickListener(
    val actionId: Int,
    val target: Any
) : View.OnClickListener {

    override fun onClick(view: View) {
        // Ids are matched against the constants below, and any id outside 0 to 11 falls through to
        // the else branch.
        when (actionId) {
            ACTION_DISMISS_LICENSE_PLATE_FRAGMENT -> {
                val fragment = target as AddLicensePlatePermitBottomFragment
                fragment.dismiss()
            }

            ACTION_NAVIGATE_TO_WORKPLACE -> {
                val fragment = target as WorkplaceJallaTroFragment
                val unitId = fragment.viewModel.workplaceId
                // The direction is built from the view model's workplaceId with null as its second
                // argument, then navigated from the fragment's current destination.
                val direction = RecordsDutiesDirections(unitId, null)
                fragment.navigateFromCurrent(direction)
            }

            ACTION_SUBSCRIPTION_CLICK -> {
                val fragment = target as WorkplaceSubscriptionsFragment
                // Passes null to onSubscriptionClicked instead of a particular subscription.
                fragment.onSubscriptionClicked(null)
            }

            ACTION_DISMISS_SUBSCRIPTION_FRAGMENT -> {
                val fragment = target as SubscriptionParametersBottomFragment
                // Opens the parameters selector for MultipleSectionType.FIRST, and nothing is
                // dismissed here.
                fragment.openParametersSelector(MultipleSectionType.FIRST)
            }

            ACTION_LOCK_BUTTON_ACTION -> {
                val lockButtonView = target as LockButtonView
                // The callback is nullable, so when no handler is set the click does nothing.
                lockButtonView.onTimeSettingsClick?.invoke(lockButtonView.lockDetail)
            }

            ACTION_KUHN_GATE_ACTION -> {
                val lockView = target as LockKuhnGateView
                lockView.onTimeSettingsClick?.invoke(lockView.lockDetail)
            }

            ACTION_SWITCH_ACTION -> {
                val lockView = target as LockSwitchDelegate
                lockView.onTimeSettingsClick?.invoke(lockView.lockDetail)
            }

            ACTION_WIDGETS_SECTION_CLICK -> {
                val factory = target as SectionAdapterFactory
                factory.onSectionClick.invoke(SectionType.WIDGETS)
            }

            ACTION_LOCATION_WIDGET_CLICK -> {
                val model = target as LocationWidgetDelegate
                // widget is cast to Workplace.LocationWidget before the listener receives it, so
                // any other widget type throws.
                model.onLocationClickListener(model.widget as Workplace.LocationWidget)
            }

            ACTION_DISPLAY_ALL_CLICK -> {
                val viewHolder = target as DisplayAllViewHolder
                viewHolder.onDisplayAllClicked()
            }

            ACTION_CLOSE_ACTIVITY -> {
                val activity = target as Activity
                activity.finish()
            }

            ACTION_BIOMETRIC_LOGIN -> {
                val activity = target as LoginActivity
                // If biometricPrompt is null nothing happens, but a non-null prompt with a null
                // biometricCallback throws NullPointerException from the !! operator.
                activity.biometricPrompt?.authenticate(activity.biometricCallback!!)
            }

            else -> {
                // Every unmatched id ends here and logs out through the fragment's logoutManager,
                // passing true.
                val fragment = target as PinBottomSheetFragment
                fragment.logoutManager.logout(true)
            }
        }
    }

    /**
     * The ids run from 0 to 11 in order, and the logout branch has no constant of its own.
     */
    companion object {
        const val ACTION_DISMISS_LICENSE_PLATE_FRAGMENT: Int = 0
        const val ACTION_NAVIGATE_TO_WORKPLACE: Int = 1
        const val ACTION_SUBSCRIPTION_CLICK: Int = 2
        const val ACTION_DISMISS_SUBSCRIPTION_FRAGMENT: Int = 3
        const val ACTION_LOCK_BUTTON_ACTION: Int = 4
        const val ACTION_KUHN_GATE_ACTION: Int = 5
        const val ACTION_SWITCH_ACTION: Int = 6
        const val ACTION_WIDGETS_SECTION_CLICK: Int = 7
        const val ACTION_LOCATION_WIDGET_CLICK: Int = 8
        const val ACTION_DISPLAY_ALL_CLICK: Int = 9
        const val ACTION_CLOSE_ACTIVITY: Int = 10
        const val ACTION_BIOMETRIC_LOGIN: Int = 11
    }
}
