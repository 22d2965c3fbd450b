/*
 * Shows a bottom sheet where the user picks map units from a wrapping list and, on save, hands the
 * selection back through a view model scoped to the activity. The full unit list and any
 * preselected units arrive as navigation arguments and are loaded into a fresh adapter in
 * initViews. The save button writes the adapter's selection to the shared view model's
 * selectedMapUnits and then dismisses the sheet. The binding exists only between onCreateView and
 * onDestroyView, so every binding access has to fall inside that window.
 */
package com.lorsano.app.ui.app.central_map.map_units_selector

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import com.lorsano.app.LorsaNoApplication
import com.lorsano.app.standalone.R
import com.lorsano.app.ui.base.BaseDataBottomSheetFragment
import com.lorsano.app.utils.setOnDebouncedClick
import com.lorsano.app.utils.storagePermissions
import com.google.android.flexbox.FlexboxLayoutManager
import databinding.DialogSelectMapUnitsBinding
import app.ui.binding.ToolbarBinding
import app.di.component.AppComponent as DaggerAppComponent
import selrifen.MapUnitAdapter
import selrifen.MapUnitsSelectorBottomFragmentArgs
import selrifen.MapUnitsSharedViewModel

class MapUnitsSelectorBottomFragment : BaseDataBottomSheetFragment() {

    lateinit var viewModelFactory: ViewModelProvider.Factory
    lateinit var sharedViewModel: MapUnitsSharedViewModel
    private val navArgs: MapUnitsSelectorBottomFragmentArgs by navArgs()

    internal var adapter: MapUnitAdapter? = null

    private var binding: DialogSelectMapUnitsBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModelFactory = (LorsaNoApplication.graph as DaggerAppComponent).viewModelFactoryProvider.get()
        storagePermissions
        // Scoping the view model to the activity lets the screen that opened this sheet observe
        // the same instance after the sheet is gone.
        sharedViewModel = ViewModelProvider(requireActivity())[MapUnitsSharedViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = DialogSelectMapUnitsBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        // Detaching the adapter before dropping the binding releases the recycler view's hold on
        // it when the view is torn down.
        binding!!.unitsRecyclerView.adapter = null
        adapter = null
        binding = null
        super.onDestroyView()
    }

    override fun initObservers() {
    }

    /**
     * This throws if called before onCreateView or after onDestroyView, because the binding is
     * null then.
     */
    override fun getHeaderBinding(): ToolbarBinding {
        return binding!!.headerRootLayout
    }

    override fun initViews() {
        binding!!.headerRootLayout.headerTitle.text = getString(R.string.central_map_unit_filter)
        val flexLayoutManager = FlexboxLayoutManager(context)
        flexLayoutManager.flexWrap = 1
        flexLayoutManager.justifyContent = 2
        binding!!.unitsRecyclerView.layoutManager = flexLayoutManager

        adapter = MapUnitAdapter(0)
        adapter?.units = navArgs.allUnits.toMutableList()
        // With no selected units passed, the adapter's selection is left as it starts.
        navArgs.selectedUnits?.let {
            adapter?.selectedUnits?.addAll(it)
        }
        binding!!.unitsRecyclerView.adapter = adapter

        binding!!.saveUnitsButton.setOnDebouncedClick {
            // The selection is published before dismissing, so observers receive it even though
            // this sheet then goes away.
            sharedViewModel.selectedMapUnits.value = adapter?.selectedUnits
            dismiss()
        }
    }
}
