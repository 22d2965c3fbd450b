/*
 * Bottom sheet that lists a person's workplaces and stores the tapped one in an activity-scoped
 * shared model. onCreate takes the factory and logout manager from the application graph and
 * builds both view models. initObservers then starts loading with the person id from the
 * navigation arguments. Each filtered list is flagged against the located ids, sorted and pushed
 * into the adapter, while search input feeds the view model's query. onDestroyView drops every
 * view reference.
 */
package com.lorsano.app.ui.app.profile.attendance.profile_workplace_select

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import app.profile.attendance.AttendanceSharedViewModel
import com.lorsano.app.LorsaNoApplication
import profile.api.ProfileWorkplace
import com.lorsano.app.standalone.R
import com.lorsano.app.ui.base.BaseDataBottomSheetFragment
import com.lorsano.app.utils.observeSearchInputForChange
import com.lorsano.app.utils.setSearchTouchListener
import app.ui.binding.ToolbarBinding
import app.ui.binding.GalriTixBinding
import app.di.component.AppComponent
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import extensions.observe
import app.galritix.WorkplaceSelectAdapter
import app.attendance.AttendanceViewModel
import app.attendance.ProfileGalriTixBottomFragmentArgs
import app.attendance.ValueComparator

class ProfileGalriTixBottomFragment : BaseDataBottomSheetFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    lateinit var viewModel: AttendanceViewModel

    private var workplaceAdapter: WorkplaceSelectAdapter? = null
    /**
     * Scoped to the activity, so the chosen workplace outlives this sheet's dismissal.
     */
    private lateinit var sharedViewModel: AttendanceSharedViewModel
    /**
     * Non-null only between onCreateView and onDestroyView, which every binding!! here relies on.
     */
    private var binding: GalriTixBinding? = null
    /**
     * Holds the search-input subscription made in initViews.
     */
    private val disposables = CompositeDisposable()
    private val args: ProfileGalriTixBottomFragmentArgs by navArgs()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        with(LorsaNoApplication.graph as AppComponent) {
            this@ProfileGalriTixBottomFragment.logoutManager = logoutManagerProvider.get()
            this@ProfileGalriTixBottomFragment.viewModelFactory = viewModelFactory.get()
        }
        viewModel = ViewModelProvider(
            this,
            viewModelFactory
        )[AttendanceViewModel::class.java]

        sharedViewModel = ViewModelProvider(requireActivity())[AttendanceSharedViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = GalriTixBinding.inflate(inflater, container)
        return binding!!.root
    }

    override fun onDestroyView() {
        // clear, unlike dispose, leaves the container usable if a new view is created.
        disposables.clear()
        with(binding!!) {
            // Detaching the adapter and touch listener lets the destroyed view be released.
            recyclerView.adapter = null
            searchInput.setOnTouchListener(null)
        }
        workplaceAdapter = null
        binding = null
        super.onDestroyView()
    }

    override fun getHeaderBinding(): ToolbarBinding = binding!!.header

    override fun initViews() {
        binding!!.header.headerTitle.text = getString(R.string.workplace_selector_bottom_sheet_title)

        binding!!.searchInput.hint = getString(R.string.edit_attendance_choose_workplace_dialog_fill_in_name)

        // Same owner and class, so the provider returns the cached instance already held in
        // viewModel.
        val localViewModel = ViewModelProvider(
            this,
            viewModelFactory
        )[AttendanceViewModel::class.java]
        observe(localViewModel.loading, ::handleResponse)
        observe(localViewModel.filteredAttendanceList) { workplaceList ->
            val newList = workplaceList?.toMutableList()
            // Flag the workplaces whose ids were passed in the fragment arguments
            args.locatedWorkplaceIds?.let { locatedIds ->
                newList?.let {
                    // With located ids [b] and list [a, b], b is replaced by a new
                    // ProfileWorkplace flagged isDetectedByLocation; only id and description are
                    // copied.
                    for (i in newList.indices) {
                        val workplace = newList[i]
                        if (locatedIds.contains(workplace.id)) {
                            newList[i] = ProfileWorkplace(workplace.id, workplace.description).apply { isDetectedByLocation = true }
                        }
                    }
                }
            }
            // A null list becomes an empty adapter list rather than leaving the old items.
            workplaceAdapter?.items = newList?.sortedWith(ValueComparator<ProfileWorkplace>())?.toMutableList() ?: mutableListOf()
            // Rebinds every row, since the whole list is replaced.
            workplaceAdapter?.notifyDataSetChanged()
        }
        binding!!.header.closeButton.setOnClickListener {
            dismiss()
        }
        setSearchTouchListener(binding!!.searchInput)
        observeSearchInputForChange(viewModel::onSearchQueryChanged, binding!!.searchInput, disposables)
        binding!!.recyclerView.layoutManager = LinearLayoutManager(requireActivity())
        workplaceAdapter = WorkplaceSelectAdapter {
            // isPrimary decides which shared slot receives the tapped workplace.
            if (sharedViewModel.isPrimary) sharedViewModel.primaryWorkplace.value = it else sharedViewModel.secondaryWorkplace.value =
                it
            dismiss()
        }
        binding!!.recyclerView.adapter = workplaceAdapter
    }

    override fun initObservers() {
        val personId = args.personId
        // Starts the load whose results reach the filteredAttendanceList observer set up in
        // initViews.
        viewModel.loadProfileWorkplaces(personId)
    }
}
