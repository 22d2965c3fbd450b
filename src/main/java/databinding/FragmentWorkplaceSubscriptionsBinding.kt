/*
 * Binds the subscriptions screen of a workplace: app bar, toolbar, a date filter row, a content
 * block and a floating button for adding a subscription. The content block holds the list, its
 * refresh layout and a no-results text. The nested Filters and Content classes each search only
 * their own sub-view and are built in the constructor right after the toolbar. inflate is the only
 * way in, and it returns a binding whose root is typed as CoordinatorLayout.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBinding
import app.ui.binding.DateFilterBinding
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.lorsano.app.standalone.R

/** Binding of fragment_workplace_subscriptions.xml: a workplace's event subscriptions. */
class FragmentWorkplaceSubscriptionsBinding private constructor(private val rootView: CoordinatorLayout) : ViewBinding {
    val appBarLayout: AppBarLayout = rootView.findViewById(R.id.appBarLayout)
    val toolbar: ToolbarBinding = ToolbarBinding.bind(rootView.findViewById(R.id.toolbar))
    val workplaceFilters = Filters(rootView.findViewById(R.id.workplaceFilters))
    val subscriptionsContent = Content(rootView.findViewById(R.id.subscriptionsContent))
    /**
     * The property name and the id differ here: floatingActionButton comes from
     * addNewSubscriptionFab.
     */
    val floatingActionButton: FloatingActionButton = rootView.findViewById(R.id.addNewSubscriptionFab)

    /** The filter row holding the date filter. */
    class Filters(val root: View) {
        val workplaceDateFilter: DateFilterBinding = DateFilterBinding.bind(root.findViewById(R.id.workplaceDateFilter))
    }

    /** The list with its refresh and empty views. */
    class Content(val root: View) {
        val noResultsFoundView: TextView = root.findViewById(R.id.noResultsFoundView)
        val swipeRefreshLayout: SwipeRefreshLayout = root.findViewById(R.id.swipeRefreshLayout)
        val subscriptionsRecyclerView: RecyclerView = root.findViewById(R.id.subscriptionsRecyclerView)
    }

    /**
     * Overriding with the narrower type lets callers use the root as a CoordinatorLayout without a
     * cast.
     */
    override fun getRoot(): CoordinatorLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentWorkplaceSubscriptionsBinding {
            // The layout's root must be a CoordinatorLayout, or this cast throws
            // ClassCastException before anything is attached.
            val root = inflater.inflate(R.layout.fragment_workplace_subscriptions, parent, false) as CoordinatorLayout
            if (attachToParent) parent?.addView(root)
            return FragmentWorkplaceSubscriptionsBinding(root)
        }
    }
}
