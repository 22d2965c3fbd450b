/*
 * Shows a workplace's cameras in one recycler list that mixes the live view info row, camera
 * groups and cameras, and rebuilds that list in place as the view model's LiveData arrives.
 * onCreate sets the view model's workplace id and camera filter from the navigation arguments
 * before initViews observes anything, so every load already has them. A speaker call runs as a
 * chain: a tap asks the view model to log it, navigationEvents hands back SpeakerLogProps, a
 * service is bound, and speakerListener then drives the call and the row's state. The speaker, the
 * bound service and its connection are shared fields that endSpeakerCall clears together. The
 * adapter field is null outside the view's lifetime, so every handler that needs it returns early
 * then.
 */
package com.lorsano.app.ui.app.workplace_detail.cameras

import app.cameras.nav.CamerasToPhotoDetailAction
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.net.sip.SipManager
import android.net.sip.SipProfile
import android.os.Bundle
import android.os.IBinder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.S0
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.camera.photos.EntityId
import app.cameras.nav.ActionToCameraLocksBottomFragment
import app.cameras.nav.CameraFileDownloadCallback
import app.cameras.nav.ActionToDatePickerBottomFragment
import app.cameras.nav.CamerasFragmentArgs
import app.cameras.nav.CamerasSharedViewModel
import app.cameras.nav.SpeakerLogProps
import app.cameras.nav.SpeakerStateRunnable
import app.cameras.nav.CamerasToGalriTixAction
import app.common.resource.DateUtils
import app.factory.login.BaseWorkplaceDetailFragment
import app.ui.binding.DateFilterBinding
import com.bumptech.glide.Glide
import com.koushikdutta.ion.Ion
import com.lorsano.app.LorsaNoApplication
import com.lorsano.app.services.cameras.model.Camera
import com.lorsano.app.services.cameras.model.CamerasGroup
import com.lorsano.app.services.cameras.model.CamerasLiveViewInfo
import com.lorsano.app.services.speaker.SipCallingService
import com.lorsano.app.services.speaker.SpeakerService
import com.lorsano.app.services.workplaces.model.detail.WorkplaceDetailScreenType
import com.lorsano.app.standalone.R
import com.lorsano.app.ui.app.date_picker.DatePickerSharedViewModel
import com.lorsano.app.ui.app.workplace_detail.cameras.list.CamerasRecyclerAdapter
import com.lorsano.app.ui.base.BaseDateSelectViewModel
import com.lorsano.app.ui.base.BaseWorkplaceDetailViewModel
import databinding.ToolbarBinding
import extensions.observe
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * A workplace's cameras: the live view info, the camera groups (tap to open or close one) and each
 * camera's photos for the chosen date range. Opened from the workplace's section switcher and the
 * dashboard's camera photos (which name a camera to scroll to). Live video is not rebuilt: a camera's live view is
 * only asked for on the server. A speaker tapped (the camera row's speaker button, the camera locks sheet) is logged,
 * then called through the service it needs (SpeakerService over its WebSocket address, else SipCallingService); a tap
 * during its call, or leaving the screen, ends the call.
 */
class CamerasFragment : BaseWorkplaceDetailFragment() {

    override fun getNavigationId(): Int = R.id.CamerasFragment
    /**
     * Carries the workplace id and, when opened from the dashboard, the identifier of the camera
     * to scroll to.
     */
    private val navArgs: CamerasFragmentArgs by navArgs()
    /**
     * Created in initViews and set to null in onDestroyView; handlers that run while it is null do
     * nothing.
     */
    private var adapter: CamerasRecyclerAdapter? = null

    /**
     * Filled by the graph's inject call in onCreate, which must run before the ViewModelProvider
     * line reads it.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * Scoped to this fragment, so it outlives view recreation; it also serves as the base class's
     * date-select and workplace-detail view model.
     */
    lateinit var viewModel: CamerasViewModel
    /**
     * Activity-scoped, so the date picker sheet and this fragment share the picked dates.
     */
    private lateinit var sharedDatePickerViewModel: DatePickerSharedViewModel
    /** The speaker called (SpeakerStateRunnable shows its name), the bound service calling it and its connection. */
    var speaker: Camera.Speaker? = null
    /**
     * Set only when a SpeakerService binder connects; endSpeakerCall runs before every new bind
     * and clears it, so only the current call's service is held.
     */
    private var speakerService: SpeakerService? = null
    private var sipCallingService: SipCallingService? = null
    /**
     * The connection passed to bindService, kept so endSpeakerCall can unbind it; null means
     * nothing is bound.
     */
    private var speakerConnection: ServiceConnection? = null

    /**
     * Looked up from the view on every read, so it can only be read while the view exists.
     */
    override val appToolbarBinding: ToolbarBinding
        get() = ToolbarBinding.bind(requireView().findViewById(R.id.toolbar))
    override val screenType get() = WorkplaceDetailScreenType.CAMERAS
    override fun getBinding(): DateFilterBinding = DateFilterBinding.bind(requireView().findViewById(R.id.workplaceDateFilter))
    override fun getDateSelectViewModel(): BaseDateSelectViewModel = viewModel
    override fun getWorkplaceDetailViewModel(): BaseWorkplaceDetailViewModel = viewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection fills viewModelFactory, which the next line needs.
        LorsaNoApplication.graph.inject(this)
        viewModel = ViewModelProvider(this, viewModelFactory)[CamerasViewModel::class.java]
        // Copied from the arguments on every creation, before initViews observes or loads
        // anything.
        viewModel.workplaceId = navArgs.workplaceId
        // The groups load parses the filter as a camera identifier: with no camera to scroll to, one that matches none
        viewModel.cameraFilter = navArgs.cameraToScrollIdentifier ?: "-1"
        sharedDatePickerViewModel = ViewModelProvider(requireActivity())[DatePickerSharedViewModel::class.java]
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_workplace_cameras, container, false)

    override fun initViews() {
        super.initViews()
        with(viewModel) {
            // The base class's handlers take the loading state, the workplace detail and the
            // section spinner; the other observers feed the adapter.
            observe(loadingResult, ::onLoadingResultChanged)
            observe(workplaceDetail, ::onWorkplaceLoaded)
            observe(sections, ::onSpinnerScreenTypesLoaded)
            observe(cameraGroupsData, ::onCameraGroupsLoaded)
            // Both photo updates go through updateCameraPhotos: this one is keyed by the camera's
            // identifier, the next by the index that cameraPhotosData pairs with the photos, where
            // a null list becomes empty and null entries are dropped.
            observe(selectedCameraEvents) { camera -> camera?.let { adapter?.updateCameraPhotos(it.identifier, it.cameraPhotos) } }
            observe(cameraPhotosData) { data -> data?.let { (index, photos) -> adapter?.updateCameraPhotos(index, photos.orEmpty().filterNotNull()) } }
            observe(liveViewInfoEvents, ::onLiveViewInfo)
            // navigationEvents carries SpeakerLogProps once the view model has logged a speaker
            // tap, and that is what starts the call.
            observe(navigationEvents, ::onSpeakerCallLogged)
        }
        // A speaker picked on the camera locks sheet is logged on the server, then called
        observe(ViewModelProvider(requireActivity())[CamerasSharedViewModel::class.java].playSpeakerAction) { it?.let(::onSpeakerTapped) }
        // Dates picked on the sheet come back through onSuccessDateCheck.
        sharedDatePickerViewModel.observeSelectedDates(viewLifecycleOwner, ::onSuccessDateCheck)
        // A pull to refresh reloads everything; hideProgress stops the spinner again.
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).setOnRefreshListener { loadData() }

        // The callbacks are positional: photo loads, speaker taps, opening a photo (original URL,
        // else medium, else empty), two no-ops, group expand, download, live view request, then
        // the locks sheet for a camera. Their order must match the adapter's constructor.
        adapter = CamerasRecyclerAdapter(
            viewModel::loadCameraPhotos,
            ::onSpeakerTapped,
            { navigateFromCurrent(CamerasToPhotoDetailAction(it.original ?: it.medium.orEmpty())) },
            {},
            {},
            ::onGroupExpandClick,
            ::downloadPhoto,
            viewModel::requestCameraLiveView,
            { navigateFromCurrent(ActionToCameraLocksBottomFragment(viewModel.workplaceId, it)) },
            Glide.with(this)
        )
        requireView().findViewById<RecyclerView>(R.id.camerasRecyclerView).let {
            // The default LinearLayoutManager lays the rows out vertically.
            it.layoutManager = LinearLayoutManager(requireActivity())
            it.adapter = adapter
        }
    }

    override fun loadData() {
        viewModel.loadAllData()
    }

    override fun reloadData() {
        // Rather than reloading here, opens the GalriTix sheet with this workplace and the cameras
        // screen type.
        navigateFromCurrent(CamerasToGalriTixAction(viewModel.workplaceId, screenType))
    }

    override fun onDateFieldClick() {
        // The picker opens on the view model's current range, with its initial values and the
        // user's last selection, and answers through the shared date view model.
        navigateFromCurrent(
            ActionToDatePickerBottomFragment(
                DateUtils.toGregorianCalendar(viewModel.dateFrom),
                DateUtils.toGregorianCalendar(viewModel.dateTo),
                viewModel.datePickerInitValues,
                viewModel.userSelection
            )
        )
    }

    private fun onCameraGroupsLoaded(items: List<EntityId>?) {
        val adapter = adapter ?: return
        // Replaces the whole list, which also drops any live view info row until onLiveViewInfo
        // runs again.
        adapter.items = items.orEmpty()
        adapter.notifyDataSetChanged()
        // Only a numeric identifier scrolls: a missing or non-numeric one makes toIntOrNull null
        // and the index -1, and a negative indexOfCamera result also skips the scroll. For
        // example, identifier "12" with camera 12 at position 4 scrolls to 4. This runs on every
        // groups load, so a refresh scrolls back to that camera.
        val index = navArgs.cameraToScrollIdentifier?.toIntOrNull()?.let(adapter::indexOfCamera) ?: -1
        if (index >= 0) {
            requireView().findViewById<RecyclerView>(R.id.camerasRecyclerView).scrollToPosition(index)
        }
    }

    /** A speaker tapped is logged, then called; tapped during its call, the call ends. */
    private fun onSpeakerTapped(speaker: Camera.Speaker) {
        // A speaker that is already connecting or broadcasting is hung up rather than called
        // again; otherwise nothing is bound until the view model reports the logged call.
        if (speaker.isConnecting() || speaker.isBroadcasting()) endSpeakerCall() else viewModel.prepareLogging(speaker)
    }

    /** Binds the service that the logged speaker needs: over its WebSocket address with the record id, else over SIP. */
    private fun onSpeakerCallLogged(props: SpeakerLogProps?) {
        props ?: return
        // Any running call is ended and unbound first, so at most one speaker connection exists at
        // a time.
        endSpeakerCall()
        // Kept for speakerListener and setSpeakerState, which take the SIP address and the row's
        // speaker id from it.
        speaker = props.speaker
        val connection = object : ServiceConnection {
            override fun onServiceConnected(name: ComponentName?, binder: IBinder?) {
                // The binder's type decides which branch runs. The WebSocket service gets the
                // speaker's call address and the server's log record id.
                if (binder is SpeakerService.LocalBinder) binder.service.also { speakerService = it }.run {
                    listener = speakerListener
                    connect(props.speaker.webSocketCallUrl, props.recordId)
                }
                // The SIP branch builds a profile from the speaker's person number, host and
                // password and registers it; the call itself is placed in speakerListener's
                // onRegistered.
                if (binder is SipCallingService.LocalBinder) binder.service.also { sipCallingService = it }.run {
                    stateListener = speakerListener
                    callerProfile = SipCallingService.CallerProfile(props.speaker.personSipNumber.toString(), props.speaker.password, props.speaker.host)
                    sipManager = SipManager.newInstance(requireContext())
                    sipProfile = SipProfile.Builder(props.speaker.personSipNumber.toString(), props.speaker.host).setPassword(props.speaker.password).build()
                    // SipManager.register takes its expiry in seconds, so this registration lasts
                    // 300 seconds.
                    sipManager?.register(sipProfile, 300, registrationHandler)
                }
            }

            // Nothing is reset here; the fields are cleared only by endSpeakerCall.
            override fun onServiceDisconnected(name: ComponentName?) {}
        }
        // isSupportingWebSocket picks the service class to bind, and so which binder branch above
        // runs.
        val service = if (props.speaker.isSupportingWebSocket()) SpeakerService::class.java else SipCallingService::class.java
        // BIND_AUTO_CREATE creates the service if needed, and it stays up while this connection is
        // bound.
        requireContext().bindService(Intent(requireContext(), service), connection, Context.BIND_AUTO_CREATE)
        speakerConnection = connection
    }

    /** Both services report the call's states alike: registered, the WebSocket speaker is spoken to, the SIP one called. */
    private val speakerListener = object : SpeakerService.SpeakerListener, SipCallingService.CallStateListener {
        override fun onRegistering() = onUiThread(SpeakerStateRunnable(this@CamerasFragment, 0))
        override fun onRegistered() {
            // Speaking runs on the fragment's lifecycleScope, so the coroutine is cancelled when
            // the fragment is destroyed.
            speakerService?.let { service -> lifecycleScope.launch { service.startSpeaking() } }
            sipCallingService?.run {
                // Without a held speaker there is no address to call, so the SIP branch stops.
                val speaker = speaker ?: return
                // Calls from the registered profile's URI to the speaker's own SIP number at the
                // same host; makeAudioCall's last argument is a timeout of 30 seconds.
                sipAudioCall = sipManager?.makeAudioCall(sipProfile!!.uriString, "sip:${speaker.speakerSipNumber}@${speaker.host}", callHandler, 30)
                inCall = true
            }
        }
        override fun onCallEstablished() = onUiThread(SpeakerStateRunnable(this@CamerasFragment, 1))
        override fun onCallEnded() = onUiThread { setSpeakerState(Camera.Speaker.State.IDLE) }
        override fun onCallError(errorCode: Camera.Speaker.Error) = onUiThread {
            setSpeakerState(Camera.Speaker.State.ERROR)
            // Only SPEAKER_IS_BUSY shows the busy message; every other error shows the general
            // speaker error.
            requireActivity().S0(getString(if (errorCode == Camera.Speaker.Error.SPEAKER_IS_BUSY) R.string.speaker_is_busy else R.string.speaker_error))
        }
    }

    /**
     * Posts to the UI thread and drops the action if the fragment has been detached in the
     * meantime, because the actions call requireActivity or touch the adapter.
     */
    private fun onUiThread(action: Runnable) {
        activity?.runOnUiThread { if (isAdded) action.run() }
    }

    /** The speaker's state, on the speaker and on its camera's row. */
    fun setSpeakerState(state: Camera.Speaker.State) {
        // Does nothing when no speaker is held.
        val speaker = speaker ?: return
        speaker.state = state
        val adapter = adapter ?: return
        // The row is found by speaker id, not by identity, so both the held speaker and the row's
        // matching speaker get the state. Only the first camera in the list with that id is
        // changed, and a camera hidden inside a closed group is not in the list and keeps its old
        // state.
        val index = adapter.items.indexOfFirst { it is Camera && it.speakers.any { s -> s.id == speaker.id } }
        if (index >= 0) {
            (adapter.items[index] as Camera).speakers.first { it.id == speaker.id }.state = state
            adapter.notifyItemChanged(index)
        }
    }

    /** Ends the speaker's call and unbinds its service. */
    private fun endSpeakerCall() {
        // Each step is skipped when its service or connection is missing, so with no call in
        // progress this only sets the held speaker back to IDLE.
        speakerService?.disconnect()
        sipCallingService?.endCall()
        speakerConnection?.let { requireContext().unbindService(it) }
        speakerConnection = null
        speakerService = null
        sipCallingService = null
        // The speaker field is not cleared, so its row goes back to IDLE too.
        setSpeakerState(Camera.Speaker.State.IDLE)
    }

    /** An opened group shows its cameras right below it; a closed one drops them. */
    private fun onGroupExpandClick(group: CamerasGroup) {
        val adapter = adapter ?: return
        val items = adapter.items.toMutableList()
        // Reads expanded as the state to show: when true, the group's cameras are inserted right
        // after it, and when false they are removed. For example, [info, groupA, groupB] with
        // groupA expanded over c1 and c2 becomes [info, groupA, c1, c2, groupB]. A group that is
        // not in the list gives index -1, so its cameras go to the top.
        if (group.expanded) items.addAll(items.indexOf(group) + 1, group.cameras) else items.removeAll(group.cameras)
        adapter.items = items
        adapter.notifyDataSetChanged()
    }

    /** The live view info row heads the list while its message is not blank. */
    private fun onLiveViewInfo(info: CamerasLiveViewInfo?) {
        val adapter = adapter ?: return
        // Any earlier info row is removed first, so at most one heads the list; a null or blank
        // message only removes it.
        val cameras = adapter.items.filterNot { it is CamerasLiveViewInfo }
        adapter.items = if (info != null && info.message.isNotBlank()) listOf(info) + cameras else cameras
        adapter.notifyDataSetChanged()
    }

    public override fun hideProgress() {
        // Uses safe calls because it may run after the view is gone.
        view?.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)?.isRefreshing = false
    }

    /** Downloads the photo's original with ion; CameraFileDownloadCallback shares the file. */
    private fun downloadPhoto(photo: Camera.CameraPhoto) {
        // Prefers the original URL, falls back to medium, and does nothing with neither.
        val url = photo.original ?: photo.medium ?: return
        // The cache file is named after the URL's last path segment, so ".../photos/a1.jpg"
        // becomes cacheDir/a1.jpg, and a later photo with the same name overwrites it.
        val file = File(requireContext().cacheDir, url.substringAfterLast('/'))
        // The refresh spinner doubles as the download indicator.
        view?.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)?.isRefreshing = true
        Ion.with(this).load(url).write(file).withResponse().setCallback(CameraFileDownloadCallback(this, file))
    }

    override fun onUnauthorized() {
        view?.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)?.isRefreshing = true
    }

    override fun onDestroyView() {
        // The call is ended while requireContext still works, and the recycler's adapter is
        // detached before super so the old adapter isn't kept with the view.
        endSpeakerCall()
        view?.findViewById<RecyclerView>(R.id.camerasRecyclerView)?.adapter = null
        adapter = null
        super.onDestroyView()
    }
}
