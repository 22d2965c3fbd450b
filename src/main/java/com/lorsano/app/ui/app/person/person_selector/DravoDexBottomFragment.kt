/*
 * Shows a searchable person list in a bottom sheet. onCreate injects the factory and builds the
 * view model. initViews wires search input and the adapter. initObservers fills the list and
 * starts the first load. Each search change updates the empty state on the UI thread and sends the
 * query to the view model. A tapped person is written to one of two activity-scoped shared models,
 * chosen by dravoDexDataOption, and the sheet dismisses itself.
 */
package com.lorsano.app.ui.app.person.person_selector

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import app.dravodex.ui.DravoDexAdapter
import app.identity2.IdWrapper
import app.person.selector.DravoDexBottomFragmentArgs
import app.person.selector.PersonEmptyStateUpdater
import app.profile.attendance.AttendanceSharedViewModel
import app.ui.args.VehicleSharedViewModel
import app.ui.binding.FragmentPersonSelectorBottomBinding
import app.ui.binding.ToolbarBinding
import com.lorsano.app.LorsaNoApplication
import com.lorsano.app.standalone.R
import com.lorsano.app.ui.base.BaseDataBottomSheetFragment
import com.lorsano.app.utils.hide
import com.lorsano.app.utils.observeSearchInputForChange
import com.lorsano.app.utils.setSearchTouchListener
import com.lorsano.app.utils.show
import extensions.observe
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

/**
 * The person selector sheet, opened from the fuel and washing sheets (and a trip's edit sheet). A
 * picked person goes to the vehicle expenses' shared model for FOR_VEHICLE_EXPENSES, else to the
 * attendance one, and the sheet closes.
 */
class DravoDexBottomFragment : BaseDataBottomSheetFragment() {

    /**
     * Injected in onCreate before ViewModelProvider reads it.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    lateinit var viewModel: DravoDexBottomViewModel
    var adapter: DravoDexAdapter? = null
    var binding: FragmentPersonSelectorBottomBinding? = null
    /**
     * Holds the search-input subscription; disposed in onDestroyView together with the view.
     */
    private val disposables = CompositeDisposable()
    private val args by navArgs<DravoDexBottomFragmentArgs>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LorsaNoApplication.component.inject(this)
        viewModel = ViewModelProvider(this, viewModelFactory)[DravoDexBottomViewModel::class.java]
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentPersonSelectorBottomBinding.inflate(inflater, container)
        return binding!!.root
    }

    override fun onDestroyView() {
        disposables.dispose()
        // The adapter is detached before the binding is cleared.
        binding!!.personsRecyclerView.adapter = null
        adapter = null
        binding = null
        super.onDestroyView()
    }

    override fun getHeaderBinding(): ToolbarBinding = binding!!.headerRootLayout

    override fun initViews() {
        binding!!.headerRootLayout.headerTitle.text = getString(R.string.dravodex13_title)
        binding!!.apply {
            // Each change first queues PersonEmptyStateUpdater on the UI thread, then passes the
            // query to the view model.
            observeSearchInputForChange(this@DravoDexBottomFragment, {
                requireActivity().runOnUiThread(PersonEmptyStateUpdater(this@DravoDexBottomFragment, it))
                viewModel.setSearchQuery(it)
            }, searchInput, disposables)
            setSearchTouchListener(this@DravoDexBottomFragment, searchInput)
            personsRecyclerView.layoutManager = LinearLayoutManager(requireActivity())
            // The adapter is also kept in the field so the persons observer can replace its items.
            personsRecyclerView.adapter = DravoDexAdapter { person ->
                if (args.dravoDexDataOption == DravoDexDataOption.FOR_VEHICLE_EXPENSES) {
                    // Activity scope lets the sheet that opened the selector read the person after
                    // this one closes.
                    ViewModelProvider(requireActivity())[VehicleSharedViewModel::class.java].personLiveData.value = person
                } else {
                    ViewModelProvider(requireActivity())[AttendanceSharedViewModel::class.java].attendanceLiveData.value = person
                }
                // Dismisses after either write, so one tap selects and closes.
                dismiss()
            }.also { adapter = it }
        }
    }

    override fun initObservers() {
        observe(viewModel.resultLiveData) { onLoadingResultChanged(it) }
        observe(viewModel.personsLiveData) { persons ->
            adapter?.let {
                // A null list becomes empty, and the whole list is redrawn.
                it.items = persons.orEmpty().toMutableList<IdWrapper>()
                it.notifyDataSetChanged()
            }
            // Shown for both null and empty results.
            if (persons.isNullOrEmpty()) binding?.noResultsFoundView?.show() else binding?.noResultsFoundView?.hide()
        }
        // Starts loading only after both observers are attached.
        viewModel.loadAllData()
    }
}
