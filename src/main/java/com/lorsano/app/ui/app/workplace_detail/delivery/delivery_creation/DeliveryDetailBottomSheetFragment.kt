/*
 * Collects a description, identifier, partner and commodity for a new delivery in a bottom sheet,
 * asks its view model to create the delivery, and passes the result back through an
 * activity-scoped shared view model. Partner and commodity are picked in a separate selector sheet
 * reached by navigation. Those picks come back through the shared view model's partnerSelection
 * and commoditySelection, and their ids are kept on the view model as pendingItemId and
 * pendingFilterId. Validation errors arrive through uiState and are shown under the matching
 * field. initViews relies on binding and both view models already being set.
 */
package com.lorsano.app.ui.app.workplace_detail.delivery.delivery_creation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import com.lorsano.app.LorsaNoApplication
import com.lorsano.app.services.delivery.model.DeliveryFilterSelectorType
import app.api.dto2.ParameterSelectItem
import com.lorsano.app.standalone.R
import com.lorsano.app.ui.base.BaseDataBottomSheetFragment
import com.lorsano.app.utils.hideKeyboard
import com.lorsano.app.utils.setOnDebouncedClick
import com.lorsano.app.utils.setVisible
import com.lorsano.app.utils.show
import databinding.FragmentDeliveryDetailSheetBinding
import app.ui.binding.ToolbarBinding
import app.delivery.ui.SharedDeliveryViewModel
import extensions.observe
import javax.inject.Inject
import delivery.navigation.DeliveryDetailBottomSheetFragmentArgs as DeliveryDetailSheetArgs
import delivery.navigation.DeliveryDetailViewModel as DeliveryDetailBottomSheetViewModel
import delivery.navigation.ActionDeliveryDetailBottomSheetFragmentToDeliveryParametersSelectorBottomFragment as DeliveryDetailToSelectorAction

class DeliveryDetailBottomSheetFragment :
    BaseDataBottomSheetFragment() {

    /**
     * Read in onCreate only to copy workplaceId onto the view model.
     */
    private val navArgs: DeliveryDetailSheetArgs by navArgs()

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    lateinit var viewModel: DeliveryDetailBottomSheetViewModel
    /**
     * Obtained with the activity as owner, so any fragment in the same activity that asks for it
     * gets this same instance.
     */
    lateinit var sharedViewModel: SharedDeliveryViewModel

    /**
     * Set only between onCreateView and onDestroyView. Every binding!! access throws outside that
     * window.
     */
    var binding: FragmentDeliveryDetailSheetBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LorsaNoApplication.appComponent.inject(this)
        viewModel = ViewModelProvider(this, viewModelFactory).get(DeliveryDetailBottomSheetViewModel::class.java)
        sharedViewModel = ViewModelProvider(requireActivity()).get(SharedDeliveryViewModel::class.java)

        // openSelector later reads it back from the view model when it builds the navigation
        // directions.
        viewModel.workplaceId = navArgs.workplaceId
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentDeliveryDetailSheetBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        // Cleared so the fragment keeps no reference to views after its view is destroyed.
        binding = null
        super.onDestroyView()
    }

    override fun dismiss() {
        // Hides the keyboard with this sheet's root view before closing, so binding must still be
        // set when dismiss is called.
        requireActivity().hideKeyboard(binding!!.root)
        super.dismiss()
    }

    override fun getHeaderBinding(): ToolbarBinding = binding!!.headerRootLayout

    override fun initObservers() {
    }

    override fun initViews() {

        // Same owner and factory as in onCreate, so the provider returns the cached instance held
        // in viewModel.
        val vm = ViewModelProvider(this, viewModelFactory).get(DeliveryDetailBottomSheetViewModel::class.java)
        observe(vm.loadingResult) { onLoadingResultChanged(it) }
        // On a created delivery, publishes it as a selected item for whoever observes
        // deliverySelection. Null fields, or a null delivery, become empty strings. The sheet then
        // closes.
        observe(vm.selectorEvent) { createdDelivery ->
            sharedViewModel.deliverySelection.value = ParameterSelectItem(
                id = createdDelivery?.id ?: "",
                name = createdDelivery?.description ?: "",
                identifier = createdDelivery?.identifier ?: "",
                client = createdDelivery?.client ?: "",
                clientName = createdDelivery?.clientName ?: "",
                typeCargo = createdDelivery?.typeCargo ?: "",
                typeCargoName = createdDelivery?.typeCargoName ?: "",
                isSelected = true
            )
            dismiss()
        }
        // Each error field is a list, and only its first message is shown. A null or empty list
        // leaves that field's label as it was.
        observe(vm.uiState) { errorResponse ->
            errorResponse?.description?.let {
                if (it.isNotEmpty()) {
                    binding!!.descriptionRequiredLabel.root.show()
                    binding!!.descriptionRequiredLabel.requiredLabel.text = it[0]
                }
            }
            errorResponse?.identifier?.let {
                if (it.isNotEmpty()) {
                    binding!!.identifierRequiredLabel.root.show()
                    binding!!.identifierRequiredLabel.requiredLabel.text = it[0]
                }
            }
            errorResponse?.typeCargo?.let {
                if (it.isNotEmpty()) {
                    binding!!.commodityRequiredLabel.root.show()
                    binding!!.commodityRequiredLabel.requiredLabel.text = it[0]
                }
            }
            errorResponse?.client?.let {
                if (it.isNotEmpty()) {
                    binding!!.partnerRequiredLabel.root.show()
                    binding!!.partnerRequiredLabel.requiredLabel.text = it[0]
                }
            }
        }

        binding!!.headerRootLayout.closeButton.setOnClickListener {
            dismiss()
        }
        binding!!.partnerValue.setOnClickListener {
            openSelector(DeliveryFilterSelectorType.PARTNER)
        }
        binding!!.commodityValue.setOnClickListener {
            openSelector(DeliveryFilterSelectorType.COMMODITY)
        }
        // Debounced so rapid taps do not each send a request. Only empty text becomes null: "" is
        // sent as null, while "  " is sent unchanged.
        binding!!.createButton.setOnDebouncedClick {
            viewModel.run {
                val descriptionOrNull = binding!!.description.text.toString().takeIf { it.isNotEmpty() }
                val identifierOrNull = binding!!.identifier.text.toString().takeIf { it.isNotEmpty() }
                createDelivery(
                    description = descriptionOrNull,
                    identifier = identifierOrNull
                )
            }
        }
        // Clearing the stored id means the next openSelector call for partners passes "" as the
        // selected id.
        binding!!.clearPartnerButton.setOnClickListener {
            viewModel.pendingItemId = null
            binding!!.partnerValue.setText("")
            binding!!.clearPartnerButton.run {
                setVisible(false)
            }
        }
        binding!!.clearCommodityButton.setOnClickListener {
            viewModel.pendingFilterId = null
            binding!!.commodityValue.setText("")
            binding!!.clearCommodityButton.run { setVisible(false) }
        }

        sharedViewModel.partnerSelection.observe(viewLifecycleOwner) { partner ->
            partner?.let {
                // With identifier "P7" and name "North", the field shows "P7 - North". A null or
                // empty identifier shows just "North". The clear button appears only when the name
                // is not blank.
                val ownerDisplay = partner.identifier?.takeIf { it.isNotEmpty() }?.let { "$it - " } ?: ""
                (ownerDisplay + partner.name).let { valueName ->
                    viewModel.pendingItemId = it.id
                    binding!!.partnerValue.setText(valueName)
                    binding!!.clearPartnerButton.setVisible(partner.name.isNotBlank())
                }
            }
        }
        // The labelled lambda lets a null selection return early, leaving the stored id and the
        // field unchanged.
        sharedViewModel.commoditySelection.observe(viewLifecycleOwner, pendingCommodity@{ commodity: ParameterSelectItem? ->
            if (commodity == null) {
                return@pendingCommodity
            }
            viewModel.pendingFilterId = commodity.id
            binding!!.commodityValue.setText(commodity.name)
            binding!!.clearCommodityButton.setVisible(commodity.name.isNotBlank())
        })

        binding!!.headerRootLayout.headerTitle.setText(getString(R.string.delivery_detail_bottom_sheet_title))
    }

    /**
     * Opens the selector sheet for a partner or commodity and tells it which item is currently
     * chosen.
     */
    fun openSelector(type: DeliveryFilterSelectorType) {
        val workplaceId = viewModel.workplaceId
        // Pass the currently chosen item of the given type, or an empty id when none is chosen
        val selectedId = when (type) {
            DeliveryFilterSelectorType.PARTNER ->
                if (!viewModel.pendingItemId.isNullOrEmpty()) viewModel.pendingItemId else ""
            DeliveryFilterSelectorType.COMMODITY ->
                if (!viewModel.pendingFilterId.isNullOrEmpty()) viewModel.pendingFilterId else ""
            else -> ""
        }
        // The directions carry the workplace, the selector type and the selected id. For types
        // other than PARTNER and COMMODITY, the selected id is always "".
        val directions = DeliveryDetailToSelectorAction(workplaceId, type, selectedId)
        // Navigate only while this sheet is still the current destination
        if (navController.currentDestination?.id == R.id.DeliveryDetailBottomSheetFragment) {
            // Once navigation happens the current destination changes, so a repeated tap fails the
            // check above and does not navigate a second time.
            navController.navigate(directions)
        }
    }
}
