/*
 * Builds the rows of a workplace lock overview inside a vertical LinearLayout by wrapping each
 * item in a horizontal row from createRowLayout and appending that row to the given list.
 * addLockAndAlarmViews sets the order: an optional guard-controller row, then one row per alarm
 * zone, then one row per lock through addLockView, which picks a row binder from the lock's
 * controller type. Each bind-and-add step sits in a try block that logs failures through ErrorLog,
 * and the outer row is appended either way. The callbacks passed in go to the binders unchanged,
 * and showResponseMessage turns an action response type into an on-screen message.
 */
package app.common.resource

import android.content.Context
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.Switch
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import api.lock.LockDetail
import api.lock.LocksOverview
import com.lorsano.app.services.locks.model.AlarmZoneType
import com.lorsano.app.services.locks.model.ControllerType
import com.lorsano.app.services.locks.model.ResponseType
import com.lorsano.app.standalone.R
import databinding.FragmentWorkplaceDetailLockAlarmControllerViewBinding
import databinding.FragmentWorkplaceDetailLockEvacuationControllerViewBinding
import databinding.FragmentWorkplaceDetailLockFireAlarmControllerViewBinding
import databinding.FragmentWorkplaceDetailLockGuardControllerViewBinding
import androidx.activity.S0
import androidx.activity.h1
import com.lorsano.app.ui.app.workplace_detail.workplace_overview.workplace_overview_locks_row.GuardLockState
import com.lorsano.app.ui.app.workplace_detail.workplace_overview.workplace_overview_locks_row.KuhnGateLockState
import com.lorsano.app.ui.app.workplace_detail.workplace_overview.workplace_overview_locks_row.LockButtonAndSwitchView
import com.lorsano.app.ui.app.workplace_detail.workplace_overview.workplace_overview_locks_row.LockButtonView
import com.lorsano.app.ui.app.workplace_detail.workplace_overview.workplace_overview_locks_row.LockKuhnGateView
import com.lorsano.app.ui.app.workplace_detail.workplace_overview.workplace_overview_locks_row.LockTowerControlView
import com.lorsano.app.ui.app.workplace_detail.workplace_overview.workplace_overview_locks_row.TowerLockState
import com.lorsano.app.utils.hide
import com.lorsano.app.utils.setMargins
import app.workplace.lock.EmptyLockDelegate
import app.workplace.lock.EvacuationLockRowBinder
import app.workplace.lock.GuardLockBinder
import app.workplace.lock.LockRowBinder
import app.workplace.lock.LockSwitchDelegate
import androidx.viewbinding.ViewBinding
import app.workplace.lock.WorkplaceLockRowBinder
import com.tapadoo.alerter.Alerter
import logging.ErrorLog

/**
 * Chooses a binder by controller type, inflates its binding into a new row, binds it and appends
 * the row to linearList. B_AND_SW, BUTTON, SWITCH and KUHNGATE binders receive the gate, time and
 * expand callbacks, TOWER_CONTROL receives only the expand one, and a null or any other type gets
 * EmptyLockDelegate.
 */
fun addLockView(
    lock: LockDetail,
    linearList: LinearLayout,
    fragment: Fragment,
    readOnly: Boolean,
    onLockClickListener: (lockID: String) -> Unit,
    onSwitchStateChangeListener: (lockID: String, switchState: Int) -> Unit,
    onKuhnStateChangeListener: (lockID: String, state: KuhnGateLockState) -> Unit,
    onLockGateSettingsClick: ((lock: LockDetail) -> Unit)?,
    onLockTimeSettingsClick: ((lock: LockDetail) -> Unit)?,
    onLockExpandClick: ((lockID: String) -> Unit)?,
    onTowerStateChangeListener: (lockID: String, state: TowerLockState) -> Unit,
    isEditable: Boolean
) {
    // Create a horizontal LinearLayout to hold the lock view
    val linearLayout = createRowLayout(fragment.requireContext()).apply {
        // Child weights are measured against a total of 1, so a child with weight 1 fills the
        // whole row.
        weightSum = 1f
    }

    // Each binder is typed on its own binding class, and the unchecked cast lets createBinding and
    // bind be called through one LockRowBinder<ViewBinding> reference.
    @Suppress("UNCHECKED_CAST")
    val delegate = when (lock.controller?.type) {
        ControllerType.B_AND_SW -> LockButtonAndSwitchView(
            lock,
            readOnly,
            onLockClickListener,
            onSwitchStateChangeListener,
            onLockGateSettingsClick,
            onLockTimeSettingsClick,
            onLockExpandClick
        )

        ControllerType.BUTTON -> LockButtonView(
            lock,
            readOnly,
            onLockClickListener,
            onLockGateSettingsClick,
            onLockTimeSettingsClick,
            onLockExpandClick
        )

        ControllerType.SWITCH -> LockSwitchDelegate(
            lock,
            readOnly,
            onSwitchStateChangeListener,
            onLockGateSettingsClick,
            onLockTimeSettingsClick,
            onLockExpandClick
        )

        ControllerType.KUHNGATE -> LockKuhnGateView(
            lock,
            readOnly,
            onKuhnStateChangeListener,
            onLockGateSettingsClick,
            onLockTimeSettingsClick,
            onLockExpandClick
        )

        ControllerType.TOWER_CONTROL -> LockTowerControlView(
            lock,
            readOnly,
            onTowerStateChangeListener,
            onLockExpandClick
        )

        else -> EmptyLockDelegate(lock)
    } as LockRowBinder<ViewBinding>

    // addLockAndAlarmViews passes the negation of its own shouldHideSwitch as isEditable, so a
    // B_AND_SW lock drawn from there has its switch hidden when that flag is false; other
    // controller types are not affected.
    val shouldHideSwitch = lock.controller?.type == ControllerType.B_AND_SW && isEditable

    // Inflation sits outside the try, so an inflation failure propagates to the caller, while a
    // bind failure is only logged and leaves the row without a child.
    val binding = delegate.createBinding(fragment.layoutInflater, linearLayout)
    try {
        delegate.bind(binding)
        linearLayout.addView(binding.root)
    } catch (e: Exception) {
        ErrorLog.log(e)
    }

    // The hide runs after bind, so it is applied after the binder has set up the switch view.
    if (shouldHideSwitch) {
        val switchView = binding.root.findViewById<Switch>(R.id.lockSwitch)
        switchView.hide()
    }

    // The row is appended even when binding failed, so each lock still adds exactly one row.
    linearList.addView(linearLayout)
}

/**
 * Inflates with attachToRoot false so the parent's layout params are built, then adds the view
 * explicitly; an addView failure is only logged.
 */
fun addHorizontalDivider(inflater: LayoutInflater, parent: LinearLayout) {
    val divider = inflater.inflate(
        R.layout.view_horizontal_divider,
        parent,
        false
    )
    try {
        parent.addView(divider)
    } catch (e: Exception) {
        ErrorLog.log(e)
    }
}

/**
 * Rows are appended in a fixed order: guard row, alarm-zone rows, then lock rows; a null
 * alarmZones or locksFromAllAlarmZones skips that part.
 */
fun Fragment.addLockAndAlarmViews(
    guardController: LocksOverview.GuardController?,
    alarmZones: List<LocksOverview.AlarmZone>?,
    locksFromAllAlarmZones: List<LockDetail>?,
    linearList: LinearLayout,
    lockIdsListToMarkAsReadOnly: List<String>?,
    isEditable: Boolean,
    disabledAlarmZoneIds: ArrayList<String>?,
    onLockClickListener: (lockID: String) -> Unit,
    onSwitchStateChangeListener: (lockID: String, switchState: Int) -> Unit,
    onGuardControllerSwitchClickListener: (state: GuardLockState) -> Unit,
    onLockChangedListener: (alarmZoneId: String, alarmZoneType: AlarmZoneType, state: GuardLockState) -> Unit,
    onKuhnStateChangeListener: (lockID: String, state: KuhnGateLockState) -> Unit,
    onTowerStateChangeListener: (lockID: String, state: TowerLockState) -> Unit,
    shouldHideSwitch: Boolean
) {
    // Flags such as isLast and isDisabled are written onto the zone objects themselves before
    // their binders read them.
    alarmZones?.let { zones ->
        val fireAlarmCount = zones.count { it.type == AlarmZoneType.FIRE_ALARM }
        // Example: zones SECURITY_ALARM, FIRE_ALARM, EVACUATION give fireAlarmCount 1 and
        // lockCount 2, so the guard row below is drawn.
        val lockCount = zones.size - fireAlarmCount
        val lastIndex = zones.size

        // The guard row is drawn only when a guard controller is given and more than one non-fire
        // zone exists.
        val guardToRender = guardController?.takeIf { lockCount > 1 }
        guardToRender?.let { renderGuardControllerRow(this, it, isEditable, linearList, onGuardControllerSwitchClickListener) }

        // lastIndex equals zones.size, so the check index + 1 == lastIndex matches only the final
        // zone.
        zones.forEachIndexed { index, alarmZone ->
            if (index + 1 == lastIndex) {
                // The final zone is marked last only when no lock rows will follow it.
                if (locksFromAllAlarmZones.isNullOrEmpty()) alarmZone.isLast = true
                // Tells the final zone's binder whether it is the only non-fire zone.
                alarmZone.isOnlyOneLock = lockCount == 1
            }
            // A null disabled list leaves every zone enabled.
            alarmZone.isDisabled = disabledAlarmZoneIds?.find { it == alarmZone.id } != null

            val linearLayout = createRowLayout(requireContext())
            linearLayout.weightSum = 1F
            when (alarmZone.type) {
                AlarmZoneType.SECURITY_ALARM -> {
                    val securityBinder = WorkplaceLockRowBinder(alarmZone, onLockChangedListener)
                    val securityBinding = FragmentWorkplaceDetailLockAlarmControllerViewBinding.inflate(layoutInflater, linearLayout, false)
                    try {
                        securityBinder.bindSecurityAlarm(securityBinding)
                        linearLayout.addView(securityBinding.root)
                    } catch (e: Exception) {
                        ErrorLog.log(e)
                    }
                }

                AlarmZoneType.FIRE_ALARM -> {
                    val fireBinder = WorkplaceLockRowBinder(alarmZone, onLockChangedListener)
                    val fireBinding = FragmentWorkplaceDetailLockFireAlarmControllerViewBinding.inflate(layoutInflater, linearLayout, false)
                    try {
                        fireBinder.bindFireAlarm(fireBinding)
                        linearLayout.addView(fireBinding.root)
                    } catch (e: Exception) {
                        ErrorLog.log(e)
                    }
                }

                AlarmZoneType.EVACUATION -> {
                    val evacuationBinder = EvacuationLockRowBinder(alarmZone, onLockChangedListener)
                    val evacuationBinding = FragmentWorkplaceDetailLockEvacuationControllerViewBinding.inflate(layoutInflater, linearLayout, false)
                    try {
                        evacuationBinder.bindEvacuation(evacuationBinding)
                        linearLayout.addView(evacuationBinding.root)
                    } catch (e: Exception) {
                        ErrorLog.log(e)
                    }
                }

                else -> {}
            }

            // Zones of any other type still add an empty row here.
            linearList.addView(linearLayout)
        }
    }

    // render locks
    locksFromAllAlarmZones?.let { locksToRender ->
        locksToRender.forEachIndexed { index, lockDetail ->
            if (index + 1 == locksToRender.size) lockDetail.isLast = true
            // Locks whose id appears in lockIdsListToMarkAsReadOnly are bound read-only; the loop
            // marks only the final lock as isLast.
            val isReadOnly = lockIdsListToMarkAsReadOnly?.find { it == lockDetail.id } != null

            // Gate settings, time settings and expand callbacks are passed as null, so rows built
            // here get none of those actions.
            addLockView(
                lockDetail,
                linearList,
                this,
                isReadOnly,
                onLockClickListener,
                onSwitchStateChangeListener,
                onKuhnStateChangeListener,
                null,
                null,
                null,
                onTowerStateChangeListener,
                !shouldHideSwitch
            )
        }
    }
}

private fun renderGuardControllerRow(
    fragment: Fragment,
    guardController: LocksOverview.GuardController,
    isEditable: Boolean,
    linearList: LinearLayout,
    onGuardControllerSwitchClickListener: (state: GuardLockState) -> Unit
) {
    val linearLayout = createRowLayout(fragment.requireContext()).apply { weightSum = 1F }
    // The binder also receives linearList itself, not only the row it is bound into.
    val binder = GuardLockBinder(guardController, isEditable, onGuardControllerSwitchClickListener, linearList)
    val guardBinding = FragmentWorkplaceDetailLockGuardControllerViewBinding.inflate(fragment.layoutInflater, linearLayout, false)
    try {
        binder.bindGuardState(guardBinding)
        linearLayout.addView(guardBinding.root)
    } catch (e: Exception) {
        ErrorLog.log(e)
    }
    linearList.addView(linearLayout)
}

/**
 * Returns a horizontal, full-width, content-height row with 16 units of left and right margin;
 * callers set its weight sum themselves.
 */
fun createRowLayout(context: Context): LinearLayout {
    return LinearLayout(context).apply {
        layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        setMargins(left = 16, right = 16)
        orientation = LinearLayout.HORIZONTAL
    }
}

/**
 * INFO shows an Alerter banner for 3000 ms with the message as title and a fixed wait text; ERROR
 * falls back to a default failure string when message is null; WARNING goes to S0 and any other or
 * null type to h1, both with an empty string for a null message.
 */
fun Fragment.showResponseMessage(responseType: ResponseType?, message: String?) {
    when (responseType) {
        ResponseType.INFO -> {
            val activity = requireActivity()
            val title = message ?: ""
            val text = getString(R.string.dialog_wait_for_action_end)
            Alerter.create(activity)
                .setText(text)
                .setTitle(title)
                .setIconColorFilter(ContextCompat.getColor(activity, R.color.white))
                .setIcon(R.drawable.ic_streamline_icon_style_two_pin_information)
                .setDuration(3000L)
                .enableSwipeToDismiss()
                .setBackgroundColorRes(R.color.md_blue_400)
                .show()
        }

        ResponseType.ERROR -> requireActivity().S0(message
            ?: getString(R.string.workplace_overview_action_not_successfull))

        ResponseType.WARNING -> requireActivity().S0(message ?: "")
        else -> requireActivity().h1(message ?: "")
    }
}
