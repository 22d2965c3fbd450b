/*
 * Drives the workplace overview screen, which is built from collapsible sections (widgets,
 * persons, locks, cameras, tags) whose order comes from the secure store and whose expanded state
 * is kept in sectionsStates. The view model pushes LiveData here. A workplace detail update
 * rebuilds every section container and then refills each one, while tags, camera groups and locks
 * observers refill only their own section. Each add*ToScreen method finds its section by id inside
 * binding.workplaceSections, so it does nothing until addSectionsToScreen has created that
 * section. A websocket is opened in onCreateView and closed in onDestroyView, and expanded states
 * are written back to the store in onPause.
 */
package com.lorsano.app.ui.app.workplace_detail.workplace_overview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.j_2
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cameralist.CamerasGroupAdapter
import com.lorsano.app.LorsaNoApplication
import com.lorsano.app.services.workplaces.model.detail.WorkplaceDetailScreenType
import com.lorsano.app.standalone.R
import com.lorsano.app.ui.app.workplace_detail.workplace_overview.workplace_overview_locks_row.GuardLockState
import com.lorsano.app.ui.base.BaseDateSelectViewModel
import com.lorsano.app.ui.base.BaseWorkplaceDetailViewModel
import com.lorsano.app.utils.SectionType
import com.lorsano.app.utils.hide
import com.lorsano.app.utils.setMargins
import com.lorsano.app.utils.show
import app.ui.binding.DateFilterBinding
import databinding.FragmentWorkplaceDetailPersonViewBinding
import databinding.ToolbarBinding
import app.ui.binding.WorkplaceOverviewBinding
import javax.inject.Inject
import layouts.addRowView
import app.common.resource.createRowLayout
import extensions.observe
import logging.ErrorLog
import app.workplace.navigation.WorkplaceOverviewFragmentArgs
import app.workplace.navigation.GalriTixBottomAction
import app.common.resource.addLockAndAlarmViews
import app.common.resource.NetworkResult
import app.common.resource.ResourceStatus
import app.common.resource.TagsRow
import app.common.resource.WorkplaceWidgetsListeners
import app.common.resource.addWidgets
import rows.PersonRow
import rows.TagRow
import sections.FeatureFlags
import sections.SectionRow
import app.sections.SettingsSharedViewModel
import app.secure.storage.GartaTixStore
import app.factory.login.BaseWorkplaceDetailFragment
import app.factory.login.LoginEventsViewModel
import app.vehicle.Workplace
import app.vehicle.WorkplaceTags

/**
 * Fragment for the OVERVIEW screen type; it supplies the toolbar and date filter bindings and the
 * view model that the base detail fragment works with.
 */
class WorkplaceOverviewFragment : BaseWorkplaceDetailFragment() {

    /**
     * Gives the section order, the saved expanded states and the locale that is checked in
     * handleResult.
     */
    @Inject
    lateinit var secureDataSource: GartaTixStore

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Activity-scoped, so its booleanEvent comes from outside this fragment; observed in
     * initViews.
     */
    lateinit var sharedViewModel: LoginEventsViewModel

    lateinit var settingsSharedViewModel: SettingsSharedViewModel

    lateinit var viewModel: WorkplaceOverviewViewModel

    /**
     * Gives the workplaceId and the isStartDestination flag read in onCreate.
     */
    private val navArgs: WorkplaceOverviewFragmentArgs by navArgs()

    override fun getNavigationId(): Int = R.id.WorkplaceOverviewFragment

    /**
     * Replaced by a new instance on each initRecyclerAdapter call and cleared in onDestroyView.
     */
    internal var overviewAdapter: CamerasGroupAdapter? = null
    private var camerasRecyclerView: RecyclerView? = null
    /**
     * Only set between onCreateView and onDestroyView; the binding getter below throws outside
     * that window.
     */
    private var _binding: WorkplaceOverviewBinding? = null
    internal val binding get() = _binding!!
    internal var pendingTitle = ""
    internal var guardLockState: GuardLockState? = null
    // set by the guard and alarm zone switch handlers (the zone's requested state waits in hideSectionTitles)
    internal var hideDateFilter: Boolean = false
    internal var hideSectionTitles: Boolean = false
    private var locksLoaded: Boolean = false
    private var tagsLoaded: Boolean = false
    private var camerasSectionLayout: LinearLayout? = null
    private var camerasLoaded: Boolean = false
    private var hideWidgets: Boolean = false
    private var hidePersons: Boolean = false
    internal var hideCameras: Boolean = false
    internal var hideTags: Boolean = false
    internal var hideLocks: Boolean = false
    /**
     * Holds one expanded flag per section; each add*ToScreen method reads it to choose the arrow
     * icon and whether the content is shown.
     */
    internal lateinit var sectionsStates: FeatureFlags
    internal var hideOverview: Boolean = false
    /**
     * Set from the isStartDestination nav argument, and it is what turns on the permission-error
     * branch of handleResult.
     */
    private var showErrorDialog: Boolean = false

    /**
     * Both overrides return the same view model, so the detail and date-select logic in the base
     * class share its state.
     */
    override fun getWorkplaceDetailViewModel(): BaseWorkplaceDetailViewModel {
            return viewModel
        }

    override fun getDateSelectViewModel(): BaseDateSelectViewModel {
            return viewModel
        }

    /**
     * Uses _binding!!, so the base class must only read this while the view exists.
     */
    override val appToolbarBinding: ToolbarBinding
        get() {
            return _binding!!.toolbar
        }

    override fun getBinding(): DateFilterBinding {
            return _binding!!.workplaceFilters.workplaceDateFilter
        }

    override val screenType: WorkplaceDetailScreenType
        get() {
            return WorkplaceDetailScreenType.OVERVIEW
        }

    /**
     * These flags only ever become true in this class; once set, getVisibleSections drops the
     * WIDGETS or PERSONS section on every later rebuild. A null detail also counts as empty.
     */
    override fun onWorkplaceLoaded(workplaceDetail: Workplace?) {
        super.onWorkplaceLoaded(workplaceDetail)
        if (workplaceDetail?.widgets.isNullOrEmpty()) {
            hideWidgets = true
        }
        if (workplaceDetail?.persons.isNullOrEmpty()) {
            hidePersons = true
        }
    }

    /**
     * Reloads by navigating again to the OVERVIEW screen for the current workplaceId through
     * navigateFromCurrent, not by refetching in place.
     */
    override fun reloadData() {
        navigateFromCurrent(GalriTixBottomAction(viewModel.workplaceId, WorkplaceDetailScreenType.OVERVIEW))
    }

    /**
     * Starts the refresh spinner; onCreateView also calls this so the spinner shows while the
     * first load runs.
     */
    override fun onUnauthorized() {
        binding.swipeRefreshLayout.isRefreshing = true
    }

    override fun loadData() {
        viewModel.loadAllData()
    }

    /**
     * Clears the spinner only while loading holds true.
     */
    public override fun hideProgress() {
        if (viewModel.loading.value == true) {
            binding.swipeRefreshLayout.isRefreshing = false
        }
    }

    /**
     * Runs after the binding exists. sectionsStates must be loaded first, because every observer
     * below ends up in add*ToScreen methods that read it.
     */
    override fun initViews() {
        super.initViews()
        sectionsStates = secureDataSource.getEventListenerValue()

        setupRefresh(binding.swipeRefreshLayout)

        // Same owner and factory as in onCreate, so ViewModelProvider returns the same cached
        // instance as viewModel.
        val workplaceOverviewViewModel =
            ViewModelProvider(this, viewModelFactory)[WorkplaceOverviewViewModel::class.java]

        workplaceOverviewViewModel.apply {
            observe(loading) { hideProgress() }
            // Order matters here. addSectionsToScreen wipes and recreates all section containers,
            // so each fill call must come after it, or its findViewById finds no section.
            observe(workplaceDetail) { workplaceDetail ->
                WorkplaceLoadedFunction(this@WorkplaceOverviewFragment)(workplaceDetail)
                // getVisibleSections is read after WorkplaceLoadedFunction and the
                // onWorkplaceLoaded flags have run, so empty widgets or persons drop out of this
                // rebuild.
                addSectionsToScreen(getVisibleSections())
                initRecyclerAdapter()
                addLocksToScreen()
                addTagsToScreen()
                addPersonsToScreen()
                addWidgetsToScreen()
            }
            observe(sections, ScreenTypesLoadedFunction(this@WorkplaceOverviewFragment))
            observe(loadingResult, LoadingResultChangedFunction(this@WorkplaceOverviewFragment))
            // If tags arrive before the detail, the tags section does not exist yet and
            // addTagsToScreen does nothing; the later detail rebuild reads viewModel.tags.value
            // and draws them.
            observe(tags) { workplaceTags ->
                tagsLoaded = true
                WorkplaceTagsLoadedFunction(this@WorkplaceOverviewFragment)(workplaceTags)
                addTagsToScreen()
            }
            // Rebuilds the camera adapter from cameraGroups.value; if the section is not built
            // yet, nothing is found and the detail observer fills it later.
            observe(cameraGroups) { cameraGroups ->
                camerasLoaded = true
                CamerasPhotosGroupsLoadedFunction(this@WorkplaceOverviewFragment)(cameraGroups)
                initRecyclerAdapter()
            }
            // An empty or null locks list sets hideLocks, which takes effect at the next section
            // rebuild; the current call finds no locks and returns early.
            observe(locksOverview) { overview ->
                locksLoaded = true
                if (overview?.locks.isNullOrEmpty()) {
                    hideLocks = true
                }
                addLocksToScreen()
            }
            observe(actionResultEvent, LockChangeResultFunction(this@WorkplaceOverviewFragment))
            observe(requestErrorEvent, LockCheckResultFunction(this@WorkplaceOverviewFragment))
            // A change in arming redraws the locks section so the switches reflect the new state.
            observe(armingChangedEvent) { addLocksToScreen() }
        }

        // Navigates to the section settings; its result returns through
        // settingsSharedViewModel.settingsEvent below.
        appToolbarBinding.settingsButton.setOnClickListener {
            findNavController().navigate(
                R.id.action_WorkplaceOverviewFragment_to_sectionsSettingsFragment
            )
        }
        // the user authentication sheet's result: applies the guard or alarm zone change it was opened for
        sharedViewModel.booleanEvent.observe(viewLifecycleOwner, GuardLockStateLambda(this))
        // Same rebuild sequence as the detail observer, because the settings can change section
        // order or visibility.
        settingsSharedViewModel.settingsEvent.observe(viewLifecycleOwner) {
            addSectionsToScreen(getVisibleSections())
            initRecyclerAdapter()
            addLocksToScreen()
            addTagsToScreen()
            addPersonsToScreen()
            addWidgetsToScreen()
        }
        appToolbarBinding.settingsButton.show()
    }

    /**
     * A null event is ignored. Forbidden, NotFound and Unauthorized results get special handling
     * only when this screen was opened as the start destination and the stored locale is empty;
     * every other case goes to the base handler.
     */
    public override fun handleResult(event: NetworkResult<*>?) {
        if (event != null) {
            val status = event.dataState
            val isPermissionError = status == ResourceStatus.Forbidden ||
                status == ResourceStatus.NotFound ||
                status == ResourceStatus.Unauthorized
            if (isPermissionError && showErrorDialog) {
                if (secureDataSource.getLocale().isEmpty()) {
                    hideProgress()
                    // Message priority: a "detail" field error first, then the event message,
                    // where "Not Found" becomes a localized title; if that is still null, the
                    // permission-lost text is used.
                    val errors = event.fieldErrors
                    var message: String?
                    if (errors.containsKey("detail")) {
                        message = errors["detail"]
                    } else {
                        message = event.message
                        if (message == "Not Found") {
                            message = getString(R.string.dialog_operation_not_found_title)
                        }
                    }
                    val activity = requireActivity()
                    if (message == null) {
                        message = getString(R.string.dialog_workplace_permission_was_lost)
                    }
                    j_2.b1(activity, message, null, 0, 14)
                    // Pops back to OverviewFragment but keeps it on the stack; the return skips
                    // the base handler for this event.
                    findNavController().popBackStack(R.id.OverviewFragment, false)
                    return
                }
            }
            super.handleResult(event)
        }
    }

    /**
     * Rebuilds the adapter on every call, so any items of an earlier adapter are dropped. The
     * camera items come only from viewModel.cameraGroups.value.
     */
    fun initRecyclerAdapter() {
        camerasSectionLayout = binding.workplaceSections.findViewById(R.id.sectionCamerasLayout)
        camerasRecyclerView = camerasSectionLayout?.findViewById(R.id.camerasRecyclerView)

        camerasRecyclerView?.let { recyclerView ->
            recyclerView.layoutManager = LinearLayoutManager(requireActivity())
        }

        // Expand and click callbacks are wrapped around this fragment so they can reach its state.
        val adapter = CamerasGroupAdapter(CamerasGroupExpandFunction(this), CameraClickFunction(this))
        overviewAdapter = adapter
        camerasRecyclerView?.adapter = adapter

        // Up arrow means expanded and down means collapsed; the same rule is used in each section.
        camerasSectionLayout?.findViewById<TextView>(R.id.section_title)
            ?.setCompoundDrawablesRelativeWithIntrinsicBounds(
                0,
                0,
                if (sectionsStates.cameras) R.drawable.ic_streamline_icon_arrow_up_1 else R.drawable.ic_streamline_icon_arrow_down_1,
                0
            )

        val dividerView = camerasSectionLayout?.findViewById<View>(R.id.dividerView)

        // When expanded, the divider and list are shown only if camera groups are already loaded;
        // otherwise they keep whatever visibility they had.
        if (sectionsStates.cameras) {
            // This adapter was just created, so clearing it mostly matters for the notify call.
            overviewAdapter?.apply {
                items.clear()
                notifyDataSetChanged()
            }

            // toMutableList gives the adapter its own list, so clearing the adapter later does not
            // change the LiveData value.
            viewModel.cameraGroups.value?.let { cameraGroups ->
                dividerView?.show()
                camerasRecyclerView?.show()
                overviewAdapter?.items = cameraGroups.toMutableList()
            }
        } else {
            // Collapsed: the section title stays, but the list and divider go.
            dividerView?.hide()
            camerasRecyclerView?.hide()
        }
    }

    /**
     * Injection must come before the ViewModelProvider calls, because they use the injected
     * viewModelFactory.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        LorsaNoApplication.appComponent.inject(this)

        viewModel =
            ViewModelProvider(this, viewModelFactory)[WorkplaceOverviewViewModel::class.java]

        // Both shared view models are scoped to the activity, so other fragments in the same
        // activity see the same instances.
        sharedViewModel = ViewModelProvider(requireActivity())[LoginEventsViewModel::class.java]

        settingsSharedViewModel =
            ViewModelProvider(requireActivity())[SettingsSharedViewModel::class.java]
        // The view model needs the workplaceId before initViews triggers loading.
        viewModel.workplaceId = navArgs.workplaceId
        showErrorDialog = navArgs.isStartDestination
    }

    /**
     * Assigns _binding before calling onUnauthorized, because that call goes through the binding
     * getter.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = WorkplaceOverviewBinding.inflate(inflater, container, false)
        onUnauthorized()
        // Opens the socket here; onDestroyView closes it, so each view lifetime has its own
        // connection.
        viewModel.loadTicketAndConnectToSocket()
        return binding.root
    }

    /**
     * An empty list leaves the old sections in place. Otherwise every section is rebuilt from
     * scratch, so each add*ToScreen call must follow to fill it.
     */
    fun addSectionsToScreen(sections: ArrayList<SectionType>) {
        if (sections.isNotEmpty()) {
            binding.workplaceSections.removeAllViewsInLayout()
            val workplaceSections = binding.workplaceSections
            val onSectionClick: (SectionType) -> Unit = SectionClickHandler(this)
            if (sections.isNotEmpty()) {
                for (sectionType in sections) {
                    // Each section sits in its own row layout with weightSum 1 so it takes the
                    // full width.
                    val rowLayout = createRowLayout(requireContext())
                    rowLayout.weightSum = 1f
                    val sectionRow = SectionRow(sectionType, onSectionClick)
                    val inflater = layoutInflater
                    val sectionBinding = sectionRow.createBinding(inflater, rowLayout)
                    // If binding a section fails, the error is logged and the empty row is still
                    // added, so the section order stays intact.
                    try {
                        sectionRow.bind(sectionBinding)
                        rowLayout.addView(sectionBinding.root)
                    } catch (e: Exception) {
                        ErrorLog.log(e)
                    }
                    workplaceSections.addView(rowLayout)
                }
            }
        }
    }

    /**
     * Clears the lock request state when the fragment itself goes away, not merely its view.
     */
    override fun onDestroy() {
        viewModel.pendingLockIds.clear()
        viewModel.isRequestPending = false
        super.onDestroy()
    }

    /**
     * Tears down the socket and the adapter before the binding is dropped, so nothing keeps a
     * reference to the destroyed views.
     */
    override fun onDestroyView() {
        val listener = viewModel.webSocketListener
        // 1000 is the WebSocket normal-closure code.
        listener.socket?.close(1000, "Close by client")
        listener.connected = false
        listener.socket = null
        // After a failure only the flag is cleared and retryCount is kept; a clean close resets
        // retryCount to 0.
        if (listener.failing) {
            listener.failing = false
        } else {
            listener.retryCount = 0
        }
        viewModel.resetTimer()
        overviewAdapter?.apply {
            items.clear()
            notifyDataSetChanged()
        }
        // Detaching the adapter lets the RecyclerView be released along with the view.
        camerasRecyclerView?.adapter = null
        _binding = null
        super.onDestroyView()
    }

    /**
     * Starts from the stored section order and removes the sections whose data is empty. For
     * example, the stored list [WIDGETS, PERSONS, LOCKS] with hidePersons set gives [WIDGETS,
     * LOCKS]. remove drops only the first match.
     */
    fun getVisibleSections(): ArrayList<SectionType> {
        // toMutableList always makes a new list, so removing entries here never changes the stored
        // list; the cast relies on that list being an ArrayList.
        val sections = secureDataSource.getSectionTypes().toMutableList() as ArrayList<SectionType>
        if (hideWidgets) {
            sections.remove(SectionType.WIDGETS)
        }
        if (hidePersons) {
            sections.remove(SectionType.PERSONS)
        }
        if (hideLocks) {
            sections.remove(SectionType.LOCKS)
        }
        if (hideCameras) {
            sections.remove(SectionType.CAMERAS)
        }
        if (hideTags) {
            sections.remove(SectionType.TAGS)
        }
        return sections
    }

    /**
     * Saves the expanded states on every pause, so a collapsed section stays collapsed the next
     * time the screen opens.
     */
    override fun onPause() {
        secureDataSource.setEventListener(sectionsStates)
        super.onPause()
    }

    /**
     * Fills the widgets section from the current workplace detail; it does nothing if that section
     * is not on screen.
     */
    fun addWidgetsToScreen() {

        binding.workplaceSections.findViewById<LinearLayout>(R.id.sectionWidgetsLayout)
            ?.apply {
                val dividerView: View = findViewById(R.id.dividerView)
                val workplaceWidgetsLayout: LinearLayout = findViewById(R.id.workplaceWidgets)
                findViewById<TextView>(R.id.section_title)?.apply {
                    setCompoundDrawablesRelativeWithIntrinsicBounds(
                        0,
                        0,
                        if (sectionsStates.widgets) R.drawable.ic_streamline_icon_arrow_up_1 else R.drawable.ic_streamline_icon_arrow_down_1,
                        0
                    )
                }

                if (sectionsStates.widgets) {
                    // Existing widget views are cleared first, so repeated calls do not stack
                    // duplicates.
                    workplaceWidgetsLayout.removeAllViewsInLayout()
                    dividerView.show()
                    workplaceWidgetsLayout.show()
                    val widgets = viewModel.workplaceDetail.value?.widgets

                    // With no detail loaded, the section shows empty under its title.
                    if (widgets != null) {
                        addWidgets(
                            this@WorkplaceOverviewFragment,
                            widgets,
                            workplaceWidgetsLayout,
                            WorkplaceWidgetsListeners(
                                EventsWidgetClickHandler(this@WorkplaceOverviewFragment),
                                LocationWidgetClickHandler(this@WorkplaceOverviewFragment),
                                PersonsWidgetClickHandler(this@WorkplaceOverviewFragment),
                                VehiclesWidgetClickHandler(this@WorkplaceOverviewFragment),
                                WeatherWidgetClickHandler(this@WorkplaceOverviewFragment),
                                LicensePlatesPermitsFunction(this@WorkplaceOverviewFragment),
                                MitaTixFunction(this@WorkplaceOverviewFragment)
                            )
                        )
                    }
                } else {
                    dividerView.hide()
                    workplaceWidgetsLayout.hide()
                }
            }
    }

    /**
     * Draws one row per person from the current workplace detail, with the last row given extra
     * bottom spacing.
     */
    fun addPersonsToScreen() {

        binding.workplaceSections.findViewById<LinearLayout>(R.id.sectionHeadWorkplaceLayout)
            ?.apply {
                val dividerView: View = findViewById(R.id.dividerView)
                val workplaceHeadLayout: LinearLayout = findViewById(R.id.workplaceHead)
                findViewById<TextView>(R.id.section_title)?.apply {
                    setCompoundDrawablesRelativeWithIntrinsicBounds(
                        0,
                        0,
                        if (sectionsStates.persons) R.drawable.ic_streamline_icon_arrow_up_1 else R.drawable.ic_streamline_icon_arrow_down_1,
                        0
                    )
                }

                if (sectionsStates.persons) {
                    workplaceHeadLayout.removeAllViewsInLayout()
                    dividerView.show()
                    workplaceHeadLayout.show()
                    val persons = viewModel.workplaceDetail.value?.persons
                    if (persons != null) {
                        val onPersonClick: (String) -> Unit = WorkplacePersonClickHandler(this@WorkplaceOverviewFragment)
                        // isLast is set on the person object itself, so it stays set for that
                        // object after this call.
                        persons.forEachIndexed { index, person ->
                            if (index + 1 == persons.size) {
                                person.isLast = true
                            }
                            val isLastPerson = person == persons.last()
                            val rowLayout = LinearLayout(requireContext())
                            rowLayout.layoutParams = LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT
                            )
                            // Every row gets margins of 16 on the left and right; only the last
                            // row also gets 16 at the bottom.
                            if (isLastPerson) {
                                rowLayout.setMargins(left = 16, right = 16, bottom = 16)
                            } else {
                                rowLayout.setMargins(left = 16, right = 16)
                            }
                            rowLayout.orientation = LinearLayout.HORIZONTAL
                            rowLayout.weightSum = 1f
                            val personRow = PersonRow(person, onPersonClick)
                            val inflater = layoutInflater
                            val personBinding =
                                FragmentWorkplaceDetailPersonViewBinding.inflate(inflater, rowLayout, false)
                            // A row whose bind fails is logged, and its empty layout is still
                            // added.
                            try {
                                personRow.bind(personBinding)
                                rowLayout.addView(personBinding.root)
                            } catch (e: Exception) {
                                ErrorLog.log(e)
                            }
                            workplaceHeadLayout.addView(rowLayout)
                        }
                    }
                } else {
                    dividerView.hide()
                    workplaceHeadLayout.hide()
                }
            }
    }

    /**
     * Shows or hides the locks section; when expanded, it rebuilds all lock, guard and alarm zone
     * views from locksOverview together with the pending request state.
     */
    fun addLocksToScreen() {
        binding.workplaceSections.findViewById<LinearLayout>(R.id.sectionLocksLayout)
            ?.let {
                val dividerView = it.findViewById<View>(R.id.dividerView)
                val workplaceLocksLayout = it.findViewById<LinearLayout>(R.id.workplaceLocks)

                it.findViewById<TextView>(R.id.section_title)?.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    0,
                    0,
                    if (sectionsStates.locks) R.drawable.ic_streamline_icon_arrow_up_1 else R.drawable.ic_streamline_icon_arrow_down_1,
                    0
                )

                if (sectionsStates.locks) {
                    // All old rows are removed before the early return, so an expanded section
                    // without locks data appears empty.
                    workplaceLocksLayout.removeAllViews()

                    val overview = viewModel.locksOverview.value
                    // the detail can land before the locks overview: its own observer draws the rows then
                    val locks = overview?.locks ?: return@let

                    dividerView.show()
                    workplaceLocksLayout.show()

                    // pendingLockIds and isRequestPending go to the view builder so locks with a
                    // request in flight are drawn in that state; the handlers route taps back into
                    // this fragment.
                    addLockAndAlarmViews(
                        overview.guardController,
                        overview.alarmZones,
                        locks,
                        workplaceLocksLayout,
                        viewModel.pendingLockIds,
                        viewModel.isRequestPending,
                        viewModel.alarmZoneIds,
                        LocksButtonClickHandler(this),
                        LocksSwitchClickHandler(this),
                        GuardSwitchClickHandler(this),
                        AlarmZoneSwitchClickHandler(this),
                        KuhnGateButtonClickHandler(this),
                        TowerButtonClickHandler(this),
                        overview.showSwitch
                    )
                } else {
                    dividerView.hide()
                    workplaceLocksLayout.hide()
                }
            }
    }

    /**
     * Lays out tags in rows of one or two, using the current tags value.
     */
    fun addTagsToScreen() {

        binding.workplaceSections.findViewById<LinearLayout>(R.id.sectionTagsLayout)
            ?.apply {
                val dividerView: View = findViewById(R.id.dividerView)
                val workplaceTagsLayout: LinearLayout = findViewById(R.id.workplaceTags)
                findViewById<TextView>(R.id.section_title)?.apply {
                    setCompoundDrawablesRelativeWithIntrinsicBounds(
                        0,
                        0,
                        if (sectionsStates.tags) R.drawable.ic_streamline_icon_arrow_up_1 else R.drawable.ic_streamline_icon_arrow_down_1,
                        0
                    )
                }

                if (sectionsStates.tags) {
                    workplaceTagsLayout.removeAllViewsInLayout()
                    dividerView.show()
                    workplaceTagsLayout.show()
                    val tags = viewModel.tags.value?.tags
                    if (tags != null) {
                        val onTagClick: (String) -> Unit = TagClickHandler(this@WorkplaceOverviewFragment)

                        // Tags with long names take a whole row, short ones are paired two per row
                        val rows = ArrayList<TagsRow>()
                        // Holds a short tag until a partner arrives; a long tag, or the end of the
                        // list, flushes it as a row of its own.
                        var pendingTag: WorkplaceTags.Tag? = null
                        for (tag in tags) {
                            // For example, descriptions of lengths 5, 25, 8, 10, 3 give the rows
                            // (5), (25), (8,10), (3). The 25 is longer than 20, so it flushes the
                            // waiting 5 and takes its own row.
                            if (tag.description.length > 20) {
                                if (pendingTag != null) {
                                    rows.add(TagsRow(pendingTag, null))
                                    pendingTag = null
                                }
                                rows.add(TagsRow(tag, null))
                            } else if (pendingTag != null) {
                                rows.add(TagsRow(pendingTag, tag))
                                pendingTag = null
                            } else {
                                pendingTag = tag
                            }
                        }
                        if (pendingTag != null) {
                            rows.add(TagsRow(pendingTag, null))
                        }

                        // A one-tag row uses weightSum 1 so the tag fills the width; a pair uses
                        // weightSum 2 so each tag takes half.
                        for (row in rows) {
                            val second = row.secondPart
                            val first = row.firstPart
                            if (second == null) {
                                val rowLayout = createRowLayout(requireContext())
                                rowLayout.weightSum = 1f
                                val tagRow = TagRow(first, onTagClick)
                                addRowView(tagRow, rowLayout, layoutInflater)
                                workplaceTagsLayout.addView(rowLayout)
                                continue
                            }
                            val rowLayout = createRowLayout(requireContext())
                            rowLayout.weightSum = 2f
                            val firstTagRow = TagRow(first, onTagClick)
                            val secondTagRow = TagRow(row.secondPart!!, onTagClick)
                            addRowView(firstTagRow, rowLayout, layoutInflater)
                            addRowView(secondTagRow, rowLayout, layoutInflater)
                            workplaceTagsLayout.addView(rowLayout)
                        }
                    }
                } else {
                    // Collapsed: the tag views built earlier stay in the layout but are hidden.
                    dividerView.hide()
                    workplaceTagsLayout.hide()
                }
            }
    }

}
