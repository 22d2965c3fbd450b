/*
 * Shows, in a bottom sheet, the results that CyveVioBottomViewModel fetches for one lock and
 * workplace over a date range. onCreate injects the factory, then gets both the fragment's view
 * model and the activity-scoped DatePickerSharedViewModel. initViews copies the nav args into the
 * view model, registers observers and sets up the adapter. A new range comes either from the view
 * model's singleEvent or from the shared picker. Either way the filter labels are updated and
 * loadCyveVio runs, and fetchedData then switches between the list and the empty view. binding is
 * non-null only between onCreateView and onDestroyView.
 */
package com.lorsano.app.ui.app.workplace_detail.locks_overview.lock_log_bottom_fragment

import app.locks.logs.CyveVioAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import com.lorsano.app.LorsaNoApplication
import com.lorsano.app.standalone.R
import com.lorsano.app.ui.app.date_picker.DatePickerSharedViewModel
import com.lorsano.app.ui.base.BaseDataBottomSheetFragment
import com.lorsano.app.utils.hide
import com.lorsano.app.utils.show
import app.common.resource.DateUtils
import app.common.resource.getBackgroundRes
import app.common.resource.resolveTheme
import databinding.LockLogsBottomSheetBinding
import android.widget.TextView
import javax.inject.Inject
import app.click.ClickDispatcher3
import app.datepicker.result.DatePickerSelectedResult
import extensions.observe
import java.util.UUID
import app.model.id.LockLogFooter
import cyveVio.CyveVioBottomFragmentArgs

class CyveVioBottomFragment : BaseDataBottomSheetFragment() {
    /**
     * This field is filled by LorsaNoApplication.graph.inject in onCreate, which has to run before
     * the ViewModelProvider call that uses it.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    lateinit var viewModel: CyveVioBottomViewModel
    lateinit var adapter: CyveVioAdapter
    private var binding: LockLogsBottomSheetBinding? = null

    /**
     * The !! throws if the header is requested while no view exists.
     */
    override fun getHeaderBinding() = binding!!.headerRootLayout

    private val navArgs by navArgs<CyveVioBottomFragmentArgs>()

    companion object {
        /** ClickDispatcher3's action code for this sheet's date filter (its `else` case). */
        private const val LOG_DATE_CLICK = 29
    }
    lateinit var sharedDatePickerViewModel: DatePickerSharedViewModel

    /**
     * The range is written into the view model as well as onto the labels, so the next loadCyveVio
     * uses it. The from and to labels use the dash-minutes format, and timeText shows the zoned
     * date of the end.
     */
    private fun updateDateSelection(selectedResult: DatePickerSelectedResult) {
        viewModel.dateFrom = selectedResult.selectedFrom
        binding!!.dateFilter.fromValueText.text = DateUtils.formatDateTimeDashMinutes(selectedResult.selectedFrom)
        viewModel.dateTo = selectedResult.selectedTo
        (binding!!.dateFilter.calendarToValue as TextView).text = DateUtils.formatDateTimeDashMinutes(selectedResult.selectedTo)
        (binding!!.dateFilter.timeText as TextView).text = DateUtils.formatZonedDate(selectedResult.selectedTo)
        viewModel.userSelection = selectedResult.datePickerUserSelection
        // The theme comes from the user's picker selection when there is one. Otherwise it is
        // resolved from the init values' selection identifier and workplace. For example, the
        // singleEvent path passes a null selection, so it always takes the resolveTheme branch.
        val theme = selectedResult.datePickerUserSelection?.datePickerTheme ?: resolveTheme(
            viewModel.datePickerInitValues.selection.identifier,
            viewModel.datePickerInitValues.workplace
        )
        binding!!.dateFilter.dateFilterLayout.setBackgroundResource(getBackgroundRes(theme))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LorsaNoApplication.graph.inject(this)
        viewModel = ViewModelProvider(this, viewModelFactory).get(CyveVioBottomViewModel::class.java)

        sharedDatePickerViewModel = ViewModelProvider(
            requireActivity()
        ).get(DatePickerSharedViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = LockLogsBottomSheetBinding.inflate(
            inflater, container, false
        )
        return binding!!.root
    }

    override fun onDestroyView() {
        // The binding is cleared before super so the destroyed view hierarchy is no longer
        // referenced.
        binding = null
        super.onDestroyView()
    }

    override fun initViews() {
        // The lock, workplace and default range have to be set before any observer below fires
        // loadCyveVio, because the request is built from these fields.
        viewModel.lockId = navArgs.lockId
        viewModel.workplaceId = navArgs.workplaceId
        viewModel.initDefaultDateRange(
            dateFrom = navArgs.selectedDateFrom,
            dateTo = navArgs.selectedDateTo
        )
        binding!!.headerRootLayout.headerTitle.text = getString(
            R.string.lock_logs_bottom_sheet_title
        )

        // The same owner and factory return the instance already held in viewModel, so these
        // observers watch the same object that loadCyveVio is called on.
        val cyveVioViewModel = ViewModelProvider(this, viewModelFactory).get(CyveVioBottomViewModel::class.java)
        observe(cyveVioViewModel.loadingResult) { networkResult ->
            onLoadingResultChanged(networkResult)
        }

        observe(cyveVioViewModel.singleEvent) {
            // The load runs first. The labels are then filled from the defaults set by
            // initDefaultDateRange, and the user selection is reset to null. The click listener is
            // attached only once this event arrives.
            viewModel.loadCyveVio()
            updateDateSelection(
                selectedResult = DatePickerSelectedResult(
                    selectedFrom = viewModel.dateFrom,
                    selectedTo = viewModel.dateTo,
                    datePickerUserSelection = null
                )
            )
            // The date picker as built takes the range and its init values: ClickDispatcher3's lock log
            // case opens it (CyveVioBottomFragmentDirections.openDatePicker, with a theme and title, is
            // another version of that picker)
            binding!!.dateFilter.dateFilterLayout.setOnClickListener(ClickDispatcher3(this, LOG_DATE_CLICK))
        }

        // A null or empty result shows the empty view. Otherwise the adapter gets a mutable copy
        // of the results, plus one LockLogFooter when next is non-blank. notifyDataSetChanged runs
        // in both branches.
        observe(cyveVioViewModel.fetchedData) { cyveVio ->
            if (cyveVio?.results.isNullOrEmpty()) {
                binding!!.noResultsFoundView.show()
                binding!!.cyveVioRecyclerView.hide()
            } else {
                cyveVio?.let {
                    adapter.items = it.results.orEmpty().toMutableList()
                    if (it.next.isNullOrBlank().not()) adapter.items.add(
                        LockLogFooter(
                            id = UUID.randomUUID().toString()
                        )
                    )
                    binding!!.noResultsFoundView.hide()
                    binding!!.cyveVioRecyclerView.show()
                }
            }
            adapter.notifyDataSetChanged()
        }

        // The shared picker is scoped to the activity, so a range chosen there reaches this sheet.
        // The labels and the view model fields are updated before loadCyveVio reads them.
        sharedDatePickerViewModel.observeSelectedDates(viewLifecycleOwner) { selectedDates ->
            updateDateSelection(selectedDates)
            viewModel.loadCyveVio()
        }

        binding!!.cyveVioRecyclerView.layoutManager = LinearLayoutManager(requireActivity())
        adapter = CyveVioAdapter()
        binding!!.cyveVioRecyclerView.adapter = adapter
    }

    override fun initObservers() {
        // This starts loading the date picker init values, which updateDateSelection reads through
        // datePickerInitValues when no user selection supplies a theme.
        listOf(viewModel.loadDatePickerInitValuesAsync())
    }
}
