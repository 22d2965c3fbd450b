/*
 * Shows a bottom sheet that assigns a vehicle to a person and lets the user pick a trip type.
 * onCreate injects the factory, creates a fragment-scoped view model and an activity-scoped shared
 * view model, and seeds the vehicle label and id from the navigation arguments. initViews wires
 * the vehicle picker and the save button and observes trip types, request state and the assign
 * result. In FOR_ANY_VEHICLE mode the vehicle chosen in the selector screen arrives through the
 * shared view model's tripsLiveData. The shared data is cleared when the fragment is destroyed.
 */
package com.lorsano.app.ui.app.person.vehicle_assignment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.lorsano.app.LorsaNoApplication
import com.lorsano.app.ui.app.vehicle.vehicle_expenses.TypeSelectorCreateNew
import com.lorsano.app.ui.base.BaseDataBottomSheetFragment
import app.common.resource.NetworkResult
import com.lorsano.app.utils.createSpinnerAdapter
import com.lorsano.app.utils.hide
import com.lorsano.app.utils.show
import com.lorsano.app.utils.showToast
import com.lorsano.app.standalone.R
import databinding.FragmentPersonVehicleAssignmentBinding
import extensions.observe
import androidx.core.os.bundleOf
import com.lorsano.app.ui.app.vehicle.vehicle_selector.VehicleSelectorDataOption
import javax.inject.Inject
import app.common.resource.ResourceStatus
import app.profile.attendance.AttendanceSharedViewModel
import ui.person.vehicleassignment.PersonVehicleAssignmentBottomSheetFragmentArgs
import ui.person.vehicleassignment.VehicleSelectionListener

class PersonVehicleAssignmentBottomSheetFragment : BaseDataBottomSheetFragment() {

    /**
     * Assigned in onCreateView, so every binding!! read throws if it runs before that.
     */
    var binding: FragmentPersonVehicleAssignmentBinding? = null

    override fun getHeaderBinding() = binding!!.headerRootLayout

    override fun initViews() {
        binding!!.headerRootLayout.headerTitle.text =
            getString(R.string.overview_trips_assign_vehicle)
        // Opens the vehicle selector with FOR_TRIP and sets the shared dismissEvent to false; it
        // becomes true only after a successful save.
        binding!!.vehicleSpinnerLayout.setOnClickListener { findNavController()
            .navigate(R.id.actionPersonVehicleAssignmentBottomSheetFragmentToVehicleSelectorBottomFragment,
                bundleOf("vehicleSelectorDataOption" to VehicleSelectorDataOption.FOR_TRIP))
            sharedViewModel.dismissEvent.value = false }
        binding!!.saveButton.setOnClickListener { this.onSaveClicked() }

        // Spinner position 0 is a hint, so useCase entry i sits at position i + 1. For example,
        // two trip types give three spinner entries.
        observe(viewModel.tripTypes) { useCase ->
            val list = arrayListOf<String>()
            list.add(getString(R.string.vehicles_trip_detail_search_choose_option_hint))
            list.addAll(useCase?.map { it.label } ?: listOf())
            if (!useCase.isNullOrEmpty()) {
                binding!!.tripTypesLayout.show()
                // The adapter is built with the spinner's current selection as its default
                // position.
                binding!!.tripTypesSpinner.createSpinnerAdapter(list,
                    getDefaultPosition = {
                        binding!!.tripTypesSpinner.selectedItemPosition
                    }).also { adapter ->
                    binding!!.tripTypesSpinner.adapter = adapter
                }
                binding!!.tripTypesSpinner.onItemSelectedListener =
                    VehicleSelectionListener(this, useCase)
                binding!!.emptyTripTypesLayout.hide()
            } else {
                binding!!.tripTypesLayout.hide()
                binding!!.emptyTripTypesLayout.show()
            }
        }

        observe(viewModel.requestState) { result ->
            onLoadingResultChanged(result)
        }

        // Only Success is handled here. dismissEvent is set to true before dismiss() so that
        // observers of the activity-scoped view model see it.
        observe(viewModel.assignResult) { result ->
            if (result?.dataState == ResourceStatus.Success) {
                sharedViewModel.dismissEvent.value = true
                requireActivity().showToast(R.string.successfully_saved)
                dismiss()
            }
        }

        // Only this mode listens for a chosen vehicle. A null option clears both the selected id
        // and the shown label.
        if (navArgs.typeSelectorCreateNew == TypeSelectorCreateNew.FOR_ANY_VEHICLE) {
            sharedViewModel.tripsLiveData.observe(viewLifecycleOwner) { chosenOption ->
                chosenOption?.let { option ->
                    viewModel.onVehicleSelected(option.id)
                    binding!!.vehicleValue.text = option.label
                } ?: run {
                    viewModel.onVehicleSelected(null)
                    binding!!.vehicleValue.text = ""
                }
            }
        }

        // Shows the label taken from the navigation arguments in onCreate.
        binding!!.vehicleValue.text = viewModel.selectedTripType

        // In FOR_SELECTED_VEHICLE mode the click listener set above is removed, so this must run
        // after it to lock the picker.
        when (navArgs.typeSelectorCreateNew) {
            TypeSelectorCreateNew.FOR_SELECTED_VEHICLE -> {
                binding!!.vehicleSpinnerLayout.setBackgroundResource(R.drawable.rounded_edittext_disabled)
                binding!!.vehicleSpinnerLayout.isClickable = false
                binding!!.vehicleSpinnerLayout.setOnClickListener(null)
            }

            TypeSelectorCreateNew.FOR_ANY_VEHICLE -> binding!!.vehicleSpinnerLayout.setBackgroundResource(
                R.drawable.rounded_edittext_states_white)

        }
    }

    private fun onSaveClicked() {
        // Saving does nothing until both a vehicle and a person are known.
        if (viewModel.vehicleId == null || viewModel.personId == null) return
        viewModel.assignVehicleToPerson()
    }

    private val navArgs: PersonVehicleAssignmentBottomSheetFragmentArgs by navArgs()

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    lateinit var viewModel: PersonVehicleAssignmentViewModel
    private lateinit var sharedViewModel: AttendanceSharedViewModel

    /**
     * The save button is enabled when the result is not Loading and personId is set. A null result
     * counts as not loading, so null with personId 5 enables it.
     */
    override fun onLoadingResultChanged(result: NetworkResult<*>?) {
        super.onLoadingResultChanged(result)

        if (result?.dataState != ResourceStatus.Loading && viewModel.personId != null) {
            binding!!.saveButton.isEnabled = true
        } else {
            binding!!.saveButton.isEnabled = false
        }
    }

    override fun initObservers() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come first, because viewModelFactory is lateinit and is read on the next
        // line.
        LorsaNoApplication.appComponent.inject(this)
        val factory = viewModelFactory
        this.viewModel = ViewModelProvider(this, factory)[PersonVehicleAssignmentViewModel::class.java]
        // Scoped to the activity, so the vehicle selector screen reaches the same instance.
        sharedViewModel = ViewModelProvider(requireActivity())[AttendanceSharedViewModel::class.java]
        viewModel.selectedTripType = navArgs.vehicle
        viewModel.onVehicleSelected(navArgs.vehicleId)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        this.binding = FragmentPersonVehicleAssignmentBinding.inflate(inflater, container, false)
        return this.binding!!.root
    }

    /**
     * The shared view model outlives this fragment, so its data is cleared here.
     */
    override fun onDestroy() {
        sharedViewModel.clearData()
        super.onDestroy()
    }

    companion object {
        private const val DEFAULT_INDEX = 0
    }
}
