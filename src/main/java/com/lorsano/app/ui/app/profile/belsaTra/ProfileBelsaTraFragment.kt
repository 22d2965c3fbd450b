/*
 * Shows the profile's planned absences as a list filtered by a date range, and opens bottom sheets
 * for adding or editing an absence and for picking dates. onCreate injects the factory and gets
 * one view model scoped to this fragment plus three view models scoped to the activity; the other
 * members override hooks of ProfileDetailFragment. initViews connects the list adapter, a scroll
 * listener for paging and the observers. A full result replaces the adapter contents, while
 * appendedAbsences adds the rows of a later page. Once there is no next-page token, an end-of-list
 * item is appended, and the date header text is redrawn after the initial date setup and after
 * every picker result.
 */
package com.lorsano.app.ui.app.profile.belsaTra

import app.jallatro.navigation.JallaTroObserver
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.lorsano.app.LorsaNoApplication
import com.lorsano.app.standalone.R
import com.lorsano.app.services.profile.model.AttendanceType
import profile.api.MyPlannedAbsence
import com.lorsano.app.services.workplaces.model.detail.ProfileDetailScreenType
import com.lorsano.app.ui.app.AppActivityContract
import com.lorsano.app.ui.app.date_picker.DatePickerSharedViewModel
import app.datepicker.result.DatePickerSelectedResult
import com.lorsano.app.ui.base.BaseDateSelectViewModel
import com.lorsano.app.ui.base.BaseProfileDetailViewModel
import com.lorsano.app.utils.hide
import com.lorsano.app.utils.show
import profile.absences.PlannedAbsenceAdapter
import belsatra.ActionProfileBelsaTraFragmentToAddEditPlannedAbsenceBottomFragment
import app.ui.binding.SearchFilterBinding
import databinding.FragmentProfilePlannedAbsencesBinding
import app.common.resource.DateUtils
import app.ids.LastItem
import extensions.observe
import belsatra.ActionProfileBelsaTraFragmentToDatePickerBottomFragment
import app.ui.common.ProfileDetailFragment
import app.profile.attendance.AttendanceSharedViewModel
import profile.ProfileSharedViewModel
import java.util.UUID
import javax.inject.Inject

class ProfileBelsaTraFragment : ProfileDetailFragment() {

    /**
     * Set only between onCreateView and onDestroyView; reading binding outside that window throws
     * on the !! operator.
     */
    private var _binding: FragmentProfilePlannedAbsencesBinding? = null
    private val binding get() = _binding!!

    /**
     * Public, and the scroll listener is given this fragment; both observers reset it to false
     * after a load, so a new page request can go ahead.
     */
    var isLoadingNextPage = false

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    lateinit var belsaTraViewModel: BelsaTraViewModel
    private var adapter: PlannedAbsenceAdapter? = null
    override fun getNavigationId(): Int = R.id.ProfileBelsaTraFragment

    private lateinit var profileSharedViewModel: ProfileSharedViewModel
    private lateinit var sharedDatePickerViewModel: DatePickerSharedViewModel
    private lateinit var attendanceSharedViewModel: AttendanceSharedViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Must run before the next line reads viewModelFactory, because reading an unset lateinit
        // property throws.
        LorsaNoApplication.graph.inject(this)
        belsaTraViewModel = ViewModelProvider(this, viewModelFactory).get(BelsaTraViewModel::class.java)

        // These three are scoped to the activity, so other fragments of the same activity get the
        // same instances and their events reach this screen.
        profileSharedViewModel = ViewModelProvider(requireActivity()).get(ProfileSharedViewModel::class.java)
        sharedDatePickerViewModel = ViewModelProvider(requireActivity()).get(DatePickerSharedViewModel::class.java)
        attendanceSharedViewModel = ViewModelProvider(requireActivity()).get(AttendanceSharedViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentProfilePlannedAbsencesBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // Detaching the adapter before dropping the binding stops the RecyclerView from keeping
        // the adapter and its views alive after the view is destroyed.
        binding.belsaTraRecyclerView.adapter = null
        adapter = null
        _binding = null
        super.onDestroyView()
    }

    override fun hideProgress() {
        binding.swipeRefreshLayout.isRefreshing = false
    }

    override fun initViews() {
        (requireActivity() as AppActivityContract).selectTab(AppActivityContract.ApplicationBottomTabItem.PROFILE)

        binding.header.dateFilterTopLayout.root.show()

        binding.belsaTraRecyclerView.layoutManager = LinearLayoutManager(requireActivity())

        // Opens the add/edit sheet with this absence's id; the floating button below opens the
        // same sheet with a null id.
        val onItemClicked: (MyPlannedAbsence) -> Unit = { absence ->
            navigateFromCurrent(ActionProfileBelsaTraFragmentToAddEditPlannedAbsenceBottomFragment(null, null, AttendanceType.PLANNED_ABSENCE, absence.id))
        }
        adapter = PlannedAbsenceAdapter(onItemClicked)

        binding.belsaTraRecyclerView.adapter = adapter

        binding.belsaTraRecyclerView.addOnScrollListener(
            BelsaTraPaginationListener(this, binding.belsaTraRecyclerView.layoutManager)
        )

        observe(belsaTraViewModel.singleEvent) {
            initDateSelect()
        }

        observe(belsaTraViewModel.resultLiveData, ::onLoadingResultChanged)

        observe(belsaTraViewModel.profileHeaderLiveData, ::onProfileHeaderLoaded)

        observe(belsaTraViewModel.screenTypeItemsLiveData, ::onAvailableBookmarksLoaded)

        // A full reload clears and redraws the existing rows first, so no stale row is left, then
        // shows either the new list or the no-results text when the list is null or empty.
        observe(belsaTraViewModel.absences) { absences ->
            adapter?.loadingVisible = false
            adapter?.let {
                it.items.clear()
                it.notifyDataSetChanged()
            }
            if (absences.isNullOrEmpty()) {
                binding.belsaTraRecyclerView.hide()
                binding.noResultsTextView.show()
            } else {
                adapter?.items = absences.toMutableList()
                binding.noResultsTextView.hide()
                binding.belsaTraRecyclerView.show()
            }
            // Clears the flag again 500 ms later on the main thread, after the new rows have had
            // time to be laid out.
            Handler(Looper.getMainLooper()).postDelayed({
                isLoadingNextPage = false
            }, 500)
            addPlaceholderIfBookmarkEmpty()
        }

        // Loading rows are removed first; each incoming absence is then added only if the adapter
        // does not already hold it, so rows repeated across pages are skipped.
        observe(belsaTraViewModel.appendedAbsences) { absences ->
            adapter?.removeLoadingItems()
            isLoadingNextPage = false
            absences?.forEach { adapter?.addIfAbsent(it) }
            Handler(Looper.getMainLooper()).postDelayed({
                isLoadingNextPage = false
            }, 500)
            addPlaceholderIfBookmarkEmpty()
        }

        // A save event from the profile view model reloads the header shown on this screen.
        profileSharedViewModel.saveEvent.observe(viewLifecycleOwner) {
            belsaTraViewModel.loadProfileHeader()
        }

        sharedDatePickerViewModel.observeSelectedDates(viewLifecycleOwner, ::onSuccessDateCheck)

        binding.addNewAbsenceFab.setOnClickListener {
            navigateFromCurrent(ActionProfileBelsaTraFragmentToAddEditPlannedAbsenceBottomFragment(null, null, AttendanceType.PLANNED_ABSENCE, null))
        }

        attendanceSharedViewModel.dataChanged.observe(viewLifecycleOwner, JallaTroObserver(this, 1))

        setupRefresh(binding.swipeRefreshLayout)
    }

    /**
     * A null or blank token is read as "no further page", and a LastItem with a new random UUID is
     * added to the end of the list.
     */
    fun addPlaceholderIfBookmarkEmpty() {
        if (belsaTraViewModel.nextPageToken.isNullOrBlank()) {
            adapter?.addIfAbsent(LastItem(UUID.randomUUID().toString()))
        }
    }

    /**
     * Hides the adapter's loading row before the base class sets up the swipe layout.
     */
    override fun setupRefresh(refresh: SwipeRefreshLayout) {
        adapter?.loadingVisible = false
        super.setupRefresh(refresh)
    }

    /**
     * Keeps the refresh spinner showing; hideProgress is what turns it off.
     */
    override fun onUnauthorized() {
        binding.swipeRefreshLayout.isRefreshing = true
    }

    override fun initDateSelect() {
        super.initDateSelect()
        refreshHeaderTexts()
    }

    /**
     * The time row is switched off in the shared init values before they are passed on; both range
     * ends are converted to GregorianCalendar for the navigation arguments.
     */
    override fun onDateFieldClick() {
        belsaTraViewModel.datePickerInitValues.showTimeRow = false
        val dateFrom = DateUtils.toGregorianCalendar(belsaTraViewModel.dateFrom)
        val dateTo = DateUtils.toGregorianCalendar(belsaTraViewModel.dateTo)
        val initValues = belsaTraViewModel.datePickerInitValues
        val userSelection = belsaTraViewModel.userSelection
        navigateFromCurrent(ActionProfileBelsaTraFragmentToDatePickerBottomFragment(dateFrom, dateTo, initValues, userSelection))
    }

    override fun getScreenType(): ProfileDetailScreenType = ProfileDetailScreenType.PLANNED_ABSENCES

    override fun getProfileDetailViewModel(): BaseProfileDetailViewModel = belsaTraViewModel

    override val headerBinding: SearchFilterBinding
        get() = _binding!!.header

    override fun getDateSelectViewModel(): BaseDateSelectViewModel = belsaTraViewModel

    override fun refreshData() {
        belsaTraViewModel.loadData(true)
    }

    /**
     * The base class handles the picked result first, so the header is redrawn from the dates it
     * stores in the view model.
     */
    override fun onSuccessDateCheck(result: DatePickerSelectedResult) {
        super.onSuccessDateCheck(result)
        refreshHeaderTexts()
    }

    /**
     * Both range ends are formatted by formatZonedDate; calendarToValue needs a cast because its
     * binding type is not declared as TextView.
     */
    fun refreshHeaderTexts() {
        val header = binding.header
        header.dateFilterTopLayout.fromValueText.text =
            DateUtils.formatZonedDate(belsaTraViewModel.dateFrom)
        (header.dateFilterTopLayout.calendarToValue as TextView).text =
            DateUtils.formatZonedDate(belsaTraViewModel.dateTo)
    }
}
