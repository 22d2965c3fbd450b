/*
 * Shows a person's attendance for one month as a summary row followed by one row per day. onCreate
 * puts the person and workplace from the nav args into the view model and takes the
 * activity-scoped AttendanceSharedViewModel. initViews attaches the observers and builds the
 * adapter, whose callbacks open the copy, new-shift and edit screens. Each monthAttendance result
 * rebuilds the month spinner and the list. Picking a month, pulling to refresh or a change from
 * the shared model reloads the data.
 */
package com.lorsano.app.ui.app.person.person_attendance

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import api.attendance.MonthAttendance
import app.attendance.model.MonthAttendanceDayItem
import app.attendance.model.MonthAttendanceItem
import app.attendance.model.MonthAttendanceSummaryItem
import app.attendance.model.MonthSpinnerItem
import app.common.resource.DateUtils
import app.profile.attendance.AttendanceSharedViewModel
import app.seltevia.navigation.ActionSelteViaFragmentToCopyGarvoDorFragment
import app.seltevia.navigation.ActionSelteViaFragmentToEditGarvoDorFragment
import app.seltevia.navigation.ActionSelteViaFragmentToNewShiftFragment
import app.seltevia.navigation.SelteViaFragmentArgs
import com.lorsano.app.LorsaNoApplication
import com.lorsano.app.services.workplaces.model.detail.PersonDetailScreenType
import com.lorsano.app.standalone.R
import com.lorsano.app.ui.base.BasePersonDetailFragment
import com.lorsano.app.ui.base.BasePersonDetailViewModel
import com.lorsano.app.utils.hide
import com.lorsano.app.utils.show
import databinding.FragmentPersonAttendanceBinding
import databinding.HeaderBinding
import extensions.observe
import profile.attendance.list.MonthAttendanceAdapter
import spinners.setupMonthsSpinner
import java.util.UUID

/** A person's month attendance: the person detail tab of PersonDetailScreenType.ATTENDANCE. */
class SelteViaFragment : BasePersonDetailFragment() {

    /**
     * Non-null only between onCreateView and onDestroyView; the binding!! calls assume that
     * window.
     */
    var binding: FragmentPersonAttendanceBinding? = null
    lateinit var viewModel: SelteViaViewModel
    /**
     * Activity-scoped, so sheets opened from here see the same instance and can signal
     * dataChanged.
     */
    private lateinit var attendanceSharedViewModel: AttendanceSharedViewModel
    /**
     * Callbacks use adapter?. so they do nothing once the view is destroyed.
     */
    private var adapter: MonthAttendanceAdapter? = null
    private val navArgs by navArgs<SelteViaFragmentArgs>()

    override fun getNavigationId() = R.id.SelteViaFragment

    override fun getSelectedScreenType() = PersonDetailScreenType.ATTENDANCE

    override fun getPersonDetailViewModel(): BasePersonDetailViewModel = viewModel

    override fun getHeaderBinding(): HeaderBinding = binding!!.header

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // personId and workplaceDescriptor are set here, before initViews starts any load.
        viewModel = ViewModelProvider(this, LorsaNoApplication.appComponent.viewModelFactory())
            .get(SelteViaViewModel::class.java)
        viewModel.personId = navArgs.personId
        viewModel.workplaceDescriptor = navArgs.workplaceDescriptor
        attendanceSharedViewModel = ViewModelProvider(requireActivity()).get(AttendanceSharedViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentPersonAttendanceBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        // The adapter is detached before the binding is dropped, so the RecyclerView holds no
        // reference to it.
        binding!!.recyclerView.adapter = null
        adapter = null
        binding = null
        super.onDestroyView()
    }

    override fun hideProgress() {
        binding!!.swipeRefreshLayout.isRefreshing = false
    }

    override fun onUnauthorized() {
        // Marks the list as refreshing while the unauthorized case is handled.
        binding!!.swipeRefreshLayout.isRefreshing = true
    }

    override fun loadData() {
        // Only this path passes isSecondaryUiCall = true; the month spinner and dataChanged
        // reloads use the default.
        viewModel.loadData(isSecondaryUiCall = true)
    }

    override fun initViews() {
        super.initViews()
        observe(viewModel.resultLiveData, ::onLoadingResultChanged)
        observe(viewModel.personDetail, ::onPersonLoaded)
        observe(viewModel.personItems, ::onAvailableBookmarksLoaded)
        observe(viewModel.monthAttendance, ::onMonthAttendanceLoaded)
        // a sheet that changed the attendance reloads the shown month
        attendanceSharedViewModel.dataChanged.observe(viewLifecycleOwner) { viewModel.loadData() }
        setListeners()
        setupRefresh(binding!!.swipeRefreshLayout)

        binding!!.recyclerView.layoutManager = LinearLayoutManager(requireActivity())
        adapter = MonthAttendanceAdapter(
            {
                // personName is "first last" from the loaded detail, or empty when the detail has
                // not arrived.
                navigateFromCurrent(
                    ActionSelteViaFragmentToCopyGarvoDorFragment(
                        dateTo = DateUtils.parseIsoDate(it.day.date),
                        personName = viewModel.personDetail.value?.let { p -> "${p.firstName} ${p.lastName}" }.orEmpty(),
                        personId = viewModel.personId
                    )
                )
            },
            { dayItem -> if (dayItem.expanded) adapter?.expandDay(dayItem) else adapter?.collapseDay(dayItem) },
            ::onSubItemClicked,
            { item ->
                if (item.day.shiftId.isNullOrBlank()) {
                    // A day with a null or blank shiftId has no shift, so a tap creates one for
                    // that date and person.
                    navigateFromCurrent(
                        ActionSelteViaFragmentToNewShiftFragment(DateUtils.parseIsoDate(item.day.date), item.day.person)
                    )
                } else {
                    // A day with a shift opens the same edit screen as a sub-item tap.
                    onSubItemClicked(item.day)
                }
            }
        )
        binding!!.recyclerView.adapter = adapter
    }

    /**
     * Clears the list first, so an empty or null result never leaves the previous month's rows on
     * screen.
     */
    private fun onMonthAttendanceLoaded(result: MonthAttendance?) {
        adapter?.apply {
            items.clear()
            notifyDataSetChanged()
        }
        // Null days or an empty days list show the no-results text and return early, without
        // rebuilding the spinner.
        if (result?.days.isNullOrEmpty()) {
            binding!!.noResultsTextView.show()
            return
        }
        // The spinner is rebuilt on each result. Options are empty when monthOptions has no value.
        // The callback stores the chosen month and reloads.
        setupMonthsSpinner(
            requireContext(),
            binding!!.monthsSpinner,
            MonthSpinnerItem(UUID.randomUUID().toString(), viewModel.selectedMonth, viewModel.monthOptions.value ?: emptyList())
        ) { selected ->
            viewModel.selectedMonth = selected
            // the extra loaders fetch the selected month
            viewModel.loadData()
        }
        // The summary row always comes first. result!! is sound here because a null result
        // returned above.
        val items = mutableListOf<MonthAttendanceItem>(
            MonthAttendanceSummaryItem(UUID.randomUUID().toString(), result!!.monthSummary)
        )
        // Every row gets a fresh random id, so ids differ between loads of the same month.
        items.addAll(result.days.map { MonthAttendanceDayItem(UUID.randomUUID().toString(), it) })
        adapter?.items = items
        binding!!.noResultsTextView.hide()
    }

    /**
     * A null shiftId or shiftName is passed as an empty string.
     */
    private fun onSubItemClicked(day: MonthAttendance.MonthAttendanceDay) {
        navigateFromCurrent(
            ActionSelteViaFragmentToEditGarvoDorFragment(
                shiftId = day.shiftId.orEmpty(),
                date = DateUtils.parseIsoDate(day.date),
                dayName = day.dayName,
                shiftName = day.shiftName.orEmpty(),
                personId = day.person
            )
        )
    }
}
