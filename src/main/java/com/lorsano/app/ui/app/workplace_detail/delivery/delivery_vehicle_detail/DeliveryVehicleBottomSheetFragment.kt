/*
 * Shows a bottom sheet for creating a delivery vehicle or editing one that is passed in, and fills
 * its form from a view model that loads data in the background. onCreate injects the factory and
 * hands the navigation arguments to the view model. initViews binds handlers to the view model's
 * live values and wires the buttons, and initObservers starts the load. The chosen owner goes out
 * through navigation to a selector screen and comes back through the activity-scoped shared view
 * model into dialogState. Save sends the two text fields to the view model: an error response
 * drives the per-field labels, and a selection event closes the sheet.
 */
package com.lorsano.app.ui.app.workplace_detail.delivery.delivery_vehicle_detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.lorsano.app.LorsaNoApplication
import app.api.dto2.ParameterSelectItem
import app.api.dto2.Subcontractor
import com.lorsano.app.services.delivery.model.Vehicle
import app.api.dto2.VehicleDataErrorResponse
import app.api.dto2.VehicleType2 as VehicleType
import com.lorsano.app.standalone.R
import databinding.FragmentDeliveryVehicleSheetBinding
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import app.delivery.vehicle.ActionToDeliveryParametersSelector
import app.delivery.vehicle.DeliveryVehicleFragmentArgs
import app.delivery.vehicle.VehicleSelectedListener
import app.delivery.vehicle.DeliveryVehicleViewModel as DeliveryVehicleBottomSheetViewModel
import com.lorsano.app.services.delivery.model.DeliveryFilterSelectorType
import app.ui.binding.ToolbarBinding
import app.delivery.ui.SharedDeliveryViewModel
import com.lorsano.app.ui.base.BaseDataBottomSheetFragment
import app.common.resource.NetworkResult
import com.lorsano.app.utils.createSpinnerAdapter
import com.lorsano.app.utils.hide
import com.lorsano.app.utils.hideKeyboard
import extensions.observe
import com.lorsano.app.utils.setOnDebouncedClick
import com.lorsano.app.utils.setVisible
import com.lorsano.app.utils.show
import com.lorsano.app.utils.showToast
import javax.inject.Inject

class DeliveryVehicleBottomSheetFragment : BaseDataBottomSheetFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Assigned in onCreate; initViews asks the same provider for the same class with the same
     * owner, so both lookups give this one instance.
     */
    lateinit var viewModel: DeliveryVehicleBottomSheetViewModel

    /**
     * Scoped to the activity, so it outlives this sheet and the selector screen and carries the
     * chosen subcontractor between them.
     */
    private lateinit var sharedViewModel: SharedDeliveryViewModel

    private val navArgs: DeliveryVehicleFragmentArgs by navArgs()

    private var _binding: FragmentDeliveryVehicleSheetBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * because of the non-null assertion.
     */
    private val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Injection has to run before the factory is read on the next line, because an unset
        // lateinit field throws when read.
        LorsaNoApplication.Companion.getAppComponent().inject(this)

        viewModel = ViewModelProvider(this, viewModelFactory).get(DeliveryVehicleBottomSheetViewModel::class.java)
        sharedViewModel = ViewModelProvider(requireActivity()).get(SharedDeliveryViewModel::class.java)

        // The navigation arguments are copied into the view model so that later handlers and the
        // save call read them from one place; a null vehicle means create mode.
        viewModel.workplaceId = navArgs.workplaceId
        viewModel.selectedVehicle = navArgs.vehicle
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentDeliveryVehicleSheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun dismiss() {
        // Reads the binding, so dismiss relies on the view still existing.
        requireActivity().hideKeyboard(binding.root)
        super.dismiss()
    }

    override fun getHeaderBinding(): ToolbarBinding {
        return binding.headerRootLayout
    }

    override fun initViews() {
        // Each live value goes to the handler named beside it, and every handler writes straight
        // into the views, so it needs the binding to be set.
        with(ViewModelProvider(this, viewModelFactory).get(DeliveryVehicleBottomSheetViewModel::class.java)) {
            observe(loading, ::onAllDataLoaded)

            observe(loadingResult, ::onLoadingResultChanged)

            observe(vehicleList, ::onVehicleTypesLoaded)

            observe(errorMessage, ::onVehicleIdentifierLoaded)

            observe(message, ::onLicencePlateLoaded)

            observe(dialogState, ::onVehicleOwnerLoaded)

            observe(vehicleSelectedEvent, ::onVehicleDataChanged)

            observe(uiState, ::onVehicleNotSaved)
        }

        binding.headerRootLayout.closeButton.setOnClickListener { dismiss() }

        binding.ownerValue.setOnClickListener {
            // Passes the current owner id, or null when there is none, to the selector; its result
            // comes back through sharedViewModel.subcontractorSelection.
            findNavController().navigate(ActionToDeliveryParametersSelector(viewModel.workplaceId, DeliveryFilterSelectorType.SUBCONTRACTOR, viewModel.dialogState.value?.id))
        }

        binding.saveButton.setOnDebouncedClick { onSaveClicked() }

        binding.clearOwnerButton.setOnClickListener {
            // onVehicleOwnerLoaded ignores null, so clearing the state alone would leave the old
            // name on screen; setOwnerName("") empties the text and hides this button.
            viewModel.dialogState.value = null
            setOwnerName("")
        }

        // Observed with viewLifecycleOwner, so the observer ends with the view and is not added
        // again each time the view is recreated.
        sharedViewModel.subcontractorSelection.observe(viewLifecycleOwner) {
            onVehicleSelected(it) }

        binding.headerRootLayout.headerTitle.text = getString(R.string.delivery_vehicle_bottom_sheet_title)

        // Without a vehicle passed in, a new one is being created
        viewModel.isInitialized = viewModel.selectedVehicle == null

        // Create mode hides the name row and later offers an editable type spinner; edit mode
        // shows the existing vehicle's description.
        if (viewModel.isInitialized) {
            binding.saveButtonText.setText(R.string.create)

            binding.vehicleNameLayout.hide()
        } else {
            binding.saveButtonText.setText(R.string.dialog_save)

            binding.vehicleNameLayout.show()

            binding.vehicleName.text = viewModel.selectedVehicle?.description
        }
    }

    override fun initObservers() {
        // Launched in lifecycleScope, so the coroutine is cancelled when the fragment is
        // destroyed; results arrive through the observers set up in initViews.
        lifecycleScope.launch { viewModel.loadData() }
    }

    override fun onDestroyView() {
        // The adapter is detached before the binding is dropped, so the spinner no longer holds it
        // once the view is gone.
        binding.vehicleTypeSpinner.adapter = null
        _binding = null

        super.onDestroyView()
    }

    private fun onAllDataLoaded(shouldBeShown: Boolean?) {
        // Null and false both leave the layout as it is; the layout is only ever shown here, never
        // hidden.
        if(shouldBeShown == true) {

            binding.rootLayout.show()
        }
    }

    override fun onLoadingResultChanged(loadingResult: NetworkResult<*>?) {
        handleResponse(loadingResult)
    }

    private fun onVehicleTypesLoaded(vehicleTypes: List<VehicleType>?) {
        // A null or empty list changes nothing on screen.
        vehicleTypes?.let {
            if(vehicleTypes.isNotEmpty()) {

                // Resolves selectedItemName to an id by exact description match; if several
                // descriptions match, the last one wins.
                viewModel.vehicleList.value?.forEach {
                    if(it.description == viewModel.selectedItemName) {
                        viewModel.selectedItemId = it.id
                    }
                }

                if(viewModel.isInitialized) {
                    binding.vehicleTypeSpinner.show()
                    binding.vehicleTypeValue.hide()

                    binding.vehicleTypeSpinnerLayout.setBackgroundResource(R.drawable.rounded_edittext_states_white)

                    val types = vehicleTypes.map { it.description }

                    val adapter = binding.vehicleTypeSpinner.createSpinnerAdapter(
                        types,
                        {
                            binding.vehicleTypeSpinner.selectedItemPosition
                        }
                    )
                    binding.vehicleTypeSpinner.adapter = adapter

                    // Example: with types of ids 3 and 7 and selectedItemId 7, position is 1; an
                    // id that is not in the list gives -1, which falls back to DEFAULT_POSITION,
                    // the first type.
                    var position = vehicleTypes.indexOfFirst { it.id == viewModel.selectedItemId }

                    if(position == -1) {
                        position = DEFAULT_POSITION
                    }

                    binding.vehicleTypeSpinner.setSelection(position)

                    // The listener gets the same list the adapter was built from, so spinner
                    // positions map onto these entries.
                    binding.vehicleTypeSpinner.onItemSelectedListener = VehicleSelectedListener(this, vehicleTypes)
                } else {
                    binding.vehicleTypeValue.show()
                    binding.vehicleTypeSpinner.hide()

                    // Stays empty when no type has selectedItemId, which leaves the value text
                    // blank; if ids repeat, the last matching description is used.
                    var selectedName = ""

                    vehicleTypes.forEach {
                        if(it.id == viewModel.selectedItemId) {
                            selectedName = it.description
                        }
                    }

                    binding.vehicleTypeValue.text = selectedName

                    // In edit mode the type cannot change, so the container gets the disabled
                    // background and loses its click handler.
                    binding.vehicleTypeSpinnerLayout.setBackgroundResource(R.drawable.rounded_edittext_disabled)
                    binding.vehicleTypeSpinnerLayout.isClickable = false
                    binding.vehicleTypeSpinnerLayout.setOnClickListener(null)
                }
            }
        }
    }

    private fun onVehicleIdentifierLoaded(vehicleIdentifier: String?) {
        binding.vehicleIdentifier.setText(vehicleIdentifier)
    }

    private fun onLicencePlateLoaded(licencePlate: String?) {
        binding.licensePlate.setText(licencePlate)
    }

    private fun onVehicleOwnerLoaded(owner: Subcontractor?) {
        owner?.let{setOwnerName(ownerName = owner.name)}
    }

    private fun onVehicleDataChanged(vehicle: Vehicle?) {
        // Any null vehicle event throws here; the result goes to the activity-scoped shared model
        // so the opener sees it after this sheet is dismissed.
        // OUT: sharedViewModel.selectedVehicle stands nowhere and no screen reads it
        // sharedViewModel.selectedVehicle.postValue(vehicle!!)
        dismiss()
    }

    private fun onVehicleNotSaved(vehicleDataErrorResponse: VehicleDataErrorResponse?) {
        // Messages are joined with no separator, so ["a", "b"] shows as "ab" in one toast; an
        // empty list shows no toast at all.
        vehicleDataErrorResponse?.nonFieldErrors?.let {
            if(it.isNotEmpty()) {
                var errors = ""

                for(error in it) {
                    val subErrors = error
                    errors = errors.plus(subErrors)
                }

                requireActivity().showToast(errors)
            }
        }

        // Each field label shows only the first message for its field and is hidden when that list
        // is null or empty, so a null response hides all four labels.
        if(!vehicleDataErrorResponse?.vehicleIdentifier.isNullOrEmpty()) {
            binding.vehicleIdentifierRequiredLabel.root.show()

            binding.vehicleIdentifierRequiredLabel.requiredLabel.text = vehicleDataErrorResponse?.vehicleIdentifier?.get(0)
        } else {
            binding.vehicleIdentifierRequiredLabel.root.hide()
        }

        if(!vehicleDataErrorResponse?.licencePlate.isNullOrEmpty()) {
            binding.licensePlateRequiredLabel.root.show()

            binding.licensePlateRequiredLabel.requiredLabel.text = vehicleDataErrorResponse?.licencePlate?.get(0)
        } else {
            binding.licensePlateRequiredLabel.root.hide()
        }

        if(!vehicleDataErrorResponse?.typeVehicle.isNullOrEmpty()) {
            binding.vehicleTypeRequiredLabel.root.show()

            binding.vehicleTypeRequiredLabel.requiredLabel.text = vehicleDataErrorResponse?.typeVehicle?.get(0)
        } else {
            binding.vehicleTypeRequiredLabel.root.hide()
        }

        if(!vehicleDataErrorResponse?.client.isNullOrEmpty()) {
            binding.ownerRequiredLabel.root.show()

            binding.ownerRequiredLabel.requiredLabel.text = vehicleDataErrorResponse?.client?.get(0)
        } else {
            binding.ownerRequiredLabel.root.hide()
        }

        // hideLoading runs on every update, including a null response.
        hideLoading()
    }

    private fun onVehicleSelected(selectedItem: ParameterSelectItem?) {
        selectedItem?.let {
            // Setting dialogState also triggers onVehicleOwnerLoaded, which writes the same name,
            // so the name is set twice.
            viewModel.dialogState.value = Subcontractor(
                id = selectedItem.id,
                name = selectedItem.name)
            setOwnerName(selectedItem.name) }
    }

    private fun onSaveClicked() {
        // Empty fields are sent as null instead of "". Whitespace-only text is sent as it is,
        // because ifEmpty checks only for zero length.
        val vehicleIdentifier = binding.vehicleIdentifier.text.toString().ifEmpty { null }
        val licencePlate = binding.licensePlate.text.toString().ifEmpty { null }

        viewModel.saveVehicleData(vehicleIdentifier, licencePlate)
    }

    fun setOwnerName(ownerName: String) {
        binding.ownerValue.text = ownerName

        // The clear button shows only for a non-blank name, so both "" and "  " hide it.
        binding.clearOwnerButton.setVisible(ownerName.isNotBlank())
    }

    companion object {
        /**
         * Spinner position used when selectedItemId is not among the loaded types.
         */
        private const val DEFAULT_POSITION = 0
    }
}
