/*
 * Shows one person's attendance for a selected month as a list: a month spinner, one summary row
 * and one row per day, with taps leading to copy, new-shift or edit screens. onCreate gets the
 * fragment-scoped ProfileAttendanceViewModel and two activity-scoped shared view models, and
 * stores any latest invalid shift passed in as an argument. onCreateView inflates the binding, and
 * initViews wires observers, the refresh control and the adapter, then opens that pending shift.
 * Each monthAttendance emission rebuilds the adapter rows, while refresh and shared events call
 * back into the view model's loaders. The binding and adapter exist only between onCreateView and
 * onDestroyView.
 */
package com.lorsano.app.ui.app.profile.attendance

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import app.profile.attendance.AttendanceSharedViewModel
import app.profile.attendance.ProfileAttendanceFragmentArgs
import app.profile.attendance.ActionProfileAttendanceFragmentToCopyGarvoDorFragment
import app.profile.attendance.ActionProfileAttendanceFragmentToEditGarvoDorFragment
import app.profile.attendance.ActionProfileAttendanceFragmentToNewShiftFragment
import app.attendance.model.MonthAttendanceDayItem
import app.attendance.model.MonthAttendanceItem
import app.attendance.model.MonthAttendanceSummaryItem
import app.attendance.model.MonthSpinnerItem
import profile.attendance.list.MonthAttendanceAdapter
import api.attendance.MonthAttendance
import com.lorsano.app.LorsaNoApplication
import com.lorsano.app.services.workplaces.model.detail.ProfileDetailScreenType
import com.lorsano.app.standalone.R
import com.lorsano.app.ui.base.BaseDateSelectViewModel
import com.lorsano.app.ui.base.BaseProfileDetailViewModel
import com.lorsano.app.utils.hide
import com.lorsano.app.utils.show
import databinding.FragmentProfileAttendanceBinding
import app.ui.binding.SearchFilterBinding
import app.common.resource.DateUtils
import app.ui.common.ProfileDetailFragment
import observers.observeNonNull
import org.threeten.bp.format.TextStyle
import profile.ProfileSharedViewModel
import spinners.setupMonthsSpinner
import java.util.Locale
import java.util.UUID

class ProfileAttendanceFragment : ProfileDetailFragment() {

    companion object {
        const val ZERO_INDEX = 0
    }

    /**
     * Filled in onCreate from the application graph and reused in initViews, so both lookups go
     * through the same factory.
     */
    private lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * One instance serves as the profile-detail and the date-select view model for the base class,
     * through the two getters that return it.
     */
    lateinit var viewModel: ProfileAttendanceViewModel

    private lateinit var attendanceSharedViewModel: AttendanceSharedViewModel

    private lateinit var profileSharedViewModel: ProfileSharedViewModel

    override fun getProfileDetailViewModel(): BaseProfileDetailViewModel = viewModel

    private var _binding: FragmentProfileAttendanceBinding? = null

    /**
     * Uses !! on the nullable backing field, so reading it before onCreateView or after
     * onDestroyView throws a NullPointerException.
     */
    private val binding: FragmentProfileAttendanceBinding
        get() = _binding!!

    /**
     * Has the same lifetime rule as binding, because it reads the header through the same nullable
     * field.
     */
    override val headerBinding: SearchFilterBinding
        get() = _binding!!.header

    override fun getNavigationId(): Int = R.id.ProfileAttendanceFragment

    private val args: ProfileAttendanceFragmentArgs by navArgs()

    /**
     * Kept nullable so the ?. calls in observers and item callbacks do nothing once the view is
     * torn down.
     */
    private var monthAttendanceAdapter: MonthAttendanceAdapter? = null

    override fun getDateSelectViewModel(): BaseDateSelectViewModel = viewModel

    override fun getScreenType(): ProfileDetailScreenType = ProfileDetailScreenType.ATTENDANCE

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModelFactory = LorsaNoApplication.graph.viewModelFactory.get()
        // With the fragment as owner, the provider returns the stored instance after a
        // configuration change, so state such as selectedMonth and latestInvalidShift survives.
        viewModel = ViewModelProvider(this, viewModelFactory)[ProfileAttendanceViewModel::class.java]
        // Copied into the view model once, on first creation, so a rebuilt view does not pick the
        // argument up again.
        if (savedInstanceState == null) {
            viewModel.latestInvalidShift = args.latestInvalidShift
        }
        // Scoped to the activity, so other screens sharing that owner get the same
        // instance and can post refresh or profile events here.
        attendanceSharedViewModel = ViewModelProvider(requireActivity())[AttendanceSharedViewModel::class.java]
        profileSharedViewModel = ViewModelProvider(requireActivity())[ProfileSharedViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_profile_attendance, parent, false)
        val binding = FragmentProfileAttendanceBinding.bind(view)
        _binding = binding
        return binding.root
    }

    override fun onDestroyView() {
        // The recycler's adapter and the adapter field are cleared before the binding, so nothing
        // keeps the old view hierarchy alive.
        binding.recyclerView.adapter = null
        monthAttendanceAdapter = null
        _binding = null
        super.onDestroyView()
    }

    override fun hideProgress() {
        binding.swipeRefreshLayout.isRefreshing = false
    }

    override fun onUnauthorized() {
        // Turns the refresh indicator on, the opposite of hideProgress, which turns it off.
        binding.swipeRefreshLayout.isRefreshing = true
    }

    override fun refreshData() {
        viewModel.loadData(true)
    }

    override fun initViews() {
        // Same owner and factory as in onCreate, so this returns the instance already held in
        // viewModel. Inside apply, the fragment's own property is reached through
        // this@ProfileAttendanceFragment.
        ViewModelProvider(this, viewModelFactory)[ProfileAttendanceViewModel::class.java].apply {
            observeNonNull(resultLiveData, ::onLoadingResultChanged)
            observeNonNull(profileHeaderLiveData, ::onProfileHeaderLoaded)
            observeNonNull(screenTypeItemsLiveData, ::onAvailableBookmarksLoaded)
            observeNonNull(monthAttendance) { result ->
                monthAttendanceAdapter?.apply {
                    // The list is emptied on every emission, so a null result or a month with no
                    // days leaves no stale rows behind the no-results text.
                    items.clear()
                    notifyDataSetChanged()
                }
                if (!result?.days.isNullOrEmpty()) {
                    val items = mutableListOf<MonthAttendanceItem>()
                    // Built again on each emission. monthOptions falls back to an empty list when
                    // preconditions has no value yet.
                    val spinnerItem = MonthSpinnerItem(
                        id = UUID.randomUUID().toString(),
                        selectedYearMonth = this@ProfileAttendanceFragment.viewModel.selectedMonth,
                        monthOptions = this@ProfileAttendanceFragment.viewModel.preconditions.value ?: emptyList()
                    )
                    // Picking a month stores it on the view model and reloads that month's
                    // attendance, which arrives through this same observer.
                    setupMonthsSpinner(
                        requireContext(),
                        binding.monthsSpinnerView.monthsSpinner,
                        spinnerItem
                    ) { selected ->
                        this@ProfileAttendanceFragment.viewModel.selectedMonth = selected
                        this@ProfileAttendanceFragment.viewModel.loadProfileMonthAttendance()
                    }
                    // The summary goes first and each day follows in order, so a month with 30
                    // days gives 31 rows, with the summary at index 0.
                    items.add(
                        MonthAttendanceSummaryItem(
                            id = UUID.randomUUID().toString(),
                            summary = result?.monthSummary ?: MonthAttendance.AttendanceSummary()
                        )
                    )
                    items.addAll(result?.days?.map { day ->
                        MonthAttendanceDayItem(
                            id = UUID.randomUUID().toString(),
                            day = day
                        )
                    } ?: emptyList())
                    // The whole item list is replaced here, after the clear above. The ?. means
                    // nothing is set if the adapter has not been built yet.
                    monthAttendanceAdapter?.items = items
                    binding.noResultsTextView.hide()
                } else {
                    binding.noResultsTextView.show()
                }
            }
            // Observed with the view lifecycle as owner, so the subscription ends with that lifecycle and does
            // not pile up across view recreations.
            attendanceSharedViewModel.dataChanged.observe(viewLifecycleOwner) {
                // A change posted by another screen sharing the activity reloads the month.
                this@ProfileAttendanceFragment.viewModel.loadProfileMonthAttendance()
            }
            profileSharedViewModel.saveEvent.observe(viewLifecycleOwner) {
                // A profile save posted by another screen reloads only the header, not the month
                // list.
                this@ProfileAttendanceFragment.viewModel.loadProfileHeader()
            }
        }
        setupRefresh(binding.swipeRefreshLayout)
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(requireActivity())
            // The four callbacks are passed by position: copy a day, toggle expansion, a sub-item
            // tap, and a day tap.
            monthAttendanceAdapter = MonthAttendanceAdapter(
                {
                    // The copy screen gets the day's date and the header's person name, which is
                    // empty when the header has not loaded yet. personId is passed as null.
                    navigateFromCurrent(
                        (ActionProfileAttendanceFragmentToCopyGarvoDorFragment(
                            dateTo = DateUtils.parseIsoDate(it.day.date),
                            personName = viewModel.profileHeaderLiveData.value?.person?.fullName.orEmpty(),
                            personId = null
                        ))
                    )
                },
                { dayItem ->
                    if (dayItem.expanded) {
                        // The dayItem's expanded flag decides whether this call expands or
                        // collapses it.
                        monthAttendanceAdapter?.expandDay(dayItem)
                    } else {
                        monthAttendanceAdapter?.collapseDay(dayItem)
                    }
                },
                { day ->
                    onSubItemClicked(day)
                },
                { item ->
                    if (item.day.shiftId.isNullOrBlank()) {
                        // A day whose shiftId is null or blank has no shift yet, so it opens the
                        // new-shift screen. Any other day opens the edit screen through
                        // onSubItemClicked.
                        navigateFromCurrent(
                            (ActionProfileAttendanceFragmentToNewShiftFragment(
                                date = DateUtils.parseIsoDate(item.day.date),
                                personId = item.day.person
                            ))
                        )
                    } else {
                        onSubItemClicked(item.day)
                    }
                }
            )
            adapter = monthAttendanceAdapter
        }

        // Open the latest invalid shift right away when one was passed in
        viewModel.latestInvalidShift?.let { latestInvalidShift ->
            viewModel.latestInvalidShift = null
            // latestInvalidShift is cleared just before navigating, so rebuilding the view runs
            // initViews again without reopening the edit screen. It is only set in onCreate when
            // there is no saved state.
            navigateFromCurrent(
                ActionProfileAttendanceFragmentToEditGarvoDorFragment(
                    shiftId = latestInvalidShift.id,
                    dayName = latestInvalidShift.dayIso.dayOfWeek
                        .getDisplayName(TextStyle.FULL, Locale.getDefault()),
                    shiftName = latestInvalidShift.typeName,
                    date = latestInvalidShift.dayIso,
                    personId = latestInvalidShift.personId
                )
            )
        }
    }

    fun onSubItemClicked(day: MonthAttendance.MonthAttendanceDay) {
        // A null shiftId or shiftName is sent as an empty string, and the day's ISO date string is
        // parsed into a date before navigating.
        navigateFromCurrent(
            ActionProfileAttendanceFragmentToEditGarvoDorFragment(
                shiftId = day.shiftId.orEmpty(),
                dayName = day.dayName,
                shiftName = day.shiftName.orEmpty(),
                date = DateUtils.parseIsoDate(day.date),
                personId = day.person
            )
        )
    }
}
