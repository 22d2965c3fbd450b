/*
 * Shows a searchable, refreshable list of persons backed by PersonsViewModel. onCreate injects the
 * factory and gets the view model, onCreateView builds the binding by hand, and initViews wires
 * the search field, swipe refresh, adapter, scroll listener and LiveData observers. A first page
 * from persons replaces the adapter contents, while a following page from personsEvent is
 * appended; both paths then schedule removal of a pending search item and may append a LastItem.
 * The views and binding are only valid between onCreateView and onDestroyView, where subscriptions
 * are cleared and references dropped.
 */
package com.lorsano.app.ui.app.person.persons

import app.persons.adapter.PersonsAdapter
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
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.person.api.Person
import com.lorsano.app.LorsaNoApplication
import com.lorsano.app.standalone.R
import com.lorsano.app.utils.hide
import com.lorsano.app.utils.observeSearchInputForChange
import com.lorsano.app.utils.setSearchTouchListener
import com.lorsano.app.utils.show
import com.google.android.material.appbar.AppBarLayout
import databinding.FragmentPersonsBinding
import app.ui.binding.ToolItemBinding
import extensions.observe
import app.ui.common.BaseResultFragment
import io.reactivex.disposables.CompositeDisposable
import app.workplace.persons2.LastItem
import app.secure.storage.isReady
import java.util.UUID
import javax.inject.Inject
import app.navigation.persons.PersonOverviewAction

class PersonsFragment : BaseResultFragment() {

	@Inject
	lateinit var viewModelFactory: ViewModelProvider.Factory

	lateinit var viewModel: PersonsViewModel
	private var adapter: PersonsAdapter? = null
	/**
	 * Reset to false whenever a following page arrives; it is public, so code outside this class
	 * can read and set it.
	 */
	var isNextPageLoading = false

	private var binding: FragmentPersonsBinding? = null

	private val disposables: CompositeDisposable = CompositeDisposable()

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		LorsaNoApplication.graph.inject(this)
		// This fragment is the owner, so the lookup in initViews returns this same
		// PersonsViewModel instance.
		viewModel = ViewModelProvider(this, viewModelFactory).get(PersonsViewModel::class.java)
	}

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View? {
		val root = inflater.inflate(R.layout.fragment_persons, container, false)
		// Each lookup first records the id it needs, so when a view is absent missingViewId names
		// it; for example, if searchInput is null the nested checks stop with R.id.searchInput
		// recorded.
		var missingViewId = R.id.appBarLayout
		val appBarLayout: AppBarLayout? = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(root, R.id.appBarLayout) as AppBarLayout?
		if (appBarLayout != null) {
			missingViewId = R.id.noResultsFoundView
			val noResultsFoundView: ConstraintLayout? =
				androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(root, R.id.noResultsFoundView) as ConstraintLayout?
			if (noResultsFoundView != null) {
				missingViewId = R.id.noResultsTextView
				val noResultsTextView: TextView? = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(root, R.id.noResultsTextView) as TextView?
				if (noResultsTextView != null) {
					missingViewId = R.id.personsRecyclerView
					val personsRecyclerView: RecyclerView? =
						androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(root, R.id.personsRecyclerView) as RecyclerView?
					if (personsRecyclerView != null) {
						missingViewId = R.id.searchInput
						val searchInput: EditText? = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(root, R.id.searchInput) as EditText?
						if (searchInput != null) {
							missingViewId = R.id.swipeRefreshLayout
							val swipeRefreshLayout: SwipeRefreshLayout? =
								androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(root, R.id.swipeRefreshLayout) as SwipeRefreshLayout?
							if (swipeRefreshLayout != null) {
								missingViewId = R.id.toolbar
								val toolbar: View? = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(root, R.id.toolbar)
								if (toolbar != null) {
									val toolItemBinding: ToolItemBinding =
										ToolItemBinding.bindToolbar(toolbar)
									// The layout root must be a CoordinatorLayout, otherwise this
									// cast throws; appBarLayout is only checked for presence and
									// is not kept in the binding.
									val coordinatorLayout: CoordinatorLayout =
										root as CoordinatorLayout
									binding = FragmentPersonsBinding(
										coordinatorLayout,
										noResultsFoundView,
										noResultsTextView,
										personsRecyclerView,
										searchInput,
										swipeRefreshLayout,
										toolItemBinding
									)
									return coordinatorLayout
								}
							}
						}
					}
				}
			}
		}
		val resourceName = root.resources.getResourceName(missingViewId)
		throw NullPointerException(
			"Missing required view with ID: ".plus(resourceName)
		)
	}

	override fun onDestroyView() {
		// clear() disposes the search subscriptions but keeps the container usable, so initViews
		// can add new ones for a later view.
		disposables.clear()
		// The adapter holds a reference to onPersonItemClicked, so it is detached from the
		// RecyclerView before both references are dropped.
		binding!!.personsRecyclerView.adapter = null
		adapter = null
		binding = null
		super.onDestroyView()
	}

	override fun hideProgress() {
		binding!!.swipeRefreshLayout.isRefreshing = false
	}

	override fun initViews() {
		binding!!.let { viewBinding ->
			(viewBinding.toolbar.contentHolder as TextView).text =
				getString(R.string.drawer_item_persons)
			viewBinding.swipeRefreshLayout.setOnRefreshListener {
				adapter?.isLoadingAdded = false
				// Subscriptions are disposed before the field is emptied, and a new search
				// subscription is made afterwards, because clear() also removed the one added in
				// initViews.
				disposables.clear()
				binding!!.searchInput.text.clear()
				viewModel.searchQuery = ""
				observeSearchInputForChange(::search, binding!!.searchInput, disposables)
				loadData()
			}

			viewBinding.searchInput.setHint(R.string.persons_search_input_placeholder)
			val back = viewBinding.searchInput
			observeSearchInputForChange(::search, back, disposables)
			setSearchTouchListener(viewBinding.searchInput)

			viewBinding.personsRecyclerView.layoutManager =
				LinearLayoutManager(requireContext())

			adapter = PersonsAdapter(::onPersonItemClicked)
			viewBinding.personsRecyclerView.adapter = adapter
			viewBinding.personsRecyclerView.addOnScrollListener(
				PersonsPaginationListener(
					this,
					viewBinding.personsRecyclerView.layoutManager
				)
			)

			with(ViewModelProvider(this, viewModelFactory).get(PersonsViewModel::class.java)) {
				observe(loadingResult, ::onLoadingResultChanged)
				observe(persons, ::onPersonsLoaded)
				observe(personsEvent, ::onNextPagePersonsLoaded)
			}
		}
	}

	private fun search(text: CharSequence) {
		if (text.isBlank()) {
			binding!!.noResultsTextView.text =
				getString(R.string.persons_no_records_found)
		} else {
			binding!!.noResultsTextView.text =
				getString(R.string.persons_no_records_found_filter)
		}
		viewModel.setSearchQuery(text)
	}

	private fun onPersonItemClicked(personId: String) {
		navigateFromCurrent(PersonOverviewAction(null, personId))
	}

	/**
	 * Handles a first page: existing items are cleared and redrawn before the new list is set, and
	 * an empty or null list hides the RecyclerView and shows the empty-state view.
	 */
	private fun onPersonsLoaded(persons: List<Person>?) {
		adapter?.isLoadingAdded = false
		adapter?.let {
			it.items.clear()
			it.notifyDataSetChanged()
		}
		if (!persons.isNullOrEmpty()) {
			binding!!.personsRecyclerView.show()
			adapter?.items = persons.toMutableList()
			binding!!.noResultsFoundView.hide()
		} else {
			binding!!.personsRecyclerView.hide()
			binding!!.noResultsFoundView.show()
		}
		// The adapter is read again after 500 ms, so if the view was destroyed in the meantime and
		// adapter is null, nothing runs.
		Handler(Looper.getMainLooper()).postDelayed(
			{ adapter?.removePendingSearchItem(RecyclerView.NO_POSITION) },
			500
		)
		loadNextPageIfNeeded()
	}

	/**
	 * Handles a following page: the loading item is removed and the flag reset even when the page
	 * is empty, so a failed page also ends the loading state.
	 */
	private fun onNextPagePersonsLoaded(newItems: List<Person>?) {
		adapter?.removeLoadingItem()
		isNextPageLoading = false
		if (!newItems.isNullOrEmpty()) {
			adapter?.addItems(newItems)
		}
		Handler(Looper.getMainLooper()).postDelayed(
			{ adapter?.removePendingSearchItem(RecyclerView.NO_POSITION) },
			500
		)
		loadNextPageIfNeeded()
	}

	override fun onUnauthorized() {
		binding!!.swipeRefreshLayout.isRefreshing = true
	}

	/**
	 * Adds the end marker only when there is no next cursor, secure storage is ready and more than
	 * six items are shown; for example, seven persons with a null cursor get one LastItem, while
	 * six do not.
	 */
	fun loadNextPageIfNeeded() {
		adapter?.let {
			// Appends a loading item with a random id at the end of the list
			if (viewModel.nextCursor.isNullOrBlank() && viewModel.secureDataSource.isReady() && it.itemCount > 6) {
				it.addItem(LastItem(UUID.randomUUID().toString()))
			}
		}
	}

	override fun getNavigationId(): Int = R.id.PersonsFragment

	override fun loadData() = viewModel.loadAllData()
}
