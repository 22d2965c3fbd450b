/*
 * A bottom sheet that lets the user pick one option from a paged, searchable list. It then hands
 * that choice to an activity-scoped shared view model, chosen by the option type in the navigation
 * arguments. onCreate gets dependencies and view models, and onCreateView builds the binding by
 * hand. initViews fills the view model from the navigation arguments and wires the search input,
 * the adapter and the observers, while initObservers starts the load. Search results replace the
 * list and page results are appended to it. After either, a delayed call adds or removes a
 * trailing loading row depending on whether a next cursor exists.
 */
package com.lorsano.app.ui.app.parameters_selector

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.parameters.selector2.ParametersSelectorAdapter
import app.ui.binding.FragmentParametersSelectorBinding
import app.ui.binding.ToolbarBinding
import app.di.component.AppComponent as AppComponentImpl
import app.documents.navargs.DocumentsViewState
import extensions.observe
import selectable.SelectableItem
import selectable.Selectable
import java.util.UUID
import app.parameters.selector.NoRecordsTextUpdater
import app.parameters.selector.ParametersSelectorBottomFragmentArgs
import app.selector.SelectorViewModel
import app.subscriptions.navigation.SubscriptionSharedViewModel
import com.lorsano.app.LorsaNoApplication
import com.lorsano.app.standalone.R
import com.lorsano.app.ui.base.BaseDataBottomSheetFragment
import com.lorsano.app.utils.hide
import com.lorsano.app.utils.observeSearchInputForChange
import com.lorsano.app.utils.setSearchTouchListener
import com.lorsano.app.utils.show
import com.lorsano.app.utils.storagePermissions

class ParametersSelectorBottomFragment : BaseDataBottomSheetFragment() {
  /**
   * All lateinit fields here are assigned in onCreate, so reading them earlier throws
   * UninitializedPropertyAccessException.
   */
  lateinit var viewModelFactory: ViewModelProvider.Factory

  lateinit var viewModel: ParametersSelectorBottomViewModel

  lateinit var subscriptionsSharedViewModel: SubscriptionSharedViewModel

  lateinit var jallaTroSharedViewModel: SelectorViewModel

  lateinit var documentsSharedViewModel: DocumentsViewState

  var optionsAdapter: ParametersSelectorAdapter? = null

  /**
   * Cleared each time a page of options arrives in the options observer.
   */
  var nextPageLoading = false

  var binding: FragmentParametersSelectorBinding? = null

  /**
   * Holds the search input subscription and is cleared in onDestroyView so it stops before the
   * views are released.
   */
  val disposables = io.reactivex.disposables.CompositeDisposable()

  val navArgs: ParametersSelectorBottomFragmentArgs by navArgs()

  /**
   * Valid only while binding is set, between onCreateView and onDestroyView.
   */
  override fun getHeaderBinding(): ToolbarBinding = binding!!.headerRootLayout

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // The cast throws ClassCastException if the application component is not this implementation.
    val appComponent = LorsaNoApplication.appComponent as AppComponentImpl
    logoutManager = appComponent.logoutManagerProvider.get()
    viewModelFactory = appComponent.viewModelFactoryProvider.get()
    // Scoped to this fragment, so the same instance comes back for the same fragment while it
    // lives.
    viewModel =
      ViewModelProvider(this, viewModelFactory).get(ParametersSelectorBottomViewModel::class.java)
    storagePermissions
    // These three are scoped to the activity, so screens outside this sheet can observe the option
    // picked here through the same instances.
    subscriptionsSharedViewModel =
      ViewModelProvider(requireActivity()).get(SubscriptionSharedViewModel::class.java)
    jallaTroSharedViewModel = ViewModelProvider(requireActivity()).get(SelectorViewModel::class.java)
    documentsSharedViewModel = ViewModelProvider(requireActivity()).get(DocumentsViewState::class.java)
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ): View? {
    val root = inflater.inflate(R.layout.fragment_parameters_selector_bottom_sheet, container, false)
    // Holds the last ID looked up, so when a lookup fails the exception names the first missing
    // view.
    var id: Int

    id = R.id.headerRootLayout
    val headerView = root.findViewById<View?>(id)
    if (headerView != null) {
      val header = ToolbarBinding.bind(headerView)

      id = R.id.noResultsFoundView
      val noResultsFoundView = root.findViewById<ConstraintLayout?>(id)
      if (noResultsFoundView != null) {
        id = R.id.noResultsTextView
        val noResultsTextView = root.findViewById<TextView?>(id)
        if (noResultsTextView != null) {
          id = R.id.optionsRecyclerView
          val optionsRecyclerView = root.findViewById<RecyclerView?>(id)
          if (optionsRecyclerView != null) {
            id = R.id.searchInput
            val searchInput = root.findViewById<EditText?>(id)
            if (searchInput != null) {
              id = R.id.searchInputLayout
              // searchInputLayout is only checked for presence and is not kept in the binding.
              if (root.findViewById<ConstraintLayout?>(id) != null) {
                val newBinding =
                  FragmentParametersSelectorBinding(
                    root as CoordinatorLayout,
                    header,
                    noResultsFoundView,
                    noResultsTextView,
                    optionsRecyclerView,
                    searchInput,
                  )
                binding = newBinding
                return newBinding.root
              }
            } } } } }
    // For example, if optionsRecyclerView is missing, id still holds R.id.optionsRecyclerView here
    // and the message names that resource.
    val missingId = root.resources.getResourceName(id)
    throw NullPointerException("Missing required view with ID: $missingId")
  }

  override fun onDestroyView() {
    disposables.clear()
    // This runs before binding is set to null, because it reads binding through !!. Afterwards
    // getHeaderBinding() and every binding!! access throw until onCreateView runs again.
    binding!!.optionsRecyclerView.adapter = null
    optionsAdapter = null
    binding = null
    super.onDestroyView()
  }

  override fun initViews() {
    binding!!.run {
      headerRootLayout.headerTitle.text =
        getString(R.string.option_selector_bottom_sheet_title)
      // The view model's parent, option type and subtype come from the navigation arguments before
      // any observer or search can use them.
      viewModel.parentId = navArgs.itemId
      viewModel.optionType = navArgs.fieldName
      viewModel.subTypeId = navArgs.baseType
      // The selected IDs are copied into a list and later given to the adapter as a mutable list.
      val selectedParamsIds = navArgs.selectedParamsIds.toList()
      this@ParametersSelectorBottomFragment.observeSearchInputForChange(
        {
          // Each query change first updates the no-records text on the UI thread and then becomes
          // the view model's search query.
          requireActivity().runOnUiThread (NoRecordsTextUpdater(this@ParametersSelectorBottomFragment, it))

          viewModel.setSearchQuery(it)
        },
        searchInput,
        disposables,
      )

      this@ParametersSelectorBottomFragment.setSearchTouchListener(searchInput)

      val layoutManager = LinearLayoutManager(requireActivity())
      with(optionsRecyclerView) {
        this@with.layoutManager = layoutManager
        optionsAdapter =
          ParametersSelectorAdapter {
            // A tap routes the option by type; for example, "RECORD_DUTY_TYPE" sets secondOption,
            // while any unlisted type, null included, goes to the subscriptions view model. Every
            // branch dismisses the sheet.
            when (viewModel.optionType) {
              "RECORD_DUTY_PERSON" -> {
                jallaTroSharedViewModel.firstOption.value = it
                dismiss()
              }

              "RECORD_DUTY_TYPE" -> {
                jallaTroSharedViewModel.secondOption.value = it
                dismiss()
              }

              "DOCUMENT_UNITS" -> {
                documentsSharedViewModel.selectedOption.value = it
                dismiss()
              }

              else -> {
                subscriptionsSharedViewModel.selectedOption.value = it
                dismiss()
              }
            }
          }
        this.adapter = optionsAdapter
        optionsAdapter?.selectedIds = selectedParamsIds.toMutableList()
        // Only the "DOCUMENT_UNITS" type shows icons in the rows.
        if (viewModel.optionType == "DOCUMENT_UNITS") {
          optionsAdapter?.showIcons = true
        }
        addOnScrollListener(
          ParametersSelectorScrollListener(this@ParametersSelectorBottomFragment, layoutManager),
        )
      }

      // This shadows the field; the same owner and factory make ViewModelProvider return the
      // instance created in onCreate.
      val viewModel =
        ViewModelProvider(this@ParametersSelectorBottomFragment, viewModelFactory)
          .get(ParametersSelectorBottomViewModel::class.java)
      observe(viewModel.loadingResult, ::onLoadingResultChanged)
      // Search results replace the whole list: it is cleared and redrawn, the loading-row flag is
      // reset, and then either the new options are shown or the empty view is.
      observe(viewModel.searchOptions) {
        optionsAdapter?.options?.clear()
        optionsAdapter?.notifyDataSetChanged()
        optionsAdapter?.hasLoadingItem = false
        if (!it.isNullOrEmpty()) {
          optionsAdapter?.options = it.toMutableList<Selectable>()
          optionsAdapter?.markSelected()
          binding!!.noResultsFoundView.hide()
        } else binding!!.noResultsFoundView.show()
        // The Handler is not tied to the view lifecycle; updateLoadingRow returns early if the
        // adapter was released in onDestroyView.
        Handler(
          Looper.getMainLooper(),
        ).postDelayed(::updateLoadingRow, 500L)
      }

      // Pages are appended instead: loading rows are removed, each new option is added, and the
      // selection is marked again.
      observe(viewModel.options) {
        optionsAdapter?.removeLoadingItems()
        nextPageLoading = false

        // A null or empty page adds nothing, but the loading-row update is still scheduled.
        it?.let { options ->
          if (options.isNullOrEmpty().not()) {
            optionsAdapter?.run {
              options.forEach { option ->
                addOption(option)
              }

              markSelected()
            }
          }
        }

        Handler(
          Looper.getMainLooper(),
        ).postDelayed(::updateLoadingRow, 500L)
      }
    }
  }

  override fun initObservers() {
    // Starts loading with the parent, type and subtype set on the view model.
    viewModel.loadAllData()
  }

  /** After each page: a loading row while a next page exists, none after the last. */
  private fun updateLoadingRow() {
    // Returns early after onDestroyView, because the adapter is null by then.
    val adapter = optionsAdapter ?: return
    // A null or blank cursor means no next page, so "" removes the loading row, while any
    // non-blank cursor keeps one.
    if (viewModel.nextCursor.isNullOrBlank()) {
      adapter.removeLoadingItems()
    } else if (!adapter.hasLoadingItem) {
      // A random UUID gives the placeholder row an ID that cannot match a real option's ID.
      adapter.addOption(SelectableItem(UUID.randomUUID().toString(), false))
      adapter.hasLoadingItem = true
    }
  }

  companion object {
    const val DEFAULT_INDEX = 0
  }
}
