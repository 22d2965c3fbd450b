/*
 * Shows a workplace's diary as a list of days for a chosen month, inside the workplace-detail flow
 * of its base fragment. onCreate builds the fragment-scoped DiaryViewModel and an activity-scoped
 * shared view model, onCreateView inflates the binding, and initViews wires observers,
 * pull-to-refresh and the day list. Each month-days emission refills the adapter and a month
 * spinner, whose selection writes back into the view model and reloads the days. Tapping a day
 * navigates to its detail.
 */
package com.lorsano.app.ui.app.workplace_detail.diary

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import com.lorsano.app.LorsaNoApplication
import com.lorsano.app.services.workplaces.model.detail.WorkplaceDetailScreenType
import com.lorsano.app.standalone.R
import com.lorsano.app.ui.base.BaseDateSelectViewModel
import com.lorsano.app.ui.base.BaseWorkplaceDetailViewModel
import com.lorsano.app.utils.hide
import com.lorsano.app.utils.show
import app.ui.binding.DateFilterBinding
import databinding.DiaryFragmentBinding
import databinding.ToolbarBinding
import app.di.component.AppComponent
import app.workplace.diary.DiaryDayAdapter
import extensions.observeLiveData as observe
import app.attendance.model.MonthSpinnerItem
import spinners.setupMonthsSpinner
import app.factory.login.BaseWorkplaceDetailFragment
import app.ui.navargs.DiaryDayDetailAction
import app.ui.navargs.DiaryDetailSharedViewModel
import app.ui.navargs.DiaryFragmentArgs
import app.ui.navargs.GalriTixAction
import java.util.UUID

class DiaryFragment: BaseWorkplaceDetailFragment() {

    /**
     * Non-null only between onCreateView and onDestroyView, so every binding!! here assumes the
     * view is alive.
     */
    private var binding: DiaryFragmentBinding? = null
    override fun getNavigationId(): Int = R.id.DiaryFragment

    private lateinit var viewModelFactory: ViewModelProvider.Factory
    lateinit var viewModel: DiaryViewModel
    private lateinit var sharedViewModel: DiaryDetailSharedViewModel

    private val navArgs: DiaryFragmentArgs by navArgs()

    private var adapter: DiaryDayAdapter? = null

    override fun hideProgress() {
        binding!!.swipeRefreshLayout.isRefreshing = false
    }

    /**
     * Turns the refresh indicator on, not off, so the spinner stays visible.
     */
    override fun onUnauthorized() {
        binding!!.swipeRefreshLayout.isRefreshing = true
    }

    override fun loadData() {
        viewModel.loadAllData()
    }

    override val screenType: WorkplaceDetailScreenType
        get() = WorkplaceDetailScreenType.DIARY

    override val appToolbarBinding: ToolbarBinding
        get() = binding!!.toolbar

    override fun getWorkplaceDetailViewModel(): BaseWorkplaceDetailViewModel = viewModel

    /**
     * Reloads by navigating to a GalriTixAction for this workplace and the DIARY screen, not by
     * calling loadData.
     */
    override fun reloadData() {
        val action = GalriTixAction(
            viewModel.workplaceId,
            WorkplaceDetailScreenType.DIARY
        )
        navigateFromCurrent(action)
    }

    override fun initViews() {
        super.initViews()
        // reloadData and the day-click navigation both read this id back from the view model.
        viewModel.workplaceId = navArgs.workplaceId
        // Same owner and class as in onCreate, so the provider returns the existing instance and
        // these observers watch the same view model as viewModel.
        val diaryViewModel = ViewModelProvider(this, viewModelFactory).get(DiaryViewModel::class.java)
        observe(this, diaryViewModel.loadingResult) {
            onLoadingResultChanged(it)
        }
        observe(this, diaryViewModel.workplaceDetail) {
            onWorkplaceLoaded(it)
        }
        observe(this, diaryViewModel.sections) {
            onSpinnerScreenTypesLoaded(it)
        }
        // Each emission replaces the list: the adapter is emptied first, so a null or empty result
        // leaves no stale days behind the no-results text.
        observe(this, diaryViewModel.monthDays) { list ->
            adapter?.apply {
                days.clear()
                notifyDataSetChanged()
            }
            if (list.isNullOrEmpty()) {
                show(binding!!.noResultsTextView)
            } else {
                // A new random id is made on every emission, so two emissions for the same month
                // still build items with different ids.
                val monthSpinnerItem = MonthSpinnerItem(
                    UUID.randomUUID().toString(),
                    viewModel.selectedMonth,
                    viewModel.monthOptions.value.orEmpty()
                )
                // Picking another month reloads the diary days for it
                setupMonthsSpinner(requireContext(), binding!!.monthsSpinnerView.monthsSpinner, monthSpinnerItem) {
                    viewModel.selectedMonth = it
                    viewModel.loadDiaryMonthDays()
                }
                // The safe call skips the refill while adapter is null, which is the case until it
                // is assigned below.
                adapter?.apply {
                    days.addAll(list)
                    notifyDataSetChanged()
                }
                hide(binding!!.noResultsTextView)
            }
        }
        // Any emission from the shared view model, whatever its value, triggers a full reload.
        // This observer is tied to the view lifecycle, while the ones above use the fragment
        // itself.
        sharedViewModel.visibilityLiveData.observe(viewLifecycleOwner) {
            loadData()
        }
        setupRefresh(binding!!.swipeRefreshLayout)
        binding!!.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        adapter = DiaryDayAdapter(
            onDayClick = { day ->
                navigateFromCurrent(
                    DiaryDayDetailAction(
                        date = day.date,
                        workplaceId = viewModel.workplaceId
                    )
                )
            }
        )
        binding!!.recyclerView.adapter = adapter
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = DiaryFragmentBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must be set before any ViewModelProvider call that uses it, including the one in
        // initViews.
        viewModelFactory = (LorsaNoApplication.appComponent as AppComponent).viewModelFactory.get()
        viewModel = ViewModelProvider(this, viewModelFactory).get(DiaryViewModel::class.java)

        // Scoped to the activity, so every fragment of that activity asking for this class gets
        // the same instance.
        sharedViewModel = ViewModelProvider(requireActivity()).get(DiaryDetailSharedViewModel::class.java)
    }

    override fun getBinding(): DateFilterBinding = binding!!.workplaceFilters.workplaceDateFilter

    override fun getDateSelectViewModel(): BaseDateSelectViewModel = viewModel

    override fun onDestroyView() {
        // The adapter is detached from the RecyclerView before the adapter and binding references
        // are dropped.
        binding!!.recyclerView.adapter = null
        adapter = null
        binding = null
        super.onDestroyView()
    }
}
