/*
 * Shows the stored section order in a list that can be reordered by drag, lets the user restore
 * the default order, and writes the displayed order back to the data source when paused. The data
 * source yields SectionType values, while the adapter's differ holds their string values.
 * updateSelectedSections maps those strings back into selectedSections, which both the touch
 * callback and onPause read. Injection runs in onCreate before the view models are built, and
 * onCreateView depends on both the factory and the view models already existing.
 */
package com.lorsano.app.ui.app.settings.settings_workplace_overview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import databinding.FragmentSettingsWorkplaceOverviewBinding
import com.lorsano.app.LorsaNoApplication
import com.lorsano.app.standalone.R
import com.lorsano.app.utils.SectionType
import javax.inject.Inject
import app.sections.SectionsViewModel
import app.sections.SettingsSharedViewModel
import ui.settings.workplace.SettingsOverviewHolder

/**
 * Lets the user reorder sections by drag, persists the order on pause and offers a reset to the
 * default order.
 */
class SettingsWorkplaceOverviewFragment : Fragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private lateinit var viewModel: SectionsViewModel
    lateinit var sharedViewModel: SettingsSharedViewModel
    private lateinit var binding: FragmentSettingsWorkplaceOverviewBinding
    var sectionsAdapter: SettingsOverviewHolder? = null
    /**
     * Rebuilt from the adapter's strings on every move, reset and pause, and read by
     * SectionsTouchCallback.
     */
    var selectedSections: ArrayList<SectionType> = ArrayList()
    private var originalSections: List<SectionType> = emptyList()

    /**
     * Lazy, so the helper and its callback are only created when onCreateView first attaches them
     * to the list.
     */
    private val itemTouchHelper by lazy {
        ItemTouchHelper(SectionsTouchCallback(this))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LorsaNoApplication.graph.inject(this)
        viewModel = ViewModelProvider(this, viewModelFactory)[SectionsViewModel::class.java]
        // Activity-scoped, so it is shared with other fragments of the same activity; it carries
        // the change flag set in onPause.
        sharedViewModel = ViewModelProvider(requireActivity())[SettingsSharedViewModel::class.java]
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?,
    ): View {
        val view = layoutInflater.inflate(
                R.layout.fragment_settings_workplace_overview,
                container,
                false
        )
        binding = FragmentSettingsWorkplaceOverviewBinding.bind(view)
        // Snapshot of the stored order before any drag; onPause compares against it to decide
        // whether to flag a change.
        originalSections = viewModel.secureDataSource.getSectionTypes()
        setResetButtonEnabled(sharedViewModel.isDefaultSectionOrder(originalSections))

        binding.sectionsRecycleView.apply {
            layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
            itemTouchHelper.attachToRecyclerView(this)
        }
        sectionsAdapter = SettingsOverviewHolder()
        sectionsAdapter?.differ?.submitList(getSectionValues())
        binding.sectionsRecycleView.adapter = sectionsAdapter
        binding.settingsResetButton.setOnClickListener {
            // Replaces the displayed list with the string values of the default order, then
            // rebuilds selectedSections from that list before the button state is checked.
            sectionsAdapter?.differ?.submitList(SectionsViewModel.sectionTypes.map {
                it.value
            })
            updateSelectedSections(sectionsAdapter?.differ?.currentList)
            setResetButtonEnabled(SectionsViewModel.sectionTypes == selectedSections)
        }

        binding.closeButton.setOnClickListener {
            findNavController().navigateUp()
        }

        return binding.root
    }

    override fun onPause() {
        super.onPause()
        // Writes the on-screen order back to the data source on pause.
        updateSelectedSections(sectionsAdapter?.differ?.currentList)
        val isEmpty = selectedSections.isEmpty()
        // An empty selection stores the default order instead. This happens, for example, when
        // there is no adapter list or when no string matched a known type.
        viewModel.secureDataSource.setSectionTypes(if (isEmpty) SectionsViewModel.sectionTypes else selectedSections)
        // Compares the snapshot and the new order element by element, so a drag that ends back at
        // the stored order sets no flag.
        if (originalSections != selectedSections) {
            sharedViewModel.sectionsChanged.value = true
        }
    }

    /**
     * Maps each string back to its SectionType, keeping the list order; strings that match none of
     * the listed types are dropped. A null or empty list leaves selectedSections empty, which
     * onPause treats as a request to store the defaults.
     */
    fun updateSelectedSections(list: List<String>?) {
        selectedSections = ArrayList()
        list?.let {
            if (list.isEmpty()) return
            list.forEach {
                when (it) {
                    SectionType.WIDGETS.value -> {
                        selectedSections.add(SectionType.WIDGETS)
                    }

                    SectionType.PERSONS.value -> {
                        selectedSections.add(SectionType.PERSONS)
                    }

                    SectionType.LOCKS.value -> {
                        selectedSections.add(SectionType.LOCKS)
                    }

                    SectionType.TAGS.value -> {
                        selectedSections.add(SectionType.TAGS)
                    }

                    SectionType.CAMERAS.value -> {
                        selectedSections.add(SectionType.CAMERAS)
                    }
                }
            }
        }
    }

    fun getSectionValues(): ArrayList<String> {
        val sections = viewModel.secureDataSource.getSectionTypes()
        val sectionValues = sections.map { it.value }
        return sectionValues as ArrayList<String>
    }

    /**
     * The button is enabled only when the order differs from the default, so passing true disables
     * it.
     */
    fun setResetButtonEnabled(isDefault: Boolean) {
        binding.settingsResetButton.isEnabled = !isDefault
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
