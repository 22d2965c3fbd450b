/*
 * Shows a bottom sheet where the user picks document tags, a search query, an or/and operator and,
 * on the documents tab only, a unit. onCreate takes the view-model factory and the logout manager
 * from the application graph. onCreateView looks up every required child view and packs them into
 * a SwitchableRootBinding whose generic slots later code casts back to concrete views. initViews
 * fills the controls from the navigation arguments and observes the tag list, and initObservers
 * starts the tag load. A unit picked elsewhere arrives through the activity-scoped selectedOption
 * and is handed to updateUnitPicker, which stores it on the fragment's view model. Every method
 * after onCreateView dereferences binding with !!, so it may only run while the view exists.
 */
package com.lorsano.app.ui.app.documents.document_tags

import documents.list.TagsAdapter
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.lorsano.app.LorsaNoApplication
import com.lorsano.app.services.selector_options.ParametersSelectorOption
import com.lorsano.app.standalone.R
import com.lorsano.app.ui.base.BaseDataBottomSheetFragment
import com.lorsano.app.utils.createSpinnerAdapter
import com.lorsano.app.utils.hide
import com.lorsano.app.utils.setVisible
import com.lorsano.app.utils.show
import com.google.android.flexbox.FlexboxLayoutManager
import app.ui.binding.SwitchableRootBinding
import app.ui.binding.TagsRecyclerBinding
import app.ui.binding.ToolbarBinding
import app.ui.binding.WorkplaceItemBinding
import app.di.component.AppComponent
import extensions.observe
import app.navigation.DocumentTagsBottomFragmentArgs
import app.documents.navargs.DocumentsViewState
import java.util.Locale
import androidx.recyclerview.widget.RecyclerView
import app.click.ClickDispatcher
import app.navigation.centralmap.ClickDispatchListener

class DocumentTagsBottomFragment : BaseDataBottomSheetFragment() {

    private lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Fragment-scoped model that loads the tags and keeps the chosen unit in selectedOption.
     */
    lateinit var viewModel: DocumentTagsViewModel
    /**
     * Activity-scoped, so its selectedOption carries a unit picked on another screen back to this
     * sheet.
     */
    private lateinit var sharedViewModel: DocumentsViewState

    /**
     * Nullable so that onDestroyView can drop it together with the recycler's reference to it.
     */
    var tagsAdapter: TagsAdapter? = null

    // Root binding: searchBox = search option, searchBoxLabel = tags picker, footer = unit picker,
    // divider = filter button, beforeStartCheck = filter operator option, beforeStartLabel = header
    var binding: SwitchableRootBinding? = null
    val navArgs: DocumentTagsBottomFragmentArgs by navArgs()
    /**
     * Filled from the arguments in initViews and compared with TabName.DOCUMENTS to decide whether
     * the unit picker is shown.
     */
    var tabName = ""
    /**
     * orLabel and andLabel hold the English operator texts, lowercased, and are matched against
     * navArgs.filterOperator so that the saved operator does not depend on the device language.
     */
    var orLabel = ""
    var andLabel = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val graph = LorsaNoApplication.graph as AppComponent
        logoutManager = graph.logoutManagerProvider.get()
        viewModelFactory = graph.viewModelFactory.get()
        viewModel = ViewModelProvider(this, viewModelFactory)[DocumentTagsViewModel::class.java]
        sharedViewModel = ViewModelProvider(requireActivity())[DocumentsViewState::class.java]
    }

    /**
     * The shared selectedOption is reset first, because LiveData replays its latest value to new
     * observers, and the next sheet would otherwise receive this sheet's unit.
     */
    override fun onDestroyView() {
        with(sharedViewModel.selectedOption) {
            value = null
        }

        ((binding!!.searchBoxLabel as TagsRecyclerBinding).tagsRecycleView as RecyclerView).adapter = null
        // The recycler's adapter is cleared before the fields are nulled, so neither the view tree
        // nor the adapter keeps a reference to the other.
        tagsAdapter = null
        binding = null

        super.onDestroyView()
    }

    /**
     * Each lookup throws a NullPointerException naming the resource when a view is missing, so a
     * layout that does not match the code fails as soon as it is inflated.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val rootView = inflater.inflate(R.layout.dialog_select_document_tags, container, false)

        fun missingView(parent: View, id: Int) =
            NullPointerException("Missing required view with ID: " + parent.resources.getResourceName(id))

        val searchOptionView = ViewBindings.findChildViewById<View>(rootView, R.id.documentSearchOption)
            ?: throw missingView(rootView, R.id.documentSearchOption)
        // This cast assumes the search option's root is a ConstraintLayout and throws
        // ClassCastException otherwise; the unit picker and filter operator roots are cast the
        // same way.
        val searchOptionLayout = searchOptionView as ConstraintLayout
        val searchEditText = ViewBindings.findChildViewById<EditText>(searchOptionView, R.id.searchEditText)
            ?: throw missingView(searchOptionView, R.id.searchEditText)
        // searchTitle is looked up only so that its absence fails here; it is not stored.
        val searchTitle = ViewBindings.findChildViewById<TextView>(searchOptionView, R.id.searchTitle)
            ?: throw missingView(searchOptionView, R.id.searchTitle)
        // this version's ScreenLayoutBinding takes other views: the sheet reads only the search field
        val searchOption = searchEditText

        val tagsPickerView = ViewBindings.findChildViewById<View>(rootView, R.id.documentTagsPicker)
            ?: throw missingView(rootView, R.id.documentTagsPicker)
        val tagsPicker = TagsRecyclerBinding.bind(tagsPickerView)

        val unitPickerView = ViewBindings.findChildViewById<View>(rootView, R.id.documentUnitPicker)
            ?: throw missingView(rootView, R.id.documentUnitPicker)
        val clearUnitButton = ViewBindings.findChildViewById<ImageButton>(unitPickerView, R.id.clearUnitButton)
            ?: throw missingView(unitPickerView, R.id.clearUnitButton)
        val unitPickerLayout = unitPickerView as ConstraintLayout
        val selectUnitTitle = ViewBindings.findChildViewById<TextView>(unitPickerView, R.id.selectUnitTitle)
            ?: throw missingView(unitPickerView, R.id.selectUnitTitle)
        val unitLayout = ViewBindings.findChildViewById<ConstraintLayout>(unitPickerView, R.id.unitLayout)
            ?: throw missingView(unitPickerView, R.id.unitLayout)
        val unitSelectorArrow = ViewBindings.findChildViewById<ImageView>(unitPickerView, R.id.unitSelectorArrow)
            ?: throw missingView(unitPickerView, R.id.unitSelectorArrow)
        val unitValue = ViewBindings.findChildViewById<TextView>(unitPickerView, R.id.unitValue)
            ?: throw missingView(unitPickerView, R.id.unitValue)
        val unitsHint = ViewBindings.findChildViewById<TextView>(unitPickerView, R.id.unitsHint)
            ?: throw missingView(unitPickerView, R.id.unitsHint)
        // Arguments fill slots by position: the clear button goes to searchBox, the arrow to
        // beforeStartCheck, the value to beforeStartLabel and the hint to the eighth slot, read as
        // searchBoxGroup. updateUnitPicker and initViews cast these slots back, so reordering the
        // arguments breaks those casts.
        val unitPicker = SwitchableRootBinding(
            unitPickerLayout, clearUnitButton, unitPickerLayout, selectUnitTitle, unitLayout,
            unitSelectorArrow, unitValue, unitsHint, 6
        )

        val filterButton = ViewBindings.findChildViewById<Button>(rootView, R.id.filter_documents_button)
            ?: throw missingView(rootView, R.id.filter_documents_button)

        val filterOperatorView = ViewBindings.findChildViewById<View>(rootView, R.id.filterOperatorOption)
            ?: throw missingView(rootView, R.id.filterOperatorOption)
        val filterOperatorLayout = filterOperatorView as ConstraintLayout
        val endGuideline = ViewBindings.findChildViewById<Guideline>(filterOperatorView, R.id.endGuideline)
            ?: throw missingView(filterOperatorView, R.id.endGuideline)
        val filterOperatorSpinner = ViewBindings.findChildViewById<Spinner>(filterOperatorView, R.id.filterOperatorSpinner)
            ?: throw missingView(filterOperatorView, R.id.filterOperatorSpinner)
        val filterOperatorSpinnerLayout = ViewBindings.findChildViewById<ConstraintLayout>(filterOperatorView, R.id.filterOperatorSpinnerLayout)
            ?: throw missingView(filterOperatorView, R.id.filterOperatorSpinnerLayout)
        val filterOperatorTitle = ViewBindings.findChildViewById<TextView>(filterOperatorView, R.id.filterOperatorTitle)
            ?: throw missingView(filterOperatorView, R.id.filterOperatorTitle)
        // The two guidelines are looked up only to check that they exist.
        val startGuideline = ViewBindings.findChildViewById<Guideline>(filterOperatorView, R.id.startGuideline)
            ?: throw missingView(filterOperatorView, R.id.startGuideline)
        // this version's WorkplaceItemBinding takes other views: the sheet reads only the spinner
        val filterOperator = filterOperatorSpinner

        val headerView = ViewBindings.findChildViewById<View>(rootView, R.id.headerRootLayout)
            ?: throw missingView(rootView, R.id.headerRootLayout)
        val header = ToolbarBinding.bind(headerView)

        val nestedScrollView = ViewBindings.findChildViewById<NestedScrollView>(rootView, R.id.nestedScrollView)
            ?: throw missingView(rootView, R.id.nestedScrollView)

        // Slot order here is the one described above the binding field; getHeaderBinding and
        // initViews depend on it, and the root must be a LinearLayout.
        binding = SwitchableRootBinding(
            rootView as LinearLayout, searchOption, tagsPicker, unitPicker, filterButton,
            filterOperator, header, nestedScrollView, 0
        )
        return binding!!.root
    }

    /**
     * The base sheet reads its header through this; the call throws if the view has not been
     * created or has already been destroyed.
     */
    override fun getHeaderBinding(): ToolbarBinding {
        return binding!!.beforeStartLabel as ToolbarBinding
    }

    /**
     * A unit with a blank label is treated like null. For example, a label of "" hides the value
     * text and the clear button and shows the hint, while "Kg" shows the value and the clear
     * button and hides the hint.
     */
    fun updateUnitPicker(unit: ParametersSelectorOption?) {
        // Unit picker binding: searchBox = clear button, beforeStartLabel = value, searchBoxGroup = hint
        if (unit != null) {
            ((binding!!.footer as SwitchableRootBinding).beforeStartLabel as TextView).text = unit.label
            ((binding!!.footer as SwitchableRootBinding).beforeStartLabel as TextView).setVisible(unit.label.isBlank().not())
            ((binding!!.footer as SwitchableRootBinding).searchBox as ImageButton).setVisible(unit.label.isBlank().not())
            ((binding!!.footer as SwitchableRootBinding).searchBoxGroup as TextView).setVisible(unit.label.isBlank())
        } else {
            ((binding!!.footer as SwitchableRootBinding).beforeStartLabel as TextView).hide()
            ((binding!!.footer as SwitchableRootBinding).searchBox as ImageButton).hide()
            ((binding!!.footer as SwitchableRootBinding).searchBoxGroup as TextView).show()
        }
        // Stored even when null or blank, so pressing the clear button also clears the view
        // model's selection.
        viewModel.selectedOption = unit
    }

    override fun initViews() {
        // The layout manager is attached before the adapter is set further down.
        val layoutManager = FlexboxLayoutManager(context)
        // Flexbox direction and wrap settings for the tags list, applied before the manager is
        // attached to the recycler (x1/y1, the library's shrunk names, as the other tag sheets set them).
        layoutManager.flexWrap = 1
        layoutManager.justifyContent = 2
        ((binding!!.searchBoxLabel as TagsRecyclerBinding).tagsRecycleView as RecyclerView).layoutManager = layoutManager
        tagsAdapter = TagsAdapter()

        // The current configuration is copied and switched to English, so the or/and resources
        // resolve the same way whatever the device language is, without changing the live
        // configuration.
        var context = requireContext().createConfigurationContext(
            Configuration(requireContext().resources.configuration)
                .apply { setLocale(Locale("en")) }
        )
        // Locale.ROOT keeps lowercasing independent of the default locale, whose rules can change
        // some letters.
        orLabel = context.resources.getString(R.string.or).lowercase(Locale.ROOT)

        context = requireContext().createConfigurationContext(
            Configuration(requireContext().resources.configuration)
                .apply { setLocale(Locale("en")) }
        )
        andLabel = context.resources.getString(R.string.and).lowercase(Locale.ROOT)

        val selectedTags = navArgs.selectedTags
        tabName = navArgs.tabName

        // The argument unit is shown first; the shared observer below ignores null, so this value
        // stays until a new unit is picked.
        updateUnitPicker(navArgs.selectedUnit)
        (binding!!.searchBox as EditText).setText(navArgs.searchQuery)
        // Spinner texts use the device language, and their order fixes the positions: 0 is or and
        // 1 is and.
        val operators = listOf(getString(R.string.or), getString(R.string.and))


        (binding!!.beforeStartCheck as Spinner).apply {
            adapter = createSpinnerAdapter(
                this,
                operators,
                { selectedItemPosition },
            )
            // Only an argument equal to andLabel selects position 1; null or any other text
            // selects position 0 (or).
            setSelection(if (navArgs.filterOperator == andLabel) 1 else 0)
        }

        // Only the documents tab shows the unit picker and the filters title; every other tab
        // hides the picker and shows the tags title.
        if (tabName == TabName.DOCUMENTS.toString()) {
            (binding!!.beforeStartLabel as ToolbarBinding).headerTitle.text = getString(R.string.documents_select_filters)
            ((binding!!.footer as SwitchableRootBinding).root as ConstraintLayout).show()
        } else {
            (binding!!.beforeStartLabel as ToolbarBinding).headerTitle.text = getString(R.string.documents_select_tags)
            ((binding!!.footer as SwitchableRootBinding).root as ConstraintLayout).hide()
        }

        // Preselected tags are copied into the adapter's selection before the adapter is attached;
        // a null list leaves the selection empty.
        selectedTags?.apply {
            tagsAdapter?.selectedTags?.addAll(this)
        }

        ((binding!!.searchBoxLabel as TagsRecyclerBinding).tagsRecycleView as RecyclerView).adapter = tagsAdapter

        // The same owner and factory return the instance already held in viewModel, so both names
        // refer to one model.
        val model = ViewModelProvider(this, viewModelFactory)[DocumentTagsViewModel::class.java]

        observe(model.loadingResult, ::onLoadingResultChanged)
        // Any emission hides the progress indicator. A null list becomes an empty one, and since
        // the list is replaced whole, the entire adapter is refreshed.
        observe(model.tagsLiveData) {
            (binding!!.searchBoxLabel as TagsRecyclerBinding).tagsProgress.hide()
            if (it != null) {
                tagsAdapter?.tags = it.toMutableList()
            } else {
                tagsAdapter?.tags = mutableListOf()
            }
            tagsAdapter?.notifyDataSetChanged()
        }

        // The code's own filter handler (app/click/ClickDispatcher case 6) hands the picks back to the tab
        (binding!!.divider as Button).setOnClickListener(ClickDispatcher(6, this))
        // OUT: DocumentTagsBottomFragmentDirections and its search filter sources sheet exist nowhere
        // (binding!!.divider as Button).setOnClickListener {
            // val request = DocumentTagsBottomFragmentDirections.actionDocumentTagsBottomFragmentToDocumentsSearchFiltersSourcesBottomSheet(
                // tabName
            // )
            // findNavController().navigate(request)
        // }

        // The code's own unit picker handler (ClickDispatchListener case 4) opens the units selector
        ((binding!!.footer as SwitchableRootBinding).beforeStartCheck as ImageView).setOnClickListener(ClickDispatchListener(4, this))
        // OUT: DocumentTagsBottomFragmentDirections, DocumentsSearchFiltersTypes and navArgs.filterWorkplaceKey exist nowhere
        // ((binding!!.footer as SwitchableRootBinding).beforeStartCheck as ImageView).setOnClickListener {
        //     // The unit filter sheet starts from the workplace key and unit ID from the arguments;
        //     // a missing unit is passed as ID 0.
        //     val request = DocumentTagsBottomFragmentDirections.actionDocumentTagsBottomFragmentToDocumentsFilterBottomSheet(
        //         filterType = DocumentsSearchFiltersTypes.UNIT_SOURCE.toString(),
        //         title = getString(R.string.select_unit),
        //         initialValue = navArgs.filterWorkplaceKey,
        //         initialValueId = navArgs.selectedUnit?.id?.toLong() ?: 0,
        //         key = "",
        //         warehouseId = null
        //     )
        //     findNavController().navigate(request)
        // }

        ((binding!!.footer as SwitchableRootBinding).searchBox as ImageButton).setOnClickListener {
            // Resets the picker to its hint and clears the stored unit through updateUnitPicker.
            updateUnitPicker(null)
        }

        // Tied to the view lifecycle, so it stops with the view. Null is skipped, so the reset in
        // onDestroyView never reaches updateUnitPicker.
        sharedViewModel.selectedOption.observe(viewLifecycleOwner) { unit ->
            if (unit != null) {
                updateUnitPicker(unit)
            }
        }
    }

    override fun initObservers() {
        // Results arrive through tagsLiveData, whose observer in initViews fills the adapter and
        // hides the progress indicator.
        viewModel.loadTags()
    }
}
