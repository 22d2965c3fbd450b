/*
 * Bottom sheet that shows a camera's lock controls, speakers and wiper, and sends the user's taps
 * to a per-sheet view model and an activity-wide shared camera view model. onCreate must inject
 * and create both view models before initViews copies the navigation arguments into the sheet view
 * model and builds the speaker and wiper rows from the camera. Lock rows are rebuilt each time the
 * view model publishes a locks overview. Each lock, speaker or wiper action also asks the shared
 * view model to hide all zones for this camera's identifier.
 */
package com.lorsano.app.ui.app.workplace_detail.cameras.camera_locks

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import app.cameras.nav.CamerasSharedViewModel
import com.lorsano.app.LorsaNoApplication
import com.lorsano.app.services.cameras.model.Camera
import com.lorsano.app.services.locks.model.AlarmZoneType
import api.lock.LockChangeActionResult
import api.lock.LockCheckActionResult
import api.lock.LocksOverview
import com.lorsano.app.standalone.R
import com.lorsano.app.ui.app.workplace_detail.workplace_overview.workplace_overview_locks_row.GuardLockState
import com.lorsano.app.ui.app.workplace_detail.workplace_overview.workplace_overview_locks_row.KuhnGateLockState
import com.lorsano.app.ui.app.workplace_detail.workplace_overview.workplace_overview_locks_row.TowerLockState
import com.lorsano.app.ui.base.BaseDataBottomSheetFragment
import com.lorsano.app.utils.hide
import com.lorsano.app.utils.hideKeyboard
import com.lorsano.app.utils.show
import app.ui.binding.RefundRowBinding
import extensions.observe
import app.common.resource.addHorizontalDivider
import app.common.resource.addLockAndAlarmViews
import app.common.resource.createRowLayout
import app.common.resource.showResponseMessage
import javax.inject.Inject
import app.workplace.lock.SpeakerItem
import lockitems.WiperItem
import app.zalbevex.ZalbeVexBottomFragmentArgs
import app.click.ClickActionListener

class ZalbeVexBottomFragment : BaseDataBottomSheetFragment() {

    /**
     * Navigation arguments carrying the workplace id and the Camera this sheet acts on.
     */
    private val navArgsLazy by navArgs<ZalbeVexBottomFragmentArgs>()

    lateinit var viewModel: ZalbeVexBottomViewModel
    /**
     * Scoped to the activity, so other screens holding the same activity share this instance.
     */
    private lateinit var camerasSharedViewModel: CamerasSharedViewModel

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory


    /**
     * Valid only between onCreateView and onDestroyView; every binding!! access outside that
     * window throws.
     */
    private var binding: RefundRowBinding? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Must run before viewModelFactory is read below, or the lateinit property throws.
        LorsaNoApplication.graph.inject(this)
        viewModel =
            ViewModelProvider(this, viewModelFactory).get(
                ZalbeVexBottomViewModel::class.java
            )
        camerasSharedViewModel = ViewModelProvider(
            requireActivity()
        ).get(CamerasSharedViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding = RefundRowBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }


    override fun getHeaderBinding() = binding!!.headerRootLayout

    override fun initViews() {
        // The view model holds no camera until this runs, so its handlers rely on initViews being
        // called first.
        viewModel.workplaceId = navArgsLazy.workplaceId

        viewModel.camera = navArgsLazy.camera
        // A blank label falls back to a formatted name built from the camera identifier.
        viewModel.cameraName =
            if (viewModel.camera.cameraLabel.isNotBlank()) {
                viewModel.camera.cameraLabel
            } else {
                getString(
                    R.string.cameras_camera_name, navArgsLazy.camera.identifier.toString()
                )
            }
        binding!!.headerRootLayout.headerTitle.text = viewModel.cameraName

        setListeners()
        showAvailableSpeakers()
        showAvailableWiper()
    }

    private fun setListeners() {
        // Asking the provider again with the same owner and factory returns the view model already
        // stored for this fragment, not a new one.
        with(ViewModelProvider(this, viewModelFactory).get(ZalbeVexBottomViewModel::class.java)) {
            observe(loadingResult, ::onLoadingResultChanged)
            observe(locksOverview, ::onLocksOverviewLoaded)
            observe(actionResultEvent, ::onLockChangeResult)
            observe(requestErrorEvent, ::onLockCheckResultChanged)
            observe(wiperTriggered, ::onStartWiperResultChanged)
        }

        binding!!.headerRootLayout.splitButton.setOnClickListener(ClickActionListener(24, this))
    }

    private fun onLocksOverviewLoaded(locksOverview: LocksOverview?) {
        // Clearing first keeps repeated overview emissions from stacking duplicate rows.
        binding!!.camerasLocks.removeAllViews()
        // A null overview or a null or empty lock list hides the whole lock section.
        if (locksOverview != null && !locksOverview.locks.isNullOrEmpty()) {
            binding!!.camerasLocks.show()
            addLockAndAlarmViews(
                null,
                locksOverview.alarmZones,
                locksOverview.locks,
                binding!!.camerasLocks,
                viewModel.pendingLockIds,
                viewModel.isRequestPending,
                viewModel.alarmZoneIds,
                ::onButtonClicked,
                ::onSwitchClicked,
                {},
                ::onAlarmZoneSwitchClick,
                ::onKuhngateButtonClicked,
                ::onTowerButtonClicked,
                locksOverview.showSwitch
            )
        } else {
            binding!!.camerasLocks.hide()
        }
    }

    private fun onButtonClicked(title: String) {
        // A plain button sends the fixed value 1 with the lock title.
        viewModel.lockTrigger(1, title)
        camerasSharedViewModel
            .hideAllZones(viewModel.camera.identifier.toString())
    }

    private fun onSwitchClicked(title: String, value: Int) {
        // A switch forwards its selected value unchanged.
        viewModel.lockTrigger(value, title)
        camerasSharedViewModel
            .hideAllZones(viewModel.camera.identifier.toString())
    }

    // Alarm zones cannot be switched from this sheet.
    private fun onAlarmZoneSwitchClick(
        alarmKey: String,
        alarmZoneType: AlarmZoneType,
        currentState: GuardLockState
    ) {
    }

    private fun onKuhngateButtonClicked(title: String, value: KuhnGateLockState) {
        // The enum's numeric value is what reaches lockTrigger.
        viewModel.lockTrigger(value.value, title)
        camerasSharedViewModel
            .hideAllZones(viewModel.camera.identifier.toString())
    }

    private fun onTowerButtonClicked(title: String, value: TowerLockState) {
        viewModel.lockTrigger(value.value, title)
        camerasSharedViewModel
            .hideAllZones(viewModel.camera.identifier.toString())
    }

    private fun onLockChangeResult(result: LockChangeActionResult?) {
        // Shows the message and then schedules navigation for any result, null included.
        showResponseMessage(result?.type, result?.message)
        // The navigation call runs 1000 ms later on the main thread, after the message has been on
        // screen.
        Handler(Looper.getMainLooper()).postDelayed({
            viewModel.navigateAfterSuccessfulActionResult()
        }, 1000)
    }

    /**
     * Fed by requestErrorEvent, yet it follows the same show-then-navigate steps as a lock change
     * result.
     */
    private fun onLockCheckResultChanged(result: LockCheckActionResult?) {
        showResponseMessage(result?.type, result?.message)
        Handler(Looper.getMainLooper()).postDelayed({
            viewModel.navigateAfterSuccessfulActionResult()
        }, 1000)
    }

    private fun onStartWiperResultChanged(result: Boolean?) {
        // true closes the sheet, false only hides the keyboard, and null changes nothing.
        if (result != null) {
            if (result) dismiss() else requireActivity().hideKeyboard()
        }
    }

    private fun showAvailableSpeakers() {
        binding!!.cameraSpeakers.removeAllViews()
        if (!viewModel.camera.speakers.isNullOrEmpty()) {
            binding!!.cameraSpeakers.show()
            val speakers = viewModel.camera.speakers
            val speakersLayout = binding!!.cameraSpeakers
            val onSpeakerClick = ::onSpeakerClicked
            // Only the final speaker is flagged isLast; with three speakers, index 2 gives 2 + 1
            // == 3 == size. The flag is set on the Camera's own speaker objects.
            speakers.forEachIndexed { index, speaker ->
                if ((index + 1) == speakers.size) {
                    speaker.isLast = true
                }
                // Each speaker gets its own row whose single child is bound to this fragment.
                speakersLayout.addView(createRowLayout(requireContext()).apply {
                    weightSum = 1.0f
                    SpeakerItem(speaker, onSpeakerClick).bind(this@ZalbeVexBottomFragment, this)
                })
            }
            // One divider is added after the whole list, not between rows.
            addHorizontalDivider(layoutInflater, speakersLayout)
        } else {
            binding!!.cameraSpeakers.hide()
        }
    }

    private fun showAvailableWiper() {
        binding!!.cameraWiper.removeAllViews()
        // Without a wiper the section is hidden and no row is created.
        if (viewModel.camera.hasWiper) {
            binding!!.cameraWiper.show()
            val wiperLayout = binding!!.cameraWiper
            val onWiperClick = ::onCameraWiperClicked
            wiperLayout.addView(createRowLayout(requireContext()).apply {
                weightSum = 1.0f
                WiperItem(onWiperClick).bind(this@ZalbeVexBottomFragment, this)
            })
            addHorizontalDivider(layoutInflater, wiperLayout)
        } else binding!!.cameraWiper.hide()
    }

    private fun onSpeakerClicked(speaker: Camera.Speaker) {
        // Setting value on the shared view model leaves the playback to whatever observes
        // playSpeakerAction, so this sheet can close straight away.
        camerasSharedViewModel.playSpeakerAction.value = speaker
        camerasSharedViewModel.hideAllZones(viewModel.camera.identifier.toString())
        dismiss()
    }

    private fun onCameraWiperClicked() {
        // The sheet stays open here; it closes only when wiperTriggered reports true.
        viewModel.triggerWiper()
        camerasSharedViewModel.hideAllZones(viewModel.camera.identifier.toString())
    }

    override fun initObservers() {
        viewModel.navigateAfterSuccessfulActionResult()
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
