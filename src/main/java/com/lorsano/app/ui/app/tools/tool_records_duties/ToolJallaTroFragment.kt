/*
 * Shows a tool's duty records in a paged list, with a date filter, pull-to-refresh and an add
 * button. onCreate sets up the ViewModel with the tool id and workplace descriptor from the nav
 * args, and gets the activity-scoped date-picker and selector ViewModels. initViews then observes
 * the ViewModel. A full result from jallaTro replaces the list, while searchedJallaTro appends a
 * page and clears nextPageLoading. Both stop the refresh spinner after a delay and add a fresh
 * request item when no search is active; picked dates reload the requests, and a selection event
 * reloads all data.
 */
package com.lorsano.app.ui.app.tools.tool_records_duties

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import com.lorsano.app.LorsaNoApplication
import com.lorsano.app.services.tools.model.ToolScreenType
import com.lorsano.app.standalone.R
import com.lorsano.app.ui.app.date_picker.DatePickerSharedViewModel
import com.lorsano.app.ui.base.BaseDateSelectViewModel
import com.lorsano.app.ui.base.BaseToolFragment
import com.lorsano.app.ui.base.BaseToolViewModel
import com.lorsano.app.utils.hide
import com.lorsano.app.utils.show
import com.lorsano.app.utils.toGregorianCalendar
import app.records.duties.JallaTroAdapter
import app.session.JallaTroRequest
import extensions.observe
import app.navargs.jallatro.ActionJallaTroFragmentToDatePickerBottomFragment
import app.navargs.jallatro.ToolJallaTroFragmentArgs
import app.navargs.jallatro.ActionJallaTroFragmentToJallaTroDetailBottomFragment as RecordsDutyClickEvent
import app.selector.SelectorViewModel
import databinding.FragmentToolJallaTroBinding
import java.util.UUID
import javax.inject.Inject
import io.reactivex.disposables.CompositeDisposable

class ToolJallaTroFragment : BaseToolFragment() {

    var adapter: JallaTroAdapter? = null
    var nextPageLoading = false

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    lateinit var sharedViewModel: SelectorViewModel
    lateinit var sharedDatePickerViewModel: DatePickerSharedViewModel
    private var _binding: FragmentToolJallaTroBinding? = null
    /**
     * Throws if used before onCreateView or after onDestroyView, so callbacks that may run late
     * check _binding instead, as the delayed spinner callbacks do.
     */
    private val binding get() = _binding!!
    override val screenType: ToolScreenType = ToolScreenType.UNIT_RECORDS
    lateinit var viewModel: ToolJallaTroViewModel
    private val fragmentId: Int = R.id.ToolJallaTroFragment
    private val disposables = CompositeDisposable()
    private val navArgs by navArgs<ToolJallaTroFragmentArgs>()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LorsaNoApplication.appComponent.inject(this)
        val vmp = ViewModelProvider(this, viewModelFactory)
        viewModel = vmp[ToolJallaTroViewModel::class.java]
        viewModel.toolId = navArgs.unitId
        viewModel.workplaceDescriptor = navArgs.workplaceDescriptor
        // Activity scope lets the date-picker bottom sheet and this fragment share one instance,
        // so dates chosen there reach observeSelectedDates here.
        sharedDatePickerViewModel = ViewModelProvider(requireActivity())[DatePickerSharedViewModel::class.java]
        sharedViewModel = ViewModelProvider(requireActivity())[SelectorViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentToolJallaTroBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        disposables.clear()
        // Detaching the adapter and dropping the view references lets the view tree be released
        // while the fragment itself may stay alive in the back stack.
        binding.jallaTroRecyclerView.adapter = null
        adapter = null
        _binding = null
    }

    override fun hideProgress() {
        binding.swipeRefreshLayout.isRefreshing = false
    }

    override fun initViews() {
        super.initViews()
        val datePickerBinding = (binding.appBarLayout.toolsDateFilterBinding as app.ui.binding.DateFilterBinding).root
        datePickerBinding.show()

        binding.swipeRefreshLayout.setOnRefreshListener {
            viewModel.getToolDetailRequests()
        }
        binding.jallaTroRecyclerView.layoutManager = LinearLayoutManager(requireActivity())
        // Row clicks open the detail sheet for this tool with the clicked item.
        adapter = JallaTroAdapter({
            navigateFromCurrent(
                RecordsDutyClickEvent(
                    viewModel.toolId,
                    it
                )
            )
        }, false)
        binding.jallaTroRecyclerView.adapter = adapter
        binding.jallaTroRecyclerView.addOnScrollListener(
            ToolJallaTroScrollListener(
                this,
                binding.jallaTroRecyclerView.layoutManager!!
            )
        )
        super.setupListeners()

        // The same owner and factory return the instance already created in onCreate, so vm and
        // viewModel are one object.
        val vm = ViewModelProvider(this, viewModelFactory)[ToolJallaTroViewModel::class.java]

        observe(vm.singleEvent) {
            initDateSelect()
        }

        observe(vm.loadingResult) {
            onLoadingResultChanged(it)
        }

        observe(vm.tool) {
            onToolInfoLoaded(it)
        }

        observe(vm.availableBookmarks) {
            onAvailableBookmarksLoaded(it)
        }

        observe(vm.jallaTro) {
            // A full result replaces everything: the loading flag is reset and old items cleared
            // before the new list is set. A null or empty list hides the list and shows the
            // no-results text.
            adapter?.isLoading = false
            adapter?.clear()
            if (!it.isNullOrEmpty()) {
                adapter?.items = it.toMutableList()

                binding.noResultsTextView.hide()
                binding.jallaTroRecyclerView.show()
            } else {
                binding.jallaTroRecyclerView.hide()
                binding.noResultsTextView.show()
            }
            // The spinner stops after 500 ms. The view may be gone by then, hence the _binding
            // check rather than the throwing binding getter.
            Handler(Looper.getMainLooper()).postDelayed({
                if (_binding != null) hideProgress()
            }, 500)
            generateRequestIdIfMissing()
        }

        observe(vm.searchedJallaTro) {
            adapter?.removeLoadingItem()
            // Clearing the flag after the loading row is removed lets the next page be requested
            // again.
            nextPageLoading = false
            if (it != null) {
                adapter?.addItems(it)
            }
            Handler(Looper.getMainLooper()).postDelayed({
                if (_binding != null) hideProgress()
            }, 500)
            generateRequestIdIfMissing()
        }

        sharedDatePickerViewModel.observeSelectedDates(
            viewLifecycleOwner
        ) {
            applyDateResult(it)
            // toolViewModel is the same viewModel, seen through the base type.
            toolViewModel.getToolDetailRequests()
        }


        binding.addNewDutyFab.setOnClickListener {
            openToolsScreen()
        }
        sharedViewModel.selectionEvent.observe(viewLifecycleOwner) {
            loadData()
        }
    }

    override fun showProgress() {
        binding.swipeRefreshLayout.isRefreshing = true
    }

    override fun onUnauthorized() {
        binding.swipeRefreshLayout.isRefreshing = true
    }

    override fun onDateFieldClick() {
        // The current range, the picker's initial values and the user's previous selection go to
        // the picker, which reports back through sharedDatePickerViewModel.
        val dateTextFrom = viewModel.dateFrom.toGregorianCalendar()
        val dateTextTo = viewModel.dateTo.toGregorianCalendar()
        val initValues = viewModel.datePickerInitValues
        val userSelection = viewModel.userSelection

        val action = ActionJallaTroFragmentToDatePickerBottomFragment(
            dateTextFrom,
            dateTextTo,
            initValues,
            userSelection
        )
        navigateFromCurrent(action)
    }

    // Adds an item with a fresh id while no search query is set.
    fun generateRequestIdIfMissing() {
        // A null query reaches the elvis branch and adds an item. A non-null query makes let
        // return Unit, so the elvis never runs: a blank query adds an item and a non-blank one
        // adds nothing. Each call makes a new UUID, so whether an item appears depends on how
        // addItemIfAbsent compares items.
        viewModel.searchQuery?.let {
            if (it.isBlank()) adapter?.addItemIfAbsent(
                JallaTroRequest(
                    UUID.randomUUID().toString()
                )
            )
        } ?: adapter?.addItemIfAbsent(
            JallaTroRequest(
                UUID.randomUUID().toString()
            )
        )
    }

    /**
     * The base-class hooks toolViewModel and getDateSelectViewModel both return this fragment's
     * single viewModel.
     */
    override val toolViewModel: BaseToolViewModel get() = viewModel
    override fun getNavigationId(): Int {
        return fragmentId
    }

    override fun getDateSelectViewModel(): BaseDateSelectViewModel = viewModel
    /**
     * Uses _binding!! directly, so it also fails when no view exists.
     */
    override val appBarBinding get() = _binding!!.appBarLayout
    override fun loadData() {
        viewModel.loadAllData()
    }

    /** The add button opens an empty record of this tool (ClickDispatcher3's case 17). */
    private fun openToolsScreen() {
        navigateFromCurrent(RecordsDutyClickEvent(viewModel.toolId, null))
    }

}
