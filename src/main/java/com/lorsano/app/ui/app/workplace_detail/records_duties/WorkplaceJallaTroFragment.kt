/*
 * Shows a workplace's records in a paged, pull-to-refresh list with a date filter, and routes taps
 * to record detail, date picker and other bottom sheets. In onCreate the fragment gets its own
 * view model, seeds it with the workplace id and descriptor from the navigation arguments, and
 * takes the date picker and selector view models from the activity. initViews wires the adapter,
 * the scroll pagination listener and the observers: jallaTroLiveData replaces the whole list,
 * nextJallaTroLiveData appends a page, and after either one an extra item is added when no
 * next-page token remains. Picked dates go to onSuccessDateCheck, and selector events trigger a
 * reload. The view binding exists only between onCreateView and onDestroyView.
 */
package com.lorsano.app.ui.app.workplace_detail.records_duties

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import app.factory.login.BaseWorkplaceDetailFragment
import com.lorsano.app.LorsaNoApplication
import com.lorsano.app.services.workplaces.model.detail.WorkplaceDetailScreenType
import com.lorsano.app.standalone.R
import com.lorsano.app.ui.app.date_picker.DatePickerSharedViewModel
import com.lorsano.app.ui.base.BaseDateSelectViewModel
import com.lorsano.app.ui.base.BaseWorkplaceDetailViewModel
import com.lorsano.app.utils.hide
import com.lorsano.app.utils.show
import app.common.resource.DateUtils
import java.util.UUID
import javax.inject.Inject
import observers.observeNonNull
import extensions.observe
import app.workplace.ActionClickListener
import app.records.duties.JallaTroAdapter
import app.session.JallaTroRequest
import app.ui.navigation.ActionJallaTroFragmentToDatePickerBottomFragment
import app.ui.navigation.ActionJallaTroFragmentToJallaTroDetailBottomFragment as ActionJallaTroFragmentToRecordDetail
import app.ui.navigation.ActionJallaTroFragmentToGalriTixBottomFragment
import app.ui.navigation.WorkplaceJallaTroFragmentArgs
import app.selector.SelectorViewModel
import viewbindings.FragmentWorkplaceRecordsDutiesBinding
import io.reactivex.disposables.CompositeDisposable

class WorkplaceJallaTroFragment : BaseWorkplaceDetailFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Assigned in onCreate; the overrides and observers below all read it, so any use before
     * onCreate throws UninitializedPropertyAccessException.
     */
    lateinit var viewModel: WorkplaceJallaTroViewModel

    private val disposables = CompositeDisposable()
    /**
     * Set to null in onDestroyView, which is why every use goes through a safe call.
     */
    var jallaTroAdapter: JallaTroAdapter? = null
    /**
     * The next-page observer resets this to false; nothing in this class sets it to true.
     */
    var isLoadingNextPage = false

    private var _binding: FragmentWorkplaceRecordsDutiesBinding? = null
    /**
     * Throws outside the onCreateView to onDestroyView window; the delayed callbacks below use
     * _binding for that reason.
     */
    private val binding get() = _binding!!

    // Appends an item with a random id when no next page is pending
    fun generateUuidIfBlank() {
        // isNullOrBlank treats null, "" and whitespace-only tokens alike as "no further page".
        if (viewModel.nextPageToken.isNullOrBlank()) {
            jallaTroAdapter?.addItemIfAbsent(JallaTroRequest(UUID.randomUUID().toString()))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come before the next line, because viewModelFactory is a lateinit filled by
        // injection.
        injectDependencies()
        viewModel = ViewModelProvider(this, viewModelFactory).get(
            WorkplaceJallaTroViewModel::class.java
        )
        // args is a navArgs delegate, resolved from the fragment's arguments on this first read.
        viewModel.workplaceId = args.unitId
        viewModel.workplaceDescriptor = args.workplaceDescriptor
        // Both view models are activity-scoped, so a bottom sheet that gets them the same way
        // shares these instances and its results reach this screen.
        sharedDatePickerViewModel = ViewModelProvider(requireActivity()).get(DatePickerSharedViewModel::class.java)
        sharedViewModel = ViewModelProvider(requireActivity()).get(SelectorViewModel::class.java)
    }

    private lateinit var sharedDatePickerViewModel: DatePickerSharedViewModel
    private lateinit var sharedViewModel: SelectorViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root itself.
        _binding = FragmentWorkplaceRecordsDutiesBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun getNavigationId(): Int = R.id.WorkplaceJallaTroFragment

    override fun onDestroyView() {
        super.onDestroyView()
        // clear disposes current subscriptions but leaves the container reusable if the view is
        // recreated.
        disposables.clear()
        // Detaching the adapter before dropping the binding lets the RecyclerView and the adapter
        // be released along with the view.
        binding.jallaTroRecyclerView.adapter = null
        jallaTroAdapter = null
        _binding = null
    }

    override fun hideProgress() {
        binding.swipeRefreshLayout.isRefreshing = false
    }

    override val screenType get() = WorkplaceDetailScreenType.UNIT_RECORDS
    override fun getWorkplaceDetailViewModel(): BaseWorkplaceDetailViewModel = viewModel
    override fun getDateSelectViewModel(): BaseDateSelectViewModel = viewModel
    override fun getBinding() = binding.workplaceFilters.workplaceDateFilter

    override fun initViews() {
        super.initViews()
        binding.workplaceFilters.workplaceFilters.show()
        binding.workplaceFilters.workplaceDateFilter.root.show()
        binding.swipeRefreshLayout.setOnRefreshListener {
            // The refresh spinner started by this gesture is stopped by the list observers after
            // their 500 ms delay.
            viewModel.loadAllData()
        }
        with(binding.jallaTroRecyclerView) {
            layoutManager = LinearLayoutManager(requireActivity())
        }
        jallaTroAdapter = JallaTroAdapter(
            { recordId ->
                navigateFromCurrent(
                    ActionJallaTroFragmentToRecordDetail(
                        viewModel.workplaceId,
                        recordId
                    )
                )
            },
            false
        )
        binding.jallaTroRecyclerView.adapter = jallaTroAdapter
        // The layout manager was set a few lines above, so the !! holds here; the listener also
        // receives the fragment itself.
        binding.jallaTroRecyclerView.addOnScrollListener(
            JallaTroPaginationListener(
                this,
                binding.jallaTroRecyclerView.layoutManager!!
            )
        )
        // The same owner and class as in onCreate, so the provider hands back the cached instance
        // held in viewModel.
        val vm = ViewModelProvider(this, viewModelFactory).get(
            WorkplaceJallaTroViewModel::class.java
        )
        // singleEvent carries null, which observeNonNull would drop
        observe(vm.singleEvent) {
            initDateSelect()
        }
        observeNonNull(vm.loadingResult) {
            onLoadingResultChanged(it)
        }
        observeNonNull(vm.workplaceDetail) {
            onWorkplaceLoaded(it)
        }
        observeNonNull(vm.sections) {
            onSpinnerScreenTypesLoaded(it)
        }
        // A full replacement: the adapter is emptied and redrawn first, then given a copy of the
        // new list. For example, three records show the list and hide the no-results text, while
        // an empty list does the opposite.
        observeNonNull(vm.jallaTroLiveData) {
            jallaTroAdapter?.apply {
                isLoading = false
                items.clear()
                notifyDataSetChanged()
            }
            if (!it.isNullOrEmpty()) {
                jallaTroAdapter?.items = it.toMutableList()
                binding.noResultsTextView.hide()
                binding.jallaTroRecyclerView.show()
            } else {
                binding.jallaTroRecyclerView.hide()
                binding.noResultsTextView.show()
            }
            // The spinner stops 500 ms later; by then the view may be gone, so a null _binding
            // simply skips it.
            Handler(Looper.getMainLooper()).postDelayed({
                _binding?.swipeRefreshLayout?.isRefreshing = false
            }, 500L)
            generateUuidIfBlank()
        }
        // Appends a page: the loading row is removed and the pagination flag is freed before any
        // items are added.
        observeNonNull(vm.nextJallaTroLiveData) {
            jallaTroAdapter?.removeLoadingItem()
            isLoadingNextPage = false
            it?.let {
                jallaTroAdapter?.addItems(it)
            }
            Handler(Looper.getMainLooper()).postDelayed({
                _binding?.swipeRefreshLayout?.isRefreshing = false
            }, 500L)
            generateUuidIfBlank()
        }
        // Scoped to the view lifecycle, so results stop arriving once the view is destroyed.
        sharedDatePickerViewModel.observeSelectedDates(viewLifecycleOwner) { datePickerResult ->
            onSuccessDateCheck(datePickerResult)
        }

        // Opens an empty record of this workplace
        binding.addNewDutyFab.setOnClickListener(
            ActionClickListener(ActionClickListener.ACTION_NAVIGATE_TO_WORKPLACE, this)
        )
        // A record saved in the record sheet (its selection event) reloads the list.
        sharedViewModel.selectionEvent.observe(viewLifecycleOwner) {
            loadData()
        }

        // OUT: SelectorViewModel has no selectionResult (no class holds its requestId, dates and isToday),
        // and the view model no isLastPage; this selector result waits for them:
        //sharedViewModel.selectionResult.observe(viewLifecycleOwner) {
        //    // The selector view model is activity-scoped and shared, so results meant for other
        //    // screens are ignored by matching the request id against this fragment's navigation
        //    // id.
        //    if (it.requestId == navigationId) {
        //        val newDateFrom = DateUtils.fromGregorianCalendar(it.dateFrom?.toGregorianCalendar())
        //        val newDateTo = DateUtils.fromGregorianCalendar(it.dateTo?.toGregorianCalendar())
        //        // When the selector reports "today", the view model is marked as on its last page
        //        // and dateTo is cleared, so the range is open-ended from dateFrom.
        //        viewModel.isLastPage = it.isToday
        //        viewModel.dateFrom = newDateFrom
        //        viewModel.dateTo = if (it.isToday) null else newDateTo
        //        loadData()
        //    }
        //}
    }

    companion object {
        const val NO_VALUE = 0
    }

    override fun onUnauthorized() {
        // Starts the refresh spinner rather than stopping it.
        binding.swipeRefreshLayout.isRefreshing = true
    }

    override fun loadData() {
        // Both swipe-refresh and selection events end up here.
        viewModel.loadAllData()
    }

    override fun reloadData() {
        // Instead of reloading, this opens another bottom sheet for the same workplace and screen
        // type.
        navigateFromCurrent(
            ActionJallaTroFragmentToGalriTixBottomFragment(
                viewModel.workplaceId,
                WorkplaceDetailScreenType.UNIT_RECORDS
            )
        )
    }

    override fun onDateFieldClick() {
        // The current filter range is converted to calendars so the picker opens with it
        // preselected.
        val startCalendar = DateUtils.toGregorianCalendar(viewModel.dateFrom)
        val endCalendar = DateUtils.toGregorianCalendar(viewModel.dateTo)
        val initValues = viewModel.datePickerInitValues
        // Running inside with(viewModel) makes userSelection resolve to the view model's property.
        with(viewModel) {
            navigateFromCurrent(
                ActionJallaTroFragmentToDatePickerBottomFragment(
                    selectedDateFrom = startCalendar,
                    selectedDateTo = endCalendar,
                    datePickerInitValues = initValues,
                    datePickerUserSelection = userSelection
                )
            )
        }
    }

    override val appToolbarBinding get() = binding.toolbar

    private fun injectDependencies() {
        LorsaNoApplication
            .graph
            .inject(this)
    }

    /**
     * Filled from the fragment arguments on first access, which happens in onCreate.
     */
    private val args: WorkplaceJallaTroFragmentArgs by navArgs()
}
