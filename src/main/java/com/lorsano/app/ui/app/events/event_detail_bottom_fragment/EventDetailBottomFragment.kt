/*
 * Shows one event in a bottom sheet and steps through a list of events. initViews moves the nav
 * args into the view model and loads the first event, and every EventDetail that arrives is bound
 * again by bindEvent, which shows or hides each section by the event's data. Button actions go to
 * separate listener and lambda classes that call back into the public methods here, such as
 * moveMediaIndex, the arrow updaters and the paging loaders. Activity-scoped view models carry
 * comment changes out and bring attendance and document changes in. binding is valid only between
 * onCreateView and onDestroyView.
 */
package com.lorsano.app.ui.app.events.event_detail_bottom_fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavDirections
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.GridLayoutManager
import app.common.resource.DateUtils
import app.documents.navargs.DocumentsViewState
import app.events.detail.EventDetail
import app.media.player.MediaPlayerManager
import app.navigation2.EventDetailBottomLiveData
import app.profile.attendance.AttendanceSharedViewModel
import app.secure.storage.GartaTixStore
import com.lorsano.app.LorsaNoApplication
import com.lorsano.app.standalone.R
import com.lorsano.app.ui.base.BaseDataBottomSheetFragment
import com.lorsano.app.utils.gone
import com.lorsano.app.utils.show
import databinding.FragmentEventDetailBottomBinding
import documents.list.DocumentListAdapter
import eventdetail.EventDetailAttendanceClickListener
import eventdetail.EventDetailBottomFragmentArgs
import eventdetail.EventDetailDateClickListener
import eventdetail.EventDetailTimeClickListener
import extensions.observe
import java.util.Calendar
import java.util.Date
import javax.inject.Inject
import profile.api.PlannedAbsenceApprovedInfo
import selrifen.CallClickListener

/**
 * One event, opened from an events list: its detail, with subscribing to its type, the user's
 * comment and hiding it. A hidden event is handed back to the list through [EventDetailBottomLiveData].
 */
class EventDetailBottomFragment : BaseDataBottomSheetFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var secureDataSource: GartaTixStore

    lateinit var viewModel: EventDetailBottomViewModel

    lateinit var sharedViewModel: EventDetailBottomLiveData

    var binding: FragmentEventDetailBottomBinding? = null

    private val args: EventDetailBottomFragmentArgs by navArgs()

    var documentsAdapter: DocumentListAdapter? = null

    /** The picked return date of a tool movement (ReturnDateUpdater), to the minute. */
    var returnDate: String? = null

    /** Plays the event's camera videos (SetCameraVideoLambda); made with the first event that has one. */
    var playerManager: MediaPlayerManager? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection has to come before the factory is used on the next line.
        LorsaNoApplication.graph.inject(this)
        // Scoped to this sheet, so the paging state (eventId, media indices, next ids) lives as
        // long as the sheet.
        viewModel = ViewModelProvider(this, viewModelFactory)[EventDetailBottomViewModel::class.java]
        // Activity scope, so the instance outlives this sheet and is the one the opener reads.
        sharedViewModel = ViewModelProvider(requireActivity())[EventDetailBottomLiveData::class.java]
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentEventDetailBottomBinding.inflate(inflater, container)
        // Every later binding!! relies on being called while this view exists.
        return binding!!.root
    }

    override fun onDestroyView() {
        // The player is attached to this view's cameraVideo, so it is released with the view; a
        // new view gets a new one in bindEvent.
        playerManager?.release()
        playerManager = null
        binding = null
        super.onDestroyView()
    }

    override fun getHeaderBinding() = binding!!.headerRootLayout

    override fun initViews() {
        // Any id list from the caller marks the events as filtered, and loadNextEvent passes this
        // on.
        viewModel.isFiltered = args.eventsIdsList.isNotEmpty()
        // Dates are overwritten only when passed; otherwise the view model keeps its own.
        args.selectedDateFrom?.let { viewModel.dateFrom = it }
        args.selectedDateTo?.let { viewModel.dateTo = it }
        binding!!.eventDeleteButton.setOnClickListener { DeleteEventLambda(this)() }
        binding!!.arrowEventMoveBack.setOnClickListener(EventDetailDateClickListener(this, 0))
        binding!!.arrowEventMoveForward.setOnClickListener(EventDetailTimeClickListener(this, 0))
        viewModel.loadEventDetail(args.eventId)
    }

    override fun initObservers() {
        observe(viewModel.resultLiveData, ::onLoadingResultChanged)
        // A null event is ignored, so the previous event stays shown.
        observe(viewModel.eventDetailLiveData) { event -> event?.let { bindEvent(it) } }
        observe(viewModel.deletedEventLiveData) {
            EventDeletedResultReference(this)(it)
            // Dismisses right after handing on the deletion, so the sheet never shows a deleted
            // event.
            dismiss()
        }
        // Passes the comment toggle result on unchanged to the activity-scoped state.
        observe(viewModel.commentToggleLiveData) { sharedViewModel.eventIdWithState.value = it }
        observe(ViewModelProvider(requireActivity())[AttendanceSharedViewModel::class.java].refreshLiveData, AttendanceCreatedReference(this))
        val documents = ViewModelProvider(requireActivity())[DocumentsViewState::class.java]
        observe(documents.files, EventDocumentsAddLambda(this))
        observe(documents.deletedDocument, EventDocumentsDeletedLambda(this))
        observe(viewModel.navigateBackLiveData) { NoNextEventsLambda(this)(Unit) }
    }

    private fun bindEvent(event: EventDetail) {
        // Runs again for every event shown, so each section both shows and hides its views and
        // resets its listeners; without a gone() branch, the previous event's views would stay
        // visible.
        binding!!.apply {
            headerRootLayout.headerTitle.text = event.eventTypeName
            eventDetailTitle.text = event.eventTypeName
            dateValue.text = event.prettyDateTime
            workPlaceName.text = event.workplaceName.orEmpty()
            eventUnitName.text = event.unitName
            eventMessage.text = event.message.orEmpty()
            val comment = event.myComment?.comment
            // A blank comment counts as none.
            if (comment.isNullOrBlank()) commentText.gone() else commentText.show()
            commentText.text = comment.orEmpty()
            eventSubscribeButton.setText(
                if (event.isSubscribing) R.string.event_detail_unsubscribe else R.string.event_detail_subscribe
            )
            eventSubscribeButton.setOnClickListener(EventSubscriptionClickListener(event, this@EventDetailBottomFragment))
            buttonAddComment.setOnClickListener(EventDetailActionClickListener(this@EventDetailBottomFragment, event, 0))
            val attendance = event.attendanceAction
            // Shown only when canCreateAttendance is true; a null action hides the button.
            if (attendance?.canCreateAttendance == true) {
                primaryButton.show()
                primaryButton.text = attendance.message.orEmpty()
                primaryButton.setOnClickListener(EventDetailAttendanceClickListener(this@EventDetailBottomFragment, event, 2))
            } else primaryButton.gone()
            if (!event.cameraInfo?.photos.isNullOrEmpty()) {
                cameraScreenshot.show()
                // The photo index is kept from earlier and clamped to the last photo; for example,
                // index 4 with 3 photos shows index 2.
                SetCameraPhotoLambda(this@EventDetailBottomFragment, event)(viewModel.currentPage.coerceAtMost(event.cameraInfo!!.photos!!.size - 1))
                arrowEventScreenshotNext.setOnClickListener(CallClickListener(5, this@EventDetailBottomFragment, event))
                arrowEventScreenshotPrevious.setOnClickListener(EventSubscriptionClickListener(this@EventDetailBottomFragment, event))
            } else {
                cameraScreenshot.gone()
                arrowEventScreenshotNext.gone()
                arrowEventScreenshotPrevious.gone()
            }
            if (!event.cameraInfo?.videos.isNullOrEmpty()) {
                cameraVideo.show()
                // Reused for later events and released only in onDestroyView.
                if (playerManager == null) playerManager = MediaPlayerManager().also { cameraVideo.player = it.createPlayer(requireActivity()) }
                // Clamped the same way as the photo index, using the video count.
                SetCameraVideoLambda(this@EventDetailBottomFragment, event)(viewModel.totalPages.coerceAtMost(event.cameraInfo!!.videos!!.size - 1))
                arrowEventVideoPrevious.setOnClickListener(EventDetailActionClickListener(this@EventDetailBottomFragment, event, 1))
                arrowEventVideoNext.setOnClickListener(EventDetailAttendanceClickListener(this@EventDetailBottomFragment, event, 1))
            } else {
                cameraVideo.gone()
                arrowEventVideoPrevious.gone()
                arrowEventVideoNext.gone()
            }
            if (!event.documents.isNullOrEmpty()) {
                // A new adapter for every event; toMutableList hands it its own copy of the
                // documents.
                documentsAdapter = DocumentListAdapter(
                    secureDataSource.getSiteName(), event.documents.toMutableList(), OpenDocumentDetailReference(this@EventDetailBottomFragment),
                    DownloadDocumentReference(this@EventDetailBottomFragment), NavigateToShareDialogReference(this@EventDetailBottomFragment)
                )
                // Two columns of documents.
                documentsRecycleView.layoutManager = GridLayoutManager(requireContext(), 2)
                documentsRecycleView.adapter = documentsAdapter
                documentsRecycleView.show()
            } else documentsRecycleView.gone()
            val movement = event.toolMovement
            val absence = event.plannedAbsenceApproval
            // Only one confirmation kind is shown, checked in this order: tool movement, planned
            // absence, role approval; the first that applies wins.
            if (movement?.canConfirm == true) {
                confirmationButtonLayout.show()
                declineButton.show()
                confirmButton.setOnClickListener(ToolMovementApproveAction(this@EventDetailBottomFragment, movement))
                declineButton.setOnClickListener(ToolMovementRejectAction(this@EventDetailBottomFragment, movement))
            } else if (absence?.canApprove == true) {
                // Planned absences offer only the confirm button.
                confirmationButtonLayout.show()
                // OUT: declining (declinePlannedAbsence) is a case of documents/list/ClickAction, another version's hub
                declineButton.gone()
                confirmButton.setOnClickListener(CallClickListener(6, this@EventDetailBottomFragment, absence))
            } else if (event.roleApproval?.needConfirm == true && event.roleApproval.personRoleId != null) {
                // a person's role waiting for approval (J20)
                val personRoleId = event.roleApproval.personRoleId
                confirmationButtonLayout.show()
                declineButton.show()
                // personRoleId is a smart-cast non-null local captured by both lambdas.
                confirmButton.setOnClickListener { viewModel.sendPersonRoleApproval(personRoleId, true) }
                declineButton.setOnClickListener { viewModel.sendPersonRoleApproval(personRoleId, false) }
            } else confirmationButtonLayout.gone()
        }
    }

    /**
     * Steps the shown photo ([isVideo] false) or video of the event's camera one place back or
     * [forward], within the event's list; the index is kept where the media setters keep it.
     */
    fun moveMediaIndex(event: EventDetail, isVideo: Boolean, forward: Boolean) {
        val media = if (isVideo) event.cameraInfo?.videos else event.cameraInfo?.photos
        // The current index plus or minus one; going back from photo 0 gives -1, which is outside
        // the indices, so nothing changes.
        val index = (if (isVideo) viewModel.totalPages else viewModel.currentPage) + if (forward) 1 else -1
        // Also stops when the event has no media of that kind.
        if (media == null || index !in media.indices) return
        if (isVideo) SetCameraVideoLambda(this, event)(index) else SetCameraPhotoLambda(this, event)(index)
    }

    /** Shows the photo arrows that lead to a further photo of the event's camera. */
    fun updateScreenshotArrows(event: EventDetail) {
        val count = event.cameraInfo?.photos?.size ?: 0
        binding!!.arrowEventScreenshotPrevious.apply { if (viewModel.currentPage > 0) show() else gone() }
        // With 3 photos, index 2 hides next and index 0 hides previous; with no photos, count is 0
        // and next is hidden.
        binding!!.arrowEventScreenshotNext.apply { if (viewModel.currentPage < count - 1) show() else gone() }
    }

    /** Shows the video arrows that lead to a further video of the event's camera. */
    fun updateVideoArrows(event: EventDetail) {
        val count = event.cameraInfo?.videos?.size ?: 0
        binding!!.arrowEventVideoPrevious.apply { if (viewModel.totalPages > 0) show() else gone() }
        // The same rule, with the video count and totalPages as the index.
        binding!!.arrowEventVideoNext.apply { if (viewModel.totalPages < count - 1) show() else gone() }
    }

    /** The events the sheet steps through: the list's ids, then those loaded after them. */
    private fun pagedIds() = (args.eventsIdsList.toList() + viewModel.nextEventIds).distinct()

    /** Shows the event before the shown one (EventDetailDateClickListener, a swipe right). */
    fun loadPreviousEvent() {
        val ids = pagedIds()
        // indexOf gives -1 for an unknown id, so getOrNull(-2) is null; at index 0, -1 is null
        // too, so nothing loads at either end.
        ids.getOrNull(ids.indexOf(viewModel.eventId) - 1)?.let(viewModel::loadEventDetail)
    }

    /** Shows the event after the shown one; past the last known, the ids after it are loaded (none: NoNextEventsLambda). */
    fun loadNextEvent() {
        val ids = pagedIds()
        val index = ids.indexOf(viewModel.eventId)
        // Loads the next known id when there is one; otherwise, and also when the shown id is not
        // in the list, it asks for more ids after the current event with the filter flag, sort
        // order and date range.
        if (index in 0 until ids.size - 1) viewModel.loadEventDetail(ids[index + 1])
        else viewModel.loadNextEventsIds(
            viewModel.isFiltered, viewModel.eventId, secureDataSource.getSortOrder(),
            DateUtils.formatIsoDateTime(viewModel.dateFrom), DateUtils.formatIsoDateTime(viewModel.dateTo), false
        )
    }

    /** The end (23:59) of [date]'s day, as ReturnDateUpdater writes a picked one; the day only unless [withTime]. */
    fun formatEndOfDay(date: Date, withTime: Boolean): String {
        // Only hour and minute are set; seconds and milliseconds keep the given date's values.
        val end = Calendar.getInstance().apply { time = date; set(Calendar.HOUR_OF_DAY, 23); set(Calendar.MINUTE, 59) }
        return if (withTime) DateUtils.formatCalendarDateTimeMinutes(end) else DateUtils.formatCalendarDate(end)
    }

    fun clearErrors() = showErrors(emptyMap())

    fun navigateIfOnThisFragment(directions: NavDirections) {
        // Navigates only while this sheet is the current destination, so a second tap or a late
        // callback after leaving does not attempt the action from elsewhere.
        if (navController.currentDestination?.id == R.id.EventDetailBottomFragment) {
            navController.navigate(directions)
        }
    }

    companion object {
        /** Approves the event's planned absence (no note); the answered event goes back through navigateBack. */
        fun approvePlannedAbsence(fragment: EventDetailBottomFragment, approval: PlannedAbsenceApprovedInfo) =
            fragment.viewModel.approvePlannedAbsence(approval.recordId, true, "", FillPlannedAbsenceApproval1Lambda(fragment))
    }
}
