/*
 * Shows a bottom sheet for one workplace. onCreate injects the factory and builds the view model.
 * onCreateView keeps the header binding for the view's lifetime. initViews copies the nav args
 * into the view model, wires the two buttons and starts the load. initObservers writes the loaded
 * name and place. The click dispatchers navigate through navigateTo or
 * navigateIfCurrentDestination.
 */
package com.lorsano.app.ui.app.overview.overview_workplace_detail_bottom_fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavDirections
import androidx.navigation.fragment.navArgs
import app.click.ClickDispatcher2
import app.click.ClickDispatcher3
import app.overview.workplacedetail.OverviewWorkplaceDetailBottomFragmentArgs
import app.overview.workplacedetail.OverviewWorkplaceDetailBottomViewModel
import app.ui.binding.ToolbarBinding
import com.lorsano.app.LorsaNoApplication
import com.lorsano.app.standalone.R
import com.lorsano.app.ui.base.BaseDataBottomSheetFragment
import extensions.observe
import javax.inject.Inject

/**
 * A workplace tapped in the overview's list: its name, loaded by the view model, with the buttons
 * that open its dashboard (ClickDispatcher2 case 6) and its cameras (ClickDispatcher3 case 8).
 */
class OverviewWorkplaceDetailBottomFragment : BaseDataBottomSheetFragment() {

    /**
     * Filled by graph.inject in onCreate, which must run before ViewModelProvider reads it or the
     * lateinit access throws.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    lateinit var viewModel: OverviewWorkplaceDetailBottomViewModel

    private val args: OverviewWorkplaceDetailBottomFragmentArgs by navArgs()

    /**
     * Exists only between onCreateView and onDestroyView, so the binding never outlives its view.
     */
    private var header: ToolbarBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LorsaNoApplication.graph.inject(this)
        viewModel = ViewModelProvider(this, viewModelFactory)[OverviewWorkplaceDetailBottomViewModel::class.java]
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_overview_workplace_detail_bottom_sheet, container, false)
        header = ToolbarBinding.bind(view.findViewById(R.id.headerRootLayout))
        return view
    }

    override fun onDestroyView() {
        header = null
        super.onDestroyView()
    }

    /**
     * Throws if called while no view exists.
     */
    override fun getHeaderBinding() = header!!

    override fun initViews() {
        // The ids must be set before loadWorkplace below, which loads from them.
        viewModel.workplaceId = args.workplaceId
        viewModel.workplaceIds = args.workplacesIdList.toList()
        requireView().findViewById<View>(R.id.workplaceDashboardButton).setOnClickListener(ClickDispatcher2(6, this))
        requireView().findViewById<View>(R.id.workplaceCamerasButton).setOnClickListener(ClickDispatcher3(this, 8))
        viewModel.loadWorkplace()
    }

    override fun initObservers() {
        observe(viewModel.liveData, ::onLoadingResultChanged)
        // A null workplace clears both texts instead of leaving old values.
        observe(viewModel.workplaceState) { workplace ->
            header?.headerTitle?.text = workplace?.name.orEmpty()
            requireView().findViewById<TextView>(R.id.workplacePlace).text = workplace?.place.orEmpty()
        }
    }

    /**
     * Navigates without checking the current destination.
     */
    fun navigateTo(direction: NavDirections) = navController.navigate(direction)

    /** Navigates only while this sheet is still the current destination. */
    fun navigateIfCurrentDestination(direction: NavDirections) {
        // After a first navigation another destination is current, so a second quick tap is
        // dropped here instead of navigating twice.
        if (navController.currentDestination?.id == R.id.OverviewWorkplaceDetailBottomFragment) {
            navController.navigate(direction)
        }
    }
}
