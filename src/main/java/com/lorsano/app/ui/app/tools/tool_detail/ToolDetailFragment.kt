/*
 * Shows the detail screen for one tool. onCreate injects dependencies, creates the screen's view
 * model, seeds it from the navigation arguments and gets a workplace view model scoped to the
 * activity. setListeners links the view model's live data to the render methods, and a workplace
 * event shows a toast and reloads. onToolInfoLoaded fills the layout from a Tool, showing or
 * hiding each section based on which fields are present. The binding exists only between
 * onCreateView and onDestroyView, so any view access outside that window throws.
 */
package com.lorsano.app.ui.app.tools.tool_detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import app.tools.detail.ActionToolDetailFragmentToMelmeLorFragment
import app.ui.callbacks.DispatchingClickListener
import com.lorsano.app.LorsaNoApplication
import com.lorsano.app.services.tools.model.Tool
import com.lorsano.app.services.tools.model.ToolScreenType
import com.lorsano.app.standalone.R
import com.lorsano.app.ui.base.BaseDateSelectViewModel
import com.lorsano.app.ui.base.BaseToolFragment
import com.lorsano.app.ui.base.BaseToolViewModel
import com.lorsano.app.utils.hide
import com.lorsano.app.utils.loadImage
import com.lorsano.app.utils.openMap
import com.lorsano.app.utils.setOnDebouncedClick
import com.lorsano.app.utils.show
import com.lorsano.app.utils.showToast
import databinding.FragmentToolDetailBinding
import app.ui.binding.ToolDetailBinding
import app.di.component.AppComponent
import extensions.observe
import app.tools.detail.ToolDetailFragmentArgs
import app.tools.detail.ToolDetailViewModel
import workplace3.WorkplaceViewModel
import javax.inject.Inject

class ToolDetailFragment: BaseToolFragment() {
    lateinit var sharedViewModel: WorkplaceViewModel
    private var _binding: FragmentToolDetailBinding? = null
    /**
     * Throws a NullPointerException if read before onCreateView or after onDestroyView, while
     * _binding is null.
     */
    private val binding get() = _binding!!
    lateinit var viewModel: ToolDetailViewModel
    override fun getNavigationId() = R.id.ToolDetailFragment
    override val screenType = ToolScreenType.DETAIL
    private val navArgs by navArgs<ToolDetailFragmentArgs>()
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    override val toolViewModel: BaseToolViewModel
        get() = viewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (LorsaNoApplication.graph as AppComponent).inject(this)
        viewModel = ViewModelProvider(this, viewModelFactory).get(ToolDetailViewModel::class.java)
        viewModel.toolId = navArgs.toolId
        viewModel.workplaceId = navArgs.workplaceId
        viewModel.workplaceDescriptor = navArgs.workplaceDescriptor
        // A tool passed through navigation pre-fills tool and availableBookmarks, so their
        // observers render it as soon as they are attached. If no tool is passed, the screen waits
        // for the load.
        navArgs.tool?.let { tool ->
            viewModel.tool.value = tool
            viewModel.availableBookmarks.value = tool.availableBookmarks
        }
        // Scoped to the activity, so other fragments in the same activity get this instance and
        // can post events that reach this screen.
        sharedViewModel = ViewModelProvider(requireActivity()).get(WorkplaceViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentToolDetailBinding.inflate(inflater, container, false)
        // Here this only starts the refresh spinner, so it has to come after _binding is assigned.
        onUnauthorized()
        return binding.root
    }

    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }

    override fun hideProgress() {
        binding.swipeRefreshLayout.isRefreshing = false
    }

    override fun setListeners() {
        super.setListeners()
        super.setupListeners()
        // Keyed on this fragment with the same factory, so this returns the instance already
        // stored in viewModel in onCreate.
        ViewModelProvider(this, viewModelFactory).get(ToolDetailViewModel::class.java).apply {
            observe(allDataLoaded, ::onAllDataLoaded)
            observe(availableBookmarks, ::onAvailableBookmarksLoaded)
            observe(loadingResult, ::onLoadingResultChanged)
            observe(tool, ::onToolInfoLoaded)
        }
        // Tied to viewLifecycleOwner so the observer is removed with the view and never touches a
        // null binding.
        sharedViewModel.eventLiveData.observe(viewLifecycleOwner) {
            requireActivity().showToast(R.string.tools_dialog_new_movement_created_successfully)
            loadData()
        }

        // Confirm is debounced against repeated taps, but decline uses a plain listener.
        binding.confirmButton.setOnDebouncedClick {
            viewModel.sendConfirmLend()
        }
        binding.declineButton.setOnClickListener {
            viewModel.sendDeclineLend()
        }
        setupRefresh(binding.swipeRefreshLayout)
    }

    private fun onAllDataLoaded(isLoaded: Boolean?) {
        // A null or false value leaves the spinner and the layout unchanged.
        if (isLoaded == true) {
            hideProgress()
            binding.toolDetailLayout.show()
        }
    }

    override fun onToolInfoLoaded(tool: Tool?) {
        super.onToolInfoLoaded(tool)

        // A null tool leaves every view as it was.
        tool?.let{
            // bind latest movement
            tool.latestMovement?.let{latestMovement ->
                val text1 = latestMovement.constructionName
                // Example: constructionName "Site A" with storageName "Shelf 2" gives "Site
                // A/Shelf 2", and with no storage it gives just "Site A".
                val text2 = if (latestMovement.storageName!=null) "/"+latestMovement.storageName else ""
                val text = "$text1$text2"
                binding.actualLocation.text = text
            }

            // bind latest movement person
            val person = tool.latestMovement?.person
            val isBorrowedToPerson = tool.borrowed == true
            // The person card appears only when the tool is borrowed and the latest movement has a
            // person. Otherwise it is hidden, so stale data is not shown.
            if (person != null && isBorrowedToPerson) {
                binding.personLayout.nameLabel.text = person.getFirstName()
                binding.personLayout.surnameLabel.text = person.getLastName()
                binding.personLayout.personPhoto.loadImage(person.getPersonPhoto(), R.drawable.no_photo_man)
                binding.personLayout.root.setOnClickListener(app.ui.holders.ItemClickListener(17, person, this@ToolDetailFragment))
                binding.personLayout.root.show()
            } else {
                binding.personLayout.root.hide()
            }

            // latest movement confirmation
            val latestMovementCanConfirm = tool.latestMovement?.canConfirm?:false
            // The !! is only reached when canConfirm was true, which requires latestMovement to be
            // non-null, because && stops early otherwise.
            val canConfirmLatestMovement = latestMovementCanConfirm && tool.latestMovement!!.needConfirm
            binding.confirmButton.visibility = if (canConfirmLatestMovement) View.VISIBLE else View.GONE
            binding.declineButton.visibility = if (canConfirmLatestMovement) View.VISIBLE else View.GONE

            // new movement
            if (tool.latestMovement?.canTransferTo == true) {
                // The click dispatches code 15 with the tool to this fragment.
                binding.newMovementButton.setOnClickListener(DispatchingClickListener(15, tool, this))
                binding.newMovementButton.show()
            } else {
                binding.newMovementButton.hide()
            }

            binding.tagId.text = tool.tagId

            binding.registrationNumber.text = tool.evidenceNumber

            if (tool.serialNumber.isNullOrBlank()) {
                binding.serialNumberLayout.hide()
            } else {
                binding.serialNumber.text = tool.serialNumber
                binding.serialNumberLayout.show()
            }

            if (tool.specification.isNullOrBlank()) {
                binding.specificationLayout.hide()
            } else {
                binding.specification.text = tool.specification
                binding.specificationLayout.show()
            }

            // All three conditions must hold: hasIBeacon true, a unit and a datetime. For example,
            // "Gate 1" and a datetime give "Gate 1, " followed by that datetime.
            if (tool.hasIBeacon==true && tool.latestDetectionUnit!=null && tool.latestDetectionDatetime!=null) {
                binding.transmitterLayout.show()
                val text = "${tool.latestDetectionUnit}, ${tool.latestDetectionDatetime}"
                binding.transmitterLocation.text = text

                tool.latestDetectionLocation?.let{
                    binding.transmitterCoordinates.text = it.label
                    // The coordinates label only becomes a map link when both latitude and
                    // longitude are present.
                    if (it.latitude!=null && it.longitude!=null) {
                        binding.transmitterCoordinates.setOnClickListener { _ ->
                            openMap(requireContext(), it.latitude.toString(), it.longitude.toString(), it.description)
                        }
                    }
                }
            } else {
                binding.transmitterLayout.hide()
            }
        }
    }

    /**
     * This is also what the workplace event observer calls after a new movement is created.
     */
    override fun loadData() {
        viewModel.loadAllData()
    }

    override fun onUnauthorized() {
        binding.swipeRefreshLayout.isRefreshing = true
    }

    /**
     * Reads _binding directly, so the same rule applies: only valid while the view exists.
     */
    override val appBarBinding: ToolDetailBinding
        get() = _binding!!.appBarLayout

    /**
     * The same view model also acts as the date-select view model.
     */
    override fun getDateSelectViewModel(): BaseDateSelectViewModel = viewModel
}
