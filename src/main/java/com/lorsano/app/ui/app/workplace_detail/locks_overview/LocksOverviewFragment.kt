/*
 * Shows a workplace's locks, lock zones, alarm zones and alcohol test settings, and rebuilds each
 * section from scratch whenever its view-model LiveData emits. onCreate creates the view models
 * and copies the workplace id from the navigation arguments. onCreateView then inflates the
 * binding, starts the refresh indicator and asks the view model to load a ticket and connect to a
 * socket, and initViews registers the observers. Taps in the generated rows either call
 * lockTrigger, changeGuardState or changeAlarmZoneState on the view model, or navigate to dialogs.
 * Disarming is deferred: the target is kept in fields until the activity-scoped shared view
 * model's boolean event applies it or reloads the data.
 */
package com.lorsano.app.ui.app.workplace_detail.locks_overview

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.j_2
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.navArgs
import com.lorsano.app.LorsaNoApplication
import com.lorsano.app.services.locks.model.AlarmZoneType
import api.lock.LockDetail
import com.lorsano.app.services.locks.model.ResponseType
import com.lorsano.app.services.workplaces.model.detail.WorkplaceDetailScreenType
import com.lorsano.app.standalone.R
import com.lorsano.app.ui.app.workplace_detail.workplace_overview.workplace_overview_locks_row.GuardLockState
import com.lorsano.app.ui.app.workplace_detail.workplace_overview.workplace_overview_locks_row.KuhnGateLockState
import com.lorsano.app.ui.app.workplace_detail.workplace_overview.workplace_overview_locks_row.TowerLockState
import com.lorsano.app.ui.base.BaseDateSelectViewModel
import com.lorsano.app.ui.base.BaseWorkplaceDetailViewModel
import app.common.resource.addHorizontalDivider
import app.common.resource.addLockAndAlarmViews
import app.common.resource.addLockView
import app.common.resource.createRowLayout
import app.common.resource.showResponseMessage
import app.locks.navigation.ActionLocksOverviewFragmentToCyveVioDialog
import app.locks.navigation.ActionLocksOverviewFragmentToGalriTixBottomFragment
import app.locks.navigation.ActionLocksOverviewFragmentToLockTimeSettingsDialog
import app.locks.navigation.LocksOverviewFragmentArgs
import api.lock.LockGateSettings
import com.lorsano.app.utils.hide
import com.lorsano.app.utils.setOnDebouncedClick
import com.lorsano.app.utils.show
import app.ui.binding.DateFilterBinding
import databinding.FragmentWorkplaceControllersLocksZoneTitleViewBinding
import databinding.FragmentWorkplaceLocksOverviewBinding
import extensions.observe
import logging.ErrorLog
import app.factory.login.BaseWorkplaceDetailFragment
import app.factory.login.LoginEventsViewModel

class LocksOverviewFragment :
    BaseWorkplaceDetailFragment() {

    companion object {
        /**
         * Both the fallback when the probability text cannot be parsed and the exclusive lower
         * bound: any value at or below it is rejected.
         */
        private const val UNSET_VALUE = 0
    }

    /**
     * The arm value to apply to pendingLockId once authentication succeeds; it is read only while
     * pendingLockId is non-empty.
     */
    private var pendingAlarmZoneValue: Boolean = false

    /**
     * Set when the user flips a guard or alarm-zone switch and cleared when an action result or
     * request error arrives. While it is set, an arming-changed event with true does not reload
     * the overview.
     */
    private var guardSwitchTouched: Boolean = false

    /**
     * Non-null only while a guard disarm waits for authentication. When the boolean event arrives
     * it is checked before pendingLockId, so a pending guard change wins.
     */
    private var pendingGuardLockState: GuardLockState? = null

    private val screenId = R.id.LocksOverviewFragment
    /**
     * Set in onCreateView and cleared in onDestroyView. Every binding!! access outside that window
     * throws.
     */
    private var binding: FragmentWorkplaceLocksOverviewBinding? = null

    private lateinit var viewModelFactory: ViewModelProvider.Factory

    lateinit var viewModel: LocksOverviewViewModel

    lateinit var sharedViewModel: LoginEventsViewModel

    private val navArgs: LocksOverviewFragmentArgs by navArgs()

    /**
     * Id of the alarm zone whose disarm waits for authentication. The empty string means nothing
     * is pending.
     */
    private var pendingLockId: String = ""

    override val screenType: WorkplaceDetailScreenType get() =
        WorkplaceDetailScreenType.LOCKS_OVERVIEW

    override fun getDateSelectViewModel(): BaseDateSelectViewModel = viewModel

    override fun getWorkplaceDetailViewModel(): BaseWorkplaceDetailViewModel = viewModel

    override val appToolbarBinding
        get() = binding!!.toolbar

    override fun getBinding(): DateFilterBinding = binding!!.workplaceFilters.workplaceDateFilter

    override fun getNavigationId(): Int = screenId

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val appComponent = LorsaNoApplication.appComponent

        viewModelFactory = appComponent.viewModelFactory.get()
        // The factory is kept in a field so initViews can ask the same provider for the same
        // instance.
        viewModel = ViewModelProvider(this, viewModelFactory).get(LocksOverviewViewModel::class.java)

        // Scoped to the activity, so this instance is shared with other fragments of that
        // activity. Its boolean event is read here as the outcome after the authentication sheet
        // is opened.
        sharedViewModel =
            ViewModelProvider(requireActivity())
                .get(LoginEventsViewModel::class.java)

        // Must be set before onCreateView connects the socket and before any load that uses the
        // workplace id.
        viewModel.workplaceId = navArgs.workplaceId
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentWorkplaceLocksOverviewBinding.inflate(inflater, container, false)
        // Here onUnauthorized only switches the refresh indicator on, so the spinner shows while
        // the first data loads.
        onUnauthorized()
        viewModel.loadTicketAndConnectToSocket()
        return binding!!.root
    }

    override fun onUnauthorized() {
        binding!!.swipeRefreshLayout.isRefreshing = true
    }

    override fun initViews() {
        super.initViews()

        // This shadows the property, but the same owner and class return the instance created in
        // onCreate.
        val viewModel =
            ViewModelProvider(this, this.viewModelFactory).get(
                LocksOverviewViewModel::class.java
            )

        observe(viewModel.loading) { loading ->
            if (loading == true) {
                // hideProgress checks the same loading value, so the refresh indicator stops
                // exactly when the root layout is revealed.
                hideProgress()
                binding!!.rootLayout.show()
            }
        }

        observe(viewModel.workplaceDetail) { workplaceResponse ->
            onWorkplaceLoaded(workplaceResponse)
        }

        // Every emission clears the zone container first, so views from earlier emissions never
        // pile up.
        observe(viewModel.locksZonesLiveData) { zones ->
            binding!!.locksZonesView.removeAllViews()

            if (!zones.isNullOrEmpty()) {
                binding!!.locksZonesLayout.show()

                val zonesView = binding!!.locksZonesView
                val pendingLockIds = viewModel.pendingLockIds

                // Each zone adds a title row, one row per lock and a divider. One more divider is
                // appended after the last zone.
                zones.forEach { zone ->
                    val zoneTitleBinding = createRowLayout(requireContext())

                    zoneTitleBinding.weightSum = 1f

                    val zoneTitleView =
                        FragmentWorkplaceControllersLocksZoneTitleViewBinding.inflate(
                            layoutInflater, zoneTitleBinding, false
                        )

                    // If setting the title fails, the error is logged and the row is still added
                    // without a title.
                    try {
                        zoneTitleView.zoneName.text = zone.description
                        zoneTitleBinding.addView(zoneTitleView.root)
                    } catch (e: Exception) {
                        ErrorLog.log(e)
                    }

                    zonesView.addView(zoneTitleBinding)

                    // The last lock of each zone gets isLast = true; for a zone of 3 locks that is
                    // index 2, because 2 + 1 == 3. Nothing here ever sets the flag back to false.
                    zone.lockDetails.forEachIndexed { index, lock ->
                        if (index + 1 == zone.lockDetails.size) {
                            lock.isLast = true
                        }

                        // A lock is drawn as pending when its id appears in the view model's
                        // pending ids. A null list means no lock is pending.
                        val pendingId = pendingLockIds?.find {
                            it == lock.id
                        }

                        val isWorkerContainer = false

                        // The callbacks, in order, cover: a plain trigger with state 1, an int
                        // state, a gate state, loading gate types, the time settings dialog, the
                        // dialog taking a lock and date range, and a tower state. Every state ends
                        // up as lockTrigger(value, id).
                        addLockView(
                            lock,
                            zonesView,
                            this,
                            pendingId != null,
                            { viewModel.lockTrigger(1, it) },
                            { id, state: Int -> viewModel.lockTrigger(state, id) },
                            { id, state: KuhnGateLockState -> viewModel.lockTrigger(state.value, id) },
                            this::openGateTypes,
                            {
                                // Passes the workplace id together with the tapped lock's id and
                                // description.
                                val actionStatusFragmentToGateSettingsFragment =
                                    ActionLocksOverviewFragmentToLockTimeSettingsDialog(
                                        viewModel.workplaceId, it.id, it.description
                                    )

                                navigateFromCurrent(actionStatusFragmentToGateSettingsFragment)
                            },
                            {
                                // Passes the lock together with the view model's current date
                                // range, so the dialog shows the same period as this screen.
                                val actionStatusFragmentToGateSettingsFragment =
                                    ActionLocksOverviewFragmentToCyveVioDialog(
                                        viewModel.workplaceId,
                                        it,
                                        viewModel.dateFrom,
                                        viewModel.dateTo
                                    )

                                navigateFromCurrent(actionStatusFragmentToGateSettingsFragment)
                            },
                            { lockId, state: TowerLockState ->
                                viewModel.lockTrigger(
                                    state.value,
                                    lockId
                                )
                            },
                            isWorkerContainer
                        )
                    }

                    addHorizontalDivider(layoutInflater, zonesView)
                }

                addHorizontalDivider(layoutInflater, zonesView)
            } else {
                binding!!.locksZonesLayout.hide()
            }
        }

        observe(viewModel.sections) {
            onSpinnerScreenTypesLoaded(it)
        }

        observe(viewModel.networkResult) {
            handleResult(it)
        }

        observe(viewModel.workplaceLiveData) {
            it?.let {
                // A non-null workplace value opens the gate settings dialog, and a choice made
                // there goes to onGateSettingsChanged.
                showGateSettingsDialog(this, it, ::onGateSettingsChanged)
            }
        }

        observe(viewModel.actionResultEvent) {
            val type = it?.type
            val description = it?.message

            // On an error the overview and zones are reloaded, so the switches are rebuilt from
            // loaded data rather than left where the user put them. Any other result only shows
            // the message.
            if (type == ResponseType.ERROR) {
                showResponseMessage(type, description)

                guardSwitchTouched = false

                viewModel.loadLocksOverview(true)

                viewModel.loadLocksZones()
            } else {
                showResponseMessage(type, description)

                guardSwitchTouched = false
            }
        }

        // A request error always shows its message, clears the touch flag and reloads both
        // sections.
        observe(viewModel.requestErrorEvent) {
            showResponseMessage(it?.type, it?.message)
            guardSwitchTouched = false

            viewModel.loadLocksOverview(true)

            viewModel.loadLocksZones()
        }

        observe(viewModel.alcoholTestLiveData) {
            // A null value hides the whole alcohol test section.
            if (it == null) {
                binding!!.alcoholTestLayout.hide()
            } else {
                binding!!.alcoholTestLayout.show()

                binding!!.alcoholTestProbabilityValue.setText(it.alcoholTestProbability.toString())
                binding!!.alcoholTestOnceADaySwitch.isChecked = it.alcoholTestOnceADay
            }
        }

        // Refresh and loading values both go through showSaveResult, which ignores null.
        observe(viewModel.isRefreshingLiveData) {
            showSaveResult(it)
        }

        observe(viewModel.isLoadingLiveData) {
            showSaveResult(it)
        }

        observe(viewModel.locksOverview) {
            binding!!.locksView.removeAllViews()

            // The section is shown when either locks or alarm zones exist. A response with alarm
            // zones but a null lock list passes an empty lock list below.
            if ((!it?.locks.isNullOrEmpty()) || (!it?.alarmZones.isNullOrEmpty())) {
                binding!!.locksLayout.show()

                // The !! here relies on the condition above: a null overview makes both checks
                // fail, so this branch never runs with it.
                addLockAndAlarmViews(
                    it?.guardController,
                    it?.alarmZones,
                    it!!.locks.orEmpty(),
                    binding!!.locksView,
                    viewModel.pendingLockIds,
                    viewModel.isRequestPending,
                    viewModel.alarmZoneIds,
                    { lockId -> viewModel.lockTrigger(1, lockId) },
                    { id, state -> viewModel.lockTrigger(state, id) },
                    { guardState ->
                        guardSwitchTouched = true

                        // Arming the guard applies at once, but disarming first needs
                        // authentication. Any other state is ignored.
                        when (guardState) {
                            GuardLockState.NOT_GUARDED -> {
                                pendingGuardLockState = guardState
                                // pendingLockId is cleared so that only the guard change is
                                // applied after authentication.
                                pendingLockId = ""

                                navigateFromCurrent(ActionOnlyNavDirections(R.id.actionLocksOverviewFragmentToUserAuthenticationBottomSheetFragment))
                            }

                            GuardLockState.GUARDED -> {
                                viewModel.changeGuardState(guardState.value)
                            }

                            else -> {}
                        }
                    },
                    { id, alarmZoneType, armState ->
                        guardSwitchTouched = true

                        when (armState) {
                            GuardLockState.NOT_GUARDED -> {
                                when (alarmZoneType) {
                                    // Evacuation zones disarm without authentication. Every other
                                    // zone type stores its id and value and waits for the boolean
                                    // event.
                                    AlarmZoneType.EVACUATION -> {
                                        viewModel.changeAlarmZoneState(id, armState.value)
                                    }

                                    else -> {
                                        pendingLockId = id
                                        pendingGuardLockState = null
                                        pendingAlarmZoneValue = armState.value

                                        navigateFromCurrent(ActionOnlyNavDirections(R.id.actionLocksOverviewFragmentToUserAuthenticationBottomSheetFragment))
                                    }
                                }
                            }

                            GuardLockState.GUARDED -> {
                                viewModel.changeAlarmZoneState(id, armState.value)
                            }

                            else -> {}
                        }
                    },
                    { lockId, guardState ->
                        viewModel.lockTrigger(guardState.value, lockId)
                    },
                    { lockId, towerLockState ->
                        viewModel.lockTrigger(towerLockState.value, lockId)
                    },
                    it.showSwitch
                )
            } else {
                binding!!.locksLayout.hide()
            }
        }

        // true reloads the overview, but only if the user has not just flipped a switch and an
        // overview has already loaded. false reloads the zones, and null is ignored.
        observe(viewModel.armingChangedEvent) {
            if (it != null) {
                if (it) {
                    if (!guardSwitchTouched && viewModel.locksOverview.value != null) {
                        viewModel.loadLocksOverviewAsync(true)
                    }
                } else {
                    viewModel.reloadLocksZones()
                }
            }
        }

        // Pulling down reloads everything through loadData.
        binding!!.swipeRefreshLayout.setOnRefreshListener { loadData() }

        binding!!.saveAlcoholTestSettingsButton.setOnDebouncedClick {
            val alcoholTestProbability = binding!!.alcoholTestProbabilityValue.text.toString()

            val isValueDigital = TextUtils.isDigitsOnly(alcoholTestProbability)

            // The probability must be a whole number from 1 to 100; for example "0", "101", "" and
            // "5.5" are all rejected. The digits-only check runs first so toInt() never sees
            // non-numeric text, and a digit string too long for an Int is rejected as well.
            if (alcoholTestProbability.isNullOrBlank() || !isValueDigital ||
                (alcoholTestProbability.toIntOrNull() ?: UNSET_VALUE) <= UNSET_VALUE || alcoholTestProbability.toInt() > 100
            ) {
                j_2.T0(requireActivity(), R.string.locks_overview_cannot_save_alcohol_test_probability_value)
            } else {
                // Reads the text again. It has already passed validation, so toInt() cannot fail
                // here.
                viewModel.updateWorkplaceAlcoholTestSettings(
                    binding!!.alcoholTestProbabilityValue.text.toString().toInt(),
                    binding!!.alcoholTestOnceADaySwitch.isChecked
                )
            }
        }

        // Tied to the view lifecycle, so events stop once the view is destroyed. On success the
        // pending guard change runs first; otherwise the pending alarm zone change runs. On false
        // or null, data is reloaded only if something was pending.
        sharedViewModel.booleanEvent.observe(viewLifecycleOwner) { success ->
            if (success == true) {
                if (pendingGuardLockState != null) {
                    // The null check is just above, and the field is cleared after the call so the
                    // change is not applied twice.
                    viewModel.changeGuardState(pendingGuardLockState?.value!!)
                    pendingGuardLockState = null
                } else if (pendingLockId.isNotEmpty()) {
                    viewModel.changeAlarmZoneState(pendingLockId, pendingAlarmZoneValue)
                    pendingLockId = ""
                }
            } else {
                if (pendingGuardLockState != null || pendingLockId.isNotEmpty()) {
                    loadData()
                }
            }
        }
    }

    /**
     * Sends the chosen option's id for the lock that the settings belong to.
     */
    private fun onGateSettingsChanged(settings: LockGateSettings, choice: LockGateSettings.Choice) {
        viewModel.updateGateSettings(settings.lockId, choice.id)
    }

    /**
     * Only asks the view model to load the settings. The dialog opens when workplaceLiveData
     * emits.
     */
    private fun openGateTypes(workplaceLock: LockDetail) {
        viewModel.loadLockGateSettings(workplaceLock)
    }

    override fun loadData() {
        // Used by pull-to-refresh and after a rejected authentication while a change is pending.
        viewModel.loadAllData()
    }

    override fun hideProgress() {
        // The indicator is stopped only while loading is true; otherwise it stays as it is.
        if (viewModel.loading.value == true) {
            binding!!.swipeRefreshLayout.isRefreshing = false
        }
    }

    override fun reloadData() {
        // Instead of reloading here, this navigates to a bottom fragment with the workplace id and
        // this screen's type.
        navigateFromCurrent(
            ActionLocksOverviewFragmentToGalriTixBottomFragment(
                    viewModel.workplaceId,
                    WorkplaceDetailScreenType.LOCKS_OVERVIEW
                )
        )
    }

    private fun showSaveResult(success: Boolean?) {
        if (success != null) {
            // A null value shows nothing, true shows the success string and false shows the
            // failure string.
            when (success) {
                true -> j_2.Z0(requireActivity(), R.string.successfully_saved)
                false -> j_2.T0(requireActivity(), R.string.save_failed)
            }
        }
    }

    override fun onDestroyView() {
        // Close the socket and reset the listener's connection state
        val listener = viewModel.webSocketListener
        // 1000 is the WebSocket normal-closure code. The listener is then marked disconnected and
        // its socket reference dropped.
        listener.socket?.close(1000, "Close by client")
        listener.connected = false
        listener.socket = null
        // A failing listener only has its failing flag cleared and keeps its retry count.
        // Otherwise the retry count goes back to 0.
        if (listener.failing) {
            listener.failing = false
        } else {
            listener.retryCount = 0
        }

        viewModel.resetWebSockets()

        // Cleared before super so the binding does not outlive the view.
        binding = null

        super.onDestroyView()
    }
}
