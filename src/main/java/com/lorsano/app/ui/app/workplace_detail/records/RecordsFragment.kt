/*
 * Shows one day of a workplace's camera recordings as a horizontal strip of record items under a
 * row of time labels, with a video player for the chosen record. Observers registered in
 * setListeners drive the flow. A camera chosen through the activity-wide SharedViewModel loads
 * records. onRecordsLoaded builds one item view per record, scrolls to one of them and calls
 * checkRecordView, which leads either to checkResult (the video is set up) or to checkError (a
 * message is shown). updateUiState is where panel visibility is toggled for each screen state.
 * Item widths come from IntervalWidths, which reads the companion's zoomFactor; the zoom seek bar
 * changes that factor and then resizes the items and rescales the scroll position.
 */
package com.lorsano.app.ui.app.workplace_detail.records

import activityregistry.ActivityRegistry
import android.annotation.SuppressLint
import android.app.DatePickerDialog
import android.content.pm.ActivityInfo
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.LinearLayout
import android.widget.MediaController
import android.widget.SeekBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.get
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.factory.login.BaseWorkplaceDetailFragment
import cg.RecordsFragmentArgs
import cg.ActionToGalriTixBottomFragment
import cg.SharedViewModel
import cg.RecordClickListener
import cg.SeekBackClickListener
import cg.SeekForwardClickListener
import cg.VideoPreparedListener
import com.lorsano.app.LorsaNoApplication
import api.cameras.CameraInterval
import api.cameras.CameraOption
import com.lorsano.app.services.cameras.model.CameraRecord
import api.cameras.CameraRecordsViewCheck
import api.cameras.CameraRecordsViewCheckErrorResponse
import com.lorsano.app.services.workplaces.model.detail.WorkplaceDetailScreenType
import com.lorsano.app.standalone.R
import com.lorsano.app.ui.base.BaseDateSelectViewModel
import com.lorsano.app.ui.base.BaseWorkplaceDetailViewModel
import app.common.resource.DateUtils
import com.lorsano.app.utils.hide
import com.lorsano.app.utils.show
import app.ui.binding.DateFilterBinding
import app.ui.binding.RecordsFragmentBinding
import databinding.ToolbarBinding
import databinding.ViewRecordItemBinding
import databinding.ViewTimeLineItemBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import extensions.observe
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import javax.inject.Inject
import kotlin.math.roundToInt

/**
 * Plugs into the workplace-detail base screen by supplying its view models, toolbar, date filter
 * binding and refresh hooks through the overrides below.
 */
class RecordsFragment : BaseWorkplaceDetailFragment() {

    /**
     * Filled by appComponent.inject in onCreate, which must run before either ViewModelProvider
     * call that uses this factory.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    lateinit var viewModel: RecordsViewModel
    /**
     * Scoped to the activity, so a camera chosen on another screen of the same activity reaches
     * this fragment through selectedCamera.
     */
    private lateinit var sharedViewModel: SharedViewModel
    /**
     * A fresh object whose identity is the key passed to ActivityRegistry.unregister in
     * onDestroyView.
     */
    private val registrationToken = Any()
    private val navArgs: RecordsFragmentArgs by navArgs()
    override fun getNavigationId(): Int = R.id.RecordsFragment
    // internal: its getter must not clash with getBinding(), the date filter of the base screen
    internal var binding: RecordsFragmentBinding? = null
    /**
     * Only read in onResume; while it stays false, every resume resets the screen and reloads all
     * data.
     */
    private var keepState = false
    private var screenTypeIndex: Int = 0
    /**
     * Holds the coroutine that rebuilds the timeline row; onIntervalsChanged cancels it before
     * starting another, so two rebuilds never add labels to the row at once.
     */
    private var intervalsJob: Job? = null
    /**
     * Holds the coroutine that builds the record strip; it is cancelled the same way in
     * onRecordsLoaded.
     */
    private var recordsJob: Job? = null
    /**
     * Alarm flag of the currently selected record. applyRecordBackground reads it to give the
     * previously selected item back its red or blue background.
     */
    private var selectedIsAlarm: Boolean = false
    /**
     * Item view painted as selected, so its colour can be restored when another record is
     * selected.
     */
    private var selectedView: View? = null
    /** A position to seek to once the next video is prepared (VideoPreparedListener), and whether one is pending. */
    var seek = false
    var progress = 0

    /**
     * Turns zoom seek bar moves into a new zoomFactor and refreshes the time slots. When the
     * factor actually changed, it also resizes every record item and rescales the scroll position.
     */
    private val seekBarListener = object : EmptySeekBarChangeListener() {
        @SuppressLint("NotifyDataSetChanged")
        override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
            // Below Android O a level under 1 is pushed back to 1. Setting the progress calls this
            // listener again, and that second call does the zoom work.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O && progress < 1) {
                binding!!.seekBar.progress = 1
                return
            }
            val prevZoomFactor = zoomFactor
            // Levels 1 to 4 map to factors 1.0, 4.04, 6.05 and 9.0. For example, a 600-unit record
            // is 60 px wide at level 1 and 540 px wide at level 4.
            zoomFactor = when (progress) {
                1 -> 1.0
                2 -> 4.04
                3 -> 6.05
                4 -> 9.0
                else -> TODO()
            }

            // The view model gets a copy of the records so it can recompute the time slots at the
            // new zoom; a new timeSlots value reaches onIntervalsChanged, which redraws the
            // labels.
            viewModel.records.value?.let { records ->
                viewModel.updateTimeSlots(records.toMutableList())
            }

            // Resizing only makes sense once the strip has item views.
            if (binding!!.recordsRecyclerView.childCount != 0) {
                val scrollX = binding!!.recordsWrapperLayout.scrollX
                // The timeline is hidden while the items resize; scaleRecordsOnZoom shows it again
                // after scrolling.
                if (prevZoomFactor != zoomFactor) {
                    binding!!.timeLineRecyclerView.visibility = View.INVISIBLE
                    // Child i of the strip is record i, because onRecordsLoaded adds exactly one
                    // child per record in list order. getChildAt returns null past the last child,
                    // so a strip still being built is skipped.
                    viewModel.records.value?.takeIf { it.isNotEmpty() }?.let { records ->
                        records.forEachIndexed { i, record ->
                            val targetWidth = IntervalWidths.toPixels(record.interval)
                            binding!!.recordsRecyclerView.getChildAt(i)?.findViewById<View>(R.id.itemView)?.layoutParams =
                                LinearLayout.LayoutParams(targetWidth, MATCH_PARENT)
                        }
                    }
                    // Passes the scroll offset and factor from before the change, so the same
                    // moment can be kept in view.
                    scaleRecordsOnZoom(scrollX, prevZoomFactor)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LorsaNoApplication.appComponent.inject(this)
        viewModel =
            ViewModelProvider(this, viewModelFactory).get(RecordsViewModel::class.java)
        // Needed before any load, because loadAllData and the camera record loads run for this
        // workplace.
        viewModel.workplaceId = navArgs.workplaceId
        sharedViewModel = ViewModelProvider(requireActivity()).get(SharedViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = RecordsFragmentBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        // Undoes the registration keyed by registrationToken.
        ActivityRegistry.of(requireActivity()).unregister(registrationToken)
        binding = null
        // LiveData hands its latest value to each new observer. Clearing the choice here stops the
        // next view from reloading an old camera's records as soon as setListeners observes again.
        sharedViewModel.selectedCamera.value = null
        super.onDestroyView()
    }

    override fun onResume() {
        // DEFAULT_STATE also clears records, time slots and camera in the view model, so the
        // screen starts from camera selection before loadAllData runs.
        if (!keepState) {
            updateUiState(UIChangingType.DEFAULT_STATE)
            viewModel.loadAllData()
        }
        super.onResume()
    }

    override val appToolbarBinding: ToolbarBinding
        get() = binding!!.toolbar

    override fun hideProgress() {
        binding!!.swipeRefreshLayout.isRefreshing = false
    }

    override fun onUnauthorized() {
        binding!!.swipeRefreshLayout.isRefreshing = true
    }

    /**
     * Navigates on with this workplace id and the RECORDS screen type instead of reloading in
     * place.
     */
    override fun reloadData() {
        navigateFromCurrent(
            ActionToGalriTixBottomFragment(
                viewModel.workplaceId,
                WorkplaceDetailScreenType.RECORDS
            )
        )
    }

    override fun initViews() {
        super.initViews()
        updateUiState(UIChangingType.INIT_FILTERS)

        val layout: SwipeRefreshLayout = binding!!.swipeRefreshLayout
        setupRefresh(layout)

        setListeners()

        binding!!.selectText.text = getString(R.string.records_select_camera_text)

        // Replaces the companion's starting value with the level the layout's seek bar holds,
        // using the same mapping as seekBarListener.
        zoomFactor = when (binding!!.seekBar.progress) {
            1 -> 1.0
            2 -> 4.04
            3 -> 6.05
            4 -> 9.0
            else -> TODO()
        }

        // Below Android O the seek bar gets custom padding derived from its current edges.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            val top = binding!!.seekBar.top
            val right = binding!!.seekBar.right + 25
            val bottom = binding!!.seekBar.bottom
            binding!!.seekBar.setPadding(-182, top, right, bottom)
        }
    }

    private fun setListeners() {
        // The owner and factory are the same as in onCreate, so ViewModelProvider returns the same
        // RecordsViewModel instance that is held in viewModel.
        val vm = ViewModelProvider(this, viewModelFactory).get(RecordsViewModel::class.java)

        // A single event means the screen data was reloaded; the chosen camera's records are then
        // fetched again.
        observe(vm.singleEvent) { onReloadRequested() }
        observe(vm.workplaceDetail, ::onWorkplaceLoaded)
        observe(vm.sections, ::onSpinnerScreenTypesLoaded)
        observe(vm.loadingResult, ::onLoadingResultChanged)
        observe(vm.timeSlots, ::onIntervalsChanged)
        observe(vm.records, ::onRecordsLoaded)
        observe(vm.cameraData, ::onCameraSelected)
        observe(vm.selectedRecord, ::onRecordSelected)
        observe(vm.previousRecord, ::onPrevRecordSet)
        observe(vm.nextRecord, ::onNextRecordSet)
        observe(vm.checkResult, ::onCameraRecordsViewCheck)
        observe(vm.checkError, ::onDisabledRecordLoaded)

        binding!!.workplaceFilters.workplaceDateFilter.root.setOnClickListener(RecordsClickListener(this, 0))

        binding!!.workplaceFilters.cameraItemTypeFilter.root.setOnClickListener(SeekForwardClickListener(this, 0))

        binding!!.selectCameraButton.setOnClickListener(SeekBackClickListener(this, 0))

        // A null value is what onDestroyView writes, so it is ignored rather than clearing the
        // current camera.
        sharedViewModel.selectedCamera.observe(viewLifecycleOwner) { option: CameraOption? ->
            if (option != null) {
                viewModel.cameraData.value = option
                viewModel.loadCameraRecords(option)
            }
        }

        // Only checks the previous record; playback starts once the checkResult observer accepts
        // it.
        binding!!.arrowPrevButton.setOnClickListener {
            viewModel.previousRecord.value?.let { viewModel.checkRecordView(it) }
        }
        binding!!.arrowNextButton.setOnClickListener(RecordsClickListener(this, 1))
        binding!!.zoomOutImage.setOnClickListener(SeekBackClickListener(this, 1))
        binding!!.zoomInImage.setOnClickListener(SeekForwardClickListener(this, 1))
        binding!!.seekBar.setOnSeekBarChangeListener(seekBarListener)
        // Only requests landscape orientation; the player itself is unchanged here.
        binding!!.videoFullScreenButton.setOnClickListener {
            requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        }
    }

    /** Reloads the chosen camera's records once the screen's data has been loaded again. */
    private fun onReloadRequested() {
        viewModel.cameraData.value?.let { viewModel.loadCameraRecords(it) }
    }

    override fun setupRefresh(layout: SwipeRefreshLayout) {
        // A pull-to-refresh reloads every screen data set through loadAllData.
        layout.setOnRefreshListener { loadData() }
    }

    override fun loadData() {
        viewModel.loadAllData()
    }

    override fun getWorkplaceDetailViewModel(): BaseWorkplaceDetailViewModel {
        return viewModel
    }

    override val screenType: WorkplaceDetailScreenType
        get() = WorkplaceDetailScreenType.RECORDS

    override fun getDateSelectViewModel(): BaseDateSelectViewModel {
        return viewModel
    }

    /**
     * Hands the base screen the date filter inside the workplace filters, not the whole fragment
     * binding.
     */
    override fun getBinding(): DateFilterBinding {
        return binding!!.workplaceFilters.workplaceDateFilter
    }

    /**
     * Sets panel visibility for one screen state. Some states also change texts or view-model
     * values, and those changes fire the observers registered in setListeners.
     */
    fun updateUiState(type: UIChangingType) {
        when (type) {
            UIChangingType.NO_RECORDS -> {
                binding!!.selectLayout.show()
                binding!!.selectText.show()
                binding!!.selectText.text = getString(R.string.records_no_records_found)
                binding!!.recordsWrapperLayout.hide()
                binding!!.zoomLayout.hide()
            }
            // Does nothing until a camera is set, so picking only a date keeps the select-camera
            // prompt.
            UIChangingType.CAMERA_DATE_SELECTED -> {
                if (viewModel.cameraData.value != null) {
                    binding!!.selectText.hide()
                    binding!!.selectCameraButton.hide()
                    binding!!.playRecordLayout.hide()
                    binding!!.videoView.hide()
                }
            }
            UIChangingType.DEFAULT_STATE -> {
                // Setting these to null runs their observers: the strip job is cancelled, the
                // timeline is emptied, and the camera label goes back to its prompt.
                viewModel.records.value = null
                viewModel.timeSlots.value = null
                viewModel.cameraData.value = null
                binding!!.refreshDataProgress.hide()
                binding!!.playRecordLayout.hide()
                binding!!.videoView.hide()
                binding!!.recordsWrapperLayout.hide()
                binding!!.zoomLayout.hide()
                binding!!.selectLayout.show()
                binding!!.selectCameraButton.show()
                binding!!.selectCameraButton.setText(R.string.records_select_camera)
                binding!!.selectText.show()
                binding!!.selectText.text = getString(R.string.records_select_camera_text)
                viewModel.selectedDate = ""
                binding!!.workplaceFilters.cameraItemTypeFilter.selectedValueText.text =
                    getString(R.string.records_select_camera)
            }
            UIChangingType.SHOW_PROGRESS -> {
                binding!!.playRecordLayout.hide()
                binding!!.refreshDataProgress.show()
            }
            UIChangingType.RECORD_DISABLE -> {
                binding!!.refreshDataProgress.hide()
                binding!!.playRecordLayout.hide()
                binding!!.selectLayout.show()
                binding!!.selectText.show()
            }
            UIChangingType.INIT_FILTERS -> {
                binding!!.workplaceFilters.apply {
                    root.show()
                    workplaceFilters.show()
                    workplaceDateFilter.apply {
                        root.show()
                        dateFilterLayout.show()
                        dateFilterBorderWrapper.hide()
                    }
                    cameraItemTypeFilter.root.show()
                }
            }
            // The select layout stays visible, but its camera button is hidden once a strip
            // exists.
            UIChangingType.RECORDS_LOADED -> {
                binding!!.refreshDataProgress.hide()
                binding!!.selectLayout.show()
                binding!!.selectCameraButton.hide()
                binding!!.recordsWrapperLayout.show()
                binding!!.zoomLayout.show()
            }
            // Hides the select layout and shows the player with both arrows; onPrevRecordSet and
            // onNextRecordSet then enable or dim each arrow.
            UIChangingType.RECORD_ENABLE -> {
                binding!!.videoView.show()
                binding!!.playRecordLayout.show()
                binding!!.arrowPrevButton.show()
                binding!!.arrowNextButton.show()
                binding!!.selectLayout.hide()
                binding!!.refreshDataProgress.hide()
            }
            else -> {
            }
        }
    }

    /**
     * A null option only resets the filter label to its prompt text.
     */
    private fun onCameraSelected(option: CameraOption?) {
        if (option != null) {
            updateUiState(UIChangingType.CAMERA_DATE_SELECTED)
        }
        binding!!.workplaceFilters.cameraItemTypeFilter.selectedValueText.text =
            option?.label ?: getString(R.string.records_select_camera)
    }

    /**
     * Shows the record's time, paints its item as selected and stores its alarm flag. A null
     * record clears the time and the flag.
     */
    private fun onRecordSelected(record: CameraRecord?) {
        binding!!.videoTime.text = record?.time ?: ""
        if (record != null) {
            // Requires records to be loaded. An id that is not found gives -1, for which
            // getChildAt returns null, so nothing is painted.
            val selectedIndex = viewModel.records.value!!.indexOfFirst { it.id == record.id }
            record.isSelected = true
            // Observers run on the main thread, where runOnUiThread runs the block at once, before
            // the next statement.
            requireActivity().runOnUiThread {
                binding!!.recordsRecyclerView.getChildAt(selectedIndex)
                    ?.findViewById<View>(R.id.itemView)
                    ?.applyRecordBackground(record, this@RecordsFragment)
            }
        }
        // Must stay after the repaint, because applyRecordBackground reads selectedIsAlarm as the
        // old selection's flag when it restores that item's colour.
        this@RecordsFragment.selectedIsAlarm = record?.isAlarm ?: false
    }

    private fun onPrevRecordSet(record: CameraRecord?) {
        // The arrow is enabled only when a previous record exists; otherwise it gets the
        // transparent drawable.
        binding!!.arrowPrevButton.isEnabled = record != null
        binding!!.arrowPrevButton.setBackgroundResource(
            if (binding!!.arrowPrevButton.isEnabled) {
                R.drawable.ic_arrow_back_white
            } else {
                R.drawable.ic_arrow_back_white_transparent
            }
        )
    }

    private fun onNextRecordSet(record: CameraRecord?) {
        // Same rule as the previous arrow, applied to the next record.
        binding!!.arrowNextButton.isEnabled = record != null
        binding!!.arrowNextButton.setBackgroundResource(
            if (binding!!.arrowNextButton.isEnabled) {
                R.drawable.ic_arrow_back_white
            } else {
                R.drawable.ic_arrow_back_white_transparent
            }
        )
    }

    /**
     * Runs only for a non-null result that is not disabled; a disabled record is left to the
     * checkError path.
     */
    private fun onCameraRecordsViewCheck(data: CameraRecordsViewCheck?) {
        if (data != null && !data.disabled) {
            // Relies on selectedRecord already holding the record that was checked.
            val selectedRecord = viewModel.selectedRecord.value!!
            val selectedUrl = selectedRecord.url
            // The full URL is built once from the server base URL plus the record's relative url
            // and kept on the record, so later checks reuse it.
            if (selectedRecord.fullUrl.isEmpty()) {
                selectedRecord.fullUrl = viewModel.server.baseUrl() + selectedUrl
            }

            // A new controller is created and anchored to the video view on every accepted check.
            val mediaController = MediaController(requireActivity())
            mediaController.setAnchorView(binding!!.videoView)

            binding!!.videoView.setMediaController(mediaController)

            val videoUri = Uri.parse(selectedRecord.fullUrl)
            binding!!.videoView.setVideoURI(videoUri)
            // The listener receives this fragment, which gives it access to the pending seek
            // fields above.
            binding!!.videoView.setOnPreparedListener(VideoPreparedListener(mediaController, this))
            updateUiState(UIChangingType.RECORD_ENABLE)
        }
    }

    private fun onDisabledRecordLoaded(error: CameraRecordsViewCheckErrorResponse?) {
        // A null error leaves the prompt empty, because its text is set to null.
        updateUiState(UIChangingType.RECORD_DISABLE)
        binding!!.selectText.text = error?.detail
    }

    /**
     * Opens a date picker preset to today and passes the picked day to updateDate.
     */
    private fun showDateTimeDialog() {
        val onDateSelected: (Calendar) -> Unit = ::updateDate
        val calendar = Calendar.getInstance()
        DatePickerDialog(
            requireContext(),
            { _, year, month, dayOfMonth ->
                calendar.set(year, month, dayOfMonth)
                onDateSelected(calendar)
            },
            calendar.get(Calendar.YEAR),
            calendar.get(Calendar.MONTH),
            calendar.get(Calendar.DAY_OF_MONTH)
        ).show()
    }

    /**
     * Stores the day for loading, reloads the chosen camera's records for it and shows the display
     * form in the date filter.
     */
    fun updateDate(calendar: Calendar) {
        val date = DateUtils.formatDisplayDate(calendar)
        // Locale.US keeps ASCII digits whatever the device locale. onRecordsLoaded compares this
        // text with DateUtils.formatApiDate(DateUtils.today) to detect today.
        val formater = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        viewModel.selectedDate = formater.format(calendar.time)
        viewModel.cameraData.value?.let { selectedOption ->
            viewModel.loadCameraRecords(selectedOption)
        }
        updateUiState(UIChangingType.CAMERA_DATE_SELECTED)
        (binding!!.workplaceFilters.workplaceDateFilter.timeText as TextView).text = date
    }

    /**
     * Rebuilds the timeline row with one label per interval. Children are added to and removed
     * from the container directly.
     */
    private fun onIntervalsChanged(intervals: List<CameraInterval>?) {
        val job = intervalsJob
        job?.cancel()
        if (intervals == null) {
            // A null list, for example after DEFAULT_STATE, empties the row at once without
            // starting a job.
            binding!!.timeLineRecyclerView.removeAllViews()
        } else {
            intervalsJob = lifecycleScope.launch(Dispatchers.Main) {
                binding!!.timeLineRecyclerView.removeAllViews()
                intervals.forEach { model ->
                    val timeItemBinding = ViewTimeLineItemBinding.inflate(
                        LayoutInflater.from(requireContext()),
                        binding!!.timeLineRecyclerView,
                        true
                    )
                    timeItemBinding.timeText.text = model.time
                    // The rounded roundingDiff widens the first label so it lines up with the
                    // strip. Example: interval 3600 and roundingDiff 120.4 at zoom 1.0 give
                    // round(3720 / 10) = 372 px.
                    val targetWidth =
                        IntervalWidths.toPixels(model.roundingDiff.roundToInt() + model.interval)
                    timeItemBinding.root.layoutParams =
                        LinearLayout.LayoutParams(targetWidth, MATCH_PARENT)
                }
            }
        }
    }

    /**
     * Scrolls the strip so the moment that was in view stays in view after a zoom change, then
     * shows the timeline again.
     */
    private fun scaleRecordsOnZoom(scrollX: Int, prevZoom: Double) {
        lifecycleScope.launch(Dispatchers.Main) {
            // The pause gives the new item widths a layout pass before the scroll. Example:
            // scrollX 400, previous factor 1.0, new factor 4.04 give 30.4 + 400 / 1.0 * 4.04 =
            // 1646.4, rounded to 1646. A strip scrolled to 0 stays at 0.
            delay(10)
            // Keeps the same moment in view after the timeline width changes
            val targetScrollX = if (scrollX > 0) {
                ((zoomFactor - prevZoom) * 10 + scrollX / prevZoom * zoomFactor).roundToInt()
            } else {
                0
            }
            binding!!.recordsWrapperLayout.scrollTo(targetScrollX, 0)
            delay(10)
            // Matches the INVISIBLE set in seekBarListener.
            binding!!.timeLineRecyclerView.show()
        }
    }

    /**
     * Holds only the conversion from record units to pixels; the private constructor leaves the
     * companion as its only use.
     */
    class IntervalWidths private constructor() {
        companion object {
            /**
             * Reads the companion's zoomFactor at call time, so every width computed after a zoom
             * change uses the new factor. Example: 450 at 6.05 gives round(272.25) = 272 px.
             */
            fun toPixels(interval: Int) = (interval * zoomFactor / 10).roundToInt()
        }
    }

    /**
     * Builds the record strip: one sized item view per record, then a scroll to one record and a
     * view check for it.
     */
    private fun onRecordsLoaded(records: List<CameraRecord>?) {
        val job = recordsJob
        job?.cancel()
        // A null list, as written by DEFAULT_STATE, only cancels the old job; an empty list shows
        // the no-records text.
        if (records.isNullOrEmpty()) {
            if (records != null) {
                updateUiState(UIChangingType.NO_RECORDS)
            }
        } else {
            updateUiState(UIChangingType.SHOW_PROGRESS)
            // The strip keeps its place in the layout but is not drawn while it is being filled;
            // RECORDS_LOADED shows it again.
            binding!!.recordsWrapperLayout.visibility = View.INVISIBLE
            recordsJob = lifecycleScope.launch(Dispatchers.Main) {
                binding!!.recordsRecyclerView.removeAllViews()
                var firstRecord: CameraRecord? = null
                for ((i, record) in records.withIndex()) {
                    // Lets the UI breathe while many items are added
                    if (i % 50 == 0) {
                        // The pause also happens before item 0; 120 records pause before items 0,
                        // 50 and 100.
                        delay(50)
                    }
                    // Remembers the first real record as a fallback scroll target.
                    if (firstRecord == null && !record.isPlaceholder) {
                        firstRecord = record
                    }
                    // Inflating with attachToRoot true appends the item to the strip, which keeps
                    // child index equal to record index.
                    val recordItemView = ViewRecordItemBinding.inflate(
                        LayoutInflater.from(requireContext()),
                        binding!!.recordsRecyclerView,
                        true
                    ).itemView

                    val targetWidth = IntervalWidths.toPixels(record.interval)
                    recordItemView.layoutParams = LinearLayout.LayoutParams(
                        targetWidth, MATCH_PARENT
                    )
                    // Placeholders take up their width on the strip but are transparent and do not
                    // react to taps.
                    if (record.isPlaceholder) {
                        recordItemView.isClickable = false
                        recordItemView.setBackgroundColor(
                            ContextCompat.getColor(
                                binding!!.root.context,
                                R.color.transparent
                            )
                        )
                    } else {
                        initItemPlayerAndSetupListeners(recordItemView, record, this@RecordsFragment)
                    }
                }
                updateUiState(UIChangingType.RECORDS_LOADED)
                // Gives the shown strip time to lay out before it is scrolled.
                delay(100)

                // For today jump to the latest record, otherwise to the first one from 8:00
                val isToday = viewModel.selectedDate == DateUtils.formatApiDate(DateUtils.today)
                // For today the target is the last real record. For another day it is the first
                // real record starting at 8 * 60 * 60 = 28800 or later, otherwise firstRecord.
                val recordToScrollTo = if (isToday) {
                    records.last { !it.isPlaceholder }
                } else {
                    records.firstOrNull { !it.isPlaceholder && it.timestampStart >= 8 * 60 * 60 }
                        ?: firstRecord
                }
                recordToScrollTo?.let {
                    // The view starts a little before the record; the lead is larger when the
                    // target is already selected. Example: timestampStart 30000, not selected,
                    // zoom 1.0 gives round(29800 / 10) = 2980 px.
                    val offset = if (it.id == viewModel.selectedRecord.value?.id) -400 else -200
                    val targetScrollX = IntervalWidths.toPixels(it.timestampStart + offset)
                    binding!!.recordsWrapperLayout.scrollTo(targetScrollX, 0)
                    // The check result then either starts playback through
                    // onCameraRecordsViewCheck or shows the error through onDisabledRecordLoaded.
                    viewModel.checkRecordView(it)
                }
            }
        }
    }

    /**
     * Gives the start and stop callbacks empty bodies, so seekBarListener only implements
     * onProgressChanged.
     */
    abstract class EmptySeekBarChangeListener : SeekBar.OnSeekBarChangeListener {
        override fun onStartTrackingTouch(seekBar: SeekBar) {}

        override fun onStopTrackingTouch(seekBar: SeekBar) {}
    }

    companion object {
        /**
         * Lives in the companion, so it is shared by every instance of this fragment and outlives
         * any one view. initViews overwrites the starting value from the seek bar.
         */
        var zoomFactor = 3.0

        /** Paints a record's item and makes a tap on it select the record (RecordClickListener). */
        fun initItemPlayerAndSetupListeners(recordItemView: View, record: CameraRecord, fragment: RecordsFragment) {
            recordItemView.applyRecordBackground(record, fragment)
            recordItemView.isClickable = true
            recordItemView.setOnClickListener(RecordClickListener(record, fragment))
        }

        /**
         * Paints one record item. A selected record turns this view dark green, restores the old
         * selection's colour and becomes the new selectedView; other records are red for alarms
         * and blue otherwise.
         */
        fun View.applyRecordBackground(
            record: CameraRecord,
            recordsFragment: RecordsFragment,
        ) {
            if (record.isSelected) {
                if (recordsFragment.selectedIsAlarm) {
                    // selectedIsAlarm still belongs to the previous selection here, because
                    // onRecordSelected updates it only after this call.
                    recordsFragment.selectedView?.setBackgroundResource(R.drawable.background_round_red_without_gradient)
                } else {
                    recordsFragment.selectedView?.setBackgroundResource(R.drawable.background_round_blue)
                }
                setBackgroundResource(R.drawable.background_round_green_dark)
                recordsFragment.selectedView = this
            } else {
                // Unselected items get their colour from their own alarm flag, not from the
                // fragment's.
                if (record.isAlarm) {
                    setBackgroundResource(R.drawable.background_round_red_without_gradient)
                } else {
                    setBackgroundResource(R.drawable.background_round_blue)
                }
            }
        }
    }
}
