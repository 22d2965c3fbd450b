/*
 * Shows a bottom sheet that lists delivery, partner, commodity or subcontractor records for a
 * workplace, narrowed by typed text and, for deliveries, also by a commodity and a partner. The
 * fragment-scoped view model loads and filters the records. Its filteredItems feed the
 * RecordsAdapter, and every search edit, commodity change or partner change calls filterItems
 * again. Choices pass through the activity-scoped SharedDeliveryViewModel, so a commodity or
 * partner sheet opened from a delivery sheet reports back through the LiveData the delivery sheet
 * observes. onCreate must run before initViews and initObservers, because both read the lateinit
 * view model and the itemType it copies from the arguments.
 */
package com.lorsano.app.ui.app.workplace_detail.delivery.delivery_parameters_selector

import android.os.Bundle
import android.view.View
import androidx.annotation.StringRes
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavDirections
import androidx.navigation.fragment.navArgs
import com.lorsano.app.LorsaNoApplication
import com.lorsano.app.services.delivery.model.DeliveryFilterSelectorType
import app.api.dto2.ParameterSelectItem
import com.lorsano.app.standalone.R
import com.lorsano.app.ui.base.BaseDataBottomSheetFragment
import com.lorsano.app.utils.hide
import com.lorsano.app.utils.hideKeyboard
import com.lorsano.app.utils.observeSearchInputForChange
import com.lorsano.app.utils.setSearchTouchListener
import com.lorsano.app.utils.setVisible
import databinding.FragmentDeliveryParametersSelectorBinding
import app.ui.binding.ToolbarBinding
import app.delivery.ui.SharedDeliveryViewModel
import extensions.observe
import javax.inject.Inject
import app.ui.adapter.RecordsAdapter
import norvotia.DeliveryParametersSelectorBottomFragmentArgs
import parameterselector.DeliveryParametersSelectorBottomFragmentDirections
import io.reactivex.disposables.CompositeDisposable

class DeliveryParametersSelectorBottomFragment :
    BaseDataBottomSheetFragment() {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Holds the list state for this sheet only. Its workplaceId and itemType come from the
     * navigation arguments in onCreate.
     */
    lateinit var viewModel: DeliveryParametersSelectorBottomViewModel
    /**
     * Scoped to the activity so that stacked selector sheets and the screen underneath share one
     * set of selection LiveData.
     */
    private lateinit var sharedViewModel: SharedDeliveryViewModel

    private var adapter: RecordsAdapter? = null
    /**
     * Set only between onCreateView and onDestroyView. Every binding!! access relies on the view
     * existing.
     */
    private var binding: FragmentDeliveryParametersSelectorBinding? = null
    /**
     * Collects the search-input subscriptions, which are cleared when the view is destroyed.
     */
    private val disposables: CompositeDisposable = CompositeDisposable()
    private val navArgs: DeliveryParametersSelectorBottomFragmentArgs by navArgs<DeliveryParametersSelectorBottomFragmentArgs>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val appComponent = LorsaNoApplication.graph
        appComponent.inject(this)
        viewModel = ViewModelProvider(this, viewModelFactory).get(
            DeliveryParametersSelectorBottomViewModel::class.java
        )
        viewModel.workplaceId = navArgs.workplaceId
        viewModel.itemType = navArgs.selectorItemType
        val owner: androidx.lifecycle.ViewModelStoreOwner = requireActivity()
        // Using requireActivity() as the owner gives every sheet the same instance, unlike the
        // fragment-scoped viewModel above.
        sharedViewModel = ViewModelProvider(owner).get(SharedDeliveryViewModel::class.java)
    }

    override fun onCreateView(
        inflater: android.view.LayoutInflater,
        container: android.view.ViewGroup?,
        savedInstanceState: Bundle?
    ): android.view.View {
        binding = FragmentDeliveryParametersSelectorBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        // Stops the search stream first so that no filterItems call arrives after the view is
        // gone.
        disposables.clear()
        binding!!.ownersRecyclerView.adapter = null
        binding!!.searchInput.setOnTouchListener(null)
        adapter = null
        binding = null
        super.onDestroyView()
    }

    override fun dismiss() {
        // Uses the root view to hide the keyboard, so this must happen before super.dismiss()
        // tears the view down.
        requireActivity().hideKeyboard(binding!!.root)
        super.dismiss()
    }

    override fun getHeaderBinding(): ToolbarBinding = binding!!.headerRootLayout

    override fun initViews() {
        @StringRes val titleId: Int
        when (viewModel.itemType) {
            DeliveryFilterSelectorType.DELIVERY -> {
                titleId = R.string.delivery_filter_selector_bottom_fragment_title
            }

            DeliveryFilterSelectorType.PARTNER -> {
                titleId = R.string.delivery_partner_filter_selector_bottom_fragment_title
            }

            DeliveryFilterSelectorType.COMMODITY -> {
                titleId = R.string.delivery_commodity_filter_selector_bottom_fragment_title
            }

            DeliveryFilterSelectorType.SUBCONTRACTOR -> {
                titleId = R.string.vehicle_owner_filter_selector_bottom_fragment_title
            }
        }
        // The when above covers all four DeliveryFilterSelectorType values, so titleId is always
        // assigned.
        binding!!.headerRootLayout.headerTitle.setText(titleId)

        // Only DELIVERY and PARTNER get a custom hint. COMMODITY and SUBCONTRACTOR keep the
        // layout's default.
        if (viewModel.itemType == DeliveryFilterSelectorType.DELIVERY) {
            binding!!.searchInput.hint =
                getString(R.string.delivery_filter_selector_bottom_fragment_search_hint)
        } else if (viewModel.itemType == DeliveryFilterSelectorType.PARTNER) {
            binding!!.searchInput.hint =
                getString(R.string.partner_filter_selector_bottom_fragment_search_hint)
        }

        // ViewModelProvider returns its cached instance for the same owner and class, so
        // viewModel2 is the same object as viewModel.
        val viewModel2 = ViewModelProvider(this, viewModelFactory).get(
            DeliveryParametersSelectorBottomViewModel::class.java
        )
        observe(viewModel2.loadingResult, ::onLoadingResultChanged)
        // Replaces the whole list on each emission, using an empty list when the value is null.
        // Then it marks the row whose id equals the preselected id from the arguments.
        observe(viewModel2.filteredItems) { items: List<ParameterSelectItem>? ->
            adapter?.items = items?.toMutableList() ?: ArrayList()
            adapter?.let { adapt ->
                for (booking in adapt.items) {
                    if (adapt.query == booking.id) {
                        booking.isSelected = true
                    }
                }
            }
            adapter?.notifyDataSetChanged()
        }
        val sEditText = binding!!.searchInput
        setSearchTouchListener(sEditText)
        // Each text change in the search field refilters with the new string.
        observeSearchInputForChange(
            { viewModel.filterItems(it.toString()) },
            sEditText,
            disposables
        )
        val commoditySel = sharedViewModel.commoditySelection
        commoditySel.observe(
            viewLifecycleOwner,
            Observer { p0: ParameterSelectItem? ->
                if (p0 == null) {
                    // Clearing the commodity resets its filter to an empty string. The list is
                    // then refiltered with the current search text, so the typed query is kept.
                    viewModel2.typeCargoFilter = ""
                    viewModel2.filterItems(binding!!.searchInput.text.toString())
                    binding!!.commodityValue.text = ""
                    binding!!.clearCommodityButton.hide()
                } else {
                    viewModel2.typeCargoFilter = p0.id
                    viewModel2.filterItems(binding!!.searchInput.text.toString())
                    binding!!.commodityValue.text = p0.name
                    // The clear button is shown only when the chosen commodity has a non-blank
                    // name.
                    binding!!.clearCommodityButton.setVisible(p0.name.isNotBlank())
                }
            })
        val clientSel = sharedViewModel.partnerSelection
        clientSel.observe(
            viewLifecycleOwner,
            Observer { p0: ParameterSelectItem? ->
                if (p0 == null) {
                    viewModel2.clientFilter = ""
                    viewModel2.filterItems(binding!!.searchInput.text.toString())
                    binding!!.partnerValue.text = ""
                    binding!!.clearPartnerButton.hide()
                } else {
                    // With identifier "42" and name "North" the label reads "42 - North". With a
                    // null or empty identifier it shows just the name.
                    val text =
                        if (!p0.identifier.isNullOrEmpty()) "${p0.identifier} - ${p0.name}" else p0.name
                    viewModel2.clientFilter = p0.id
                    viewModel2.filterItems(binding!!.searchInput.text.toString())
                    binding!!.partnerValue.text = text
                    binding!!.clearPartnerButton.setVisible(p0.name.isNotBlank())
                }
            })
        // Only a delivery sheet offers the commodity and partner filters. Every other type hides
        // both rows, so their selection observers only update hidden views.
        if (viewModel.itemType == DeliveryFilterSelectorType.DELIVERY) {
            binding!!.commodityValue.setOnClickListener { view: View? ->
                commodityActionClick()
            }
            binding!!.clearCommodityButton.setOnClickListener { view: View? ->
                commodityActionClear()
            }
            binding!!.partnerValue.setOnClickListener { view: View? ->
                partnerActionClick()
            }
            binding!!.clearPartnerButton.setOnClickListener { view: View? ->
                partnerActionClear()
            }
        } else {
            binding!!.CommodityLayout.hide()
            binding!!.PartnerLayout.hide()
        }
        navArgs.also { args ->
            binding!!.ownersRecyclerView.layoutManager =
                androidx.recyclerview.widget.LinearLayoutManager(
                    requireActivity()
                )
            // A tapped row is published to the shared selection matching this sheet's type, and
            // then the sheet closes. The observer of that LiveData receives the choice.
            adapter = RecordsAdapter { item: ParameterSelectItem ->
                when (viewModel.itemType) {
                    DeliveryFilterSelectorType.SUBCONTRACTOR -> {
                        sharedViewModel.subcontractorSelection.setValue(item)
                    }

                    DeliveryFilterSelectorType.DELIVERY -> {
                        sharedViewModel.deliverySelection.setValue(item)
                    }

                    DeliveryFilterSelectorType.PARTNER -> {
                        sharedViewModel.partnerSelection.setValue(item)
                    }

                    DeliveryFilterSelectorType.COMMODITY -> {
                        sharedViewModel.commoditySelection.setValue(item)
                    }
                }
                dismiss()
            }
            adapter?.let { adapt ->
                adapt.query = args.selectedItemId ?: ""
            }
            binding!!.ownersRecyclerView.adapter = adapter
        }
    }

    /**
     * PARTNER and SUBCONTRACTOR both load vehicle owners. DELIVERY and COMMODITY have their own
     * loaders.
     */
    override fun initObservers() {
        when (viewModel.itemType) {
            DeliveryFilterSelectorType.DELIVERY -> {
                viewModel.loadDeliveries()
            }

            DeliveryFilterSelectorType.PARTNER -> {
                viewModel.loadVehicleOwners()
            }

            DeliveryFilterSelectorType.COMMODITY -> {
                viewModel.loadCommodities()
            }

            DeliveryFilterSelectorType.SUBCONTRACTOR -> {
                viewModel.loadVehicleOwners()
            }
        }
    }

    private fun commodityActionClick() {
        // Opens this same sheet again as a commodity selector. The current commodity filter id is
        // passed as the preselected item, so the nested sheet highlights the current choice.
        navigateToDestination(
            DeliveryParametersSelectorBottomFragmentDirections.actionDeliveryParametersSelectorBottomFragmentSelf(
                viewModel.workplaceId,
                DeliveryFilterSelectorType.COMMODITY,
                viewModel.typeCargoFilter
            )
        )
    }

    private fun commodityActionClear() {
        // Setting null triggers the commodity observer in initViews, which resets the filter and
        // the label.
        sharedViewModel.commoditySelection.setValue(null)
    }

    private fun partnerActionClick() {
        // Opens a partner selector in the same way, passing the current partner filter id as the
        // preselected item.
        navigateToDestination(
            DeliveryParametersSelectorBottomFragmentDirections.actionDeliveryParametersSelectorBottomFragmentSelf(
                viewModel.workplaceId,
                DeliveryFilterSelectorType.PARTNER,
                viewModel.clientFilter
            )
        )
    }

    private fun partnerActionClear() {
        // Setting null triggers the partner observer, which empties the client filter and hides
        // the clear button.
        sharedViewModel.partnerSelection.setValue(null)
    }

    // Navigates only while this sheet is still the current destination
    fun navigateToDestination(direction: NavDirections) {
        // A second tap after the nested sheet has opened finds a different current destination and
        // does nothing, so the self action is never fired from the wrong place.
        navController.currentDestination?.also { destination ->
            if (destination.id == R.id.DeliveryParametersSelectorBottomFragment) {
                navController.navigate(direction)
            }
        }
    }
}
