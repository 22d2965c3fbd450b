/*
 * Inflates the profile food screen and looks up its search header, refresh layout, the two tab
 * headers with their titles and underlines, and the orders and restaurants sections with their
 * lists and empty views. The load-more row is wrapped in NextPageButtonLayout, whose own lookups
 * run inside that row's subtree. Preloader only holds the view it is given. All lookups run once,
 * in declaration order, while the constructor runs.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBinding
import app.ui.binding.SearchFilterBinding
import com.lorsano.app.standalone.R

/** Binding of fragment_profile_food_overview.xml: the profile's food tab, my orders and my restaurants. */
class ProfileFoodOverviewBinding private constructor(private val rootView: View) : ViewBinding {
    val header: SearchFilterBinding = SearchFilterBinding.bind(rootView.findViewById(R.id.header))
    val swipeRefreshLayout: SwipeRefreshLayout = rootView.findViewById(R.id.swipeRefreshLayout)
    val rootLayout: View = rootView.findViewById(R.id.rootLayout)
    val myOrdersTabTitleLayout: View = rootView.findViewById(R.id.myOrdersTabTitleLayout)
    val myOrdersTabTitle: TextView = rootView.findViewById(R.id.myOrdersTabTitle)
    val myOrdersTabUnderline: View = rootView.findViewById(R.id.myOrdersTabUnderline)
    val restaurantsTabTitleLayout: View = rootView.findViewById(R.id.restaurantsTabTitleLayout)
    val restaurantsTabTitle: TextView = rootView.findViewById(R.id.restaurantsTabTitle)
    val restaurantsTabUnderline: View = rootView.findViewById(R.id.restaurantsTabUnderline)
    val myOrdersLayout: View = rootView.findViewById(R.id.myOrdersLayout)
    val myOrdersRecyclerView: RecyclerView = rootView.findViewById(R.id.myOrdersRecyclerView)
    val noOrdersFoundView: View = rootView.findViewById(R.id.noOrdersFoundView)
    /**
     * NextPageButtonLayout checks its constructor argument for null on entry, so a missing
     * nextPageButtonLayout id throws NullPointerException before its children are searched.
     */
    val nextPageButtonLayout = NextPageButtonLayout(rootView.findViewById(R.id.nextPageButtonLayout))
    val myRestaurantsLayout: View = rootView.findViewById(R.id.myRestaurantsLayout)
    val myRestaurantsRecyclerView: RecyclerView = rootView.findViewById(R.id.myRestaurantsRecyclerView)
    val noRestaurantsFoundView: View = rootView.findViewById(R.id.noRestaurantsFoundView)

    /** The load-more row under my orders. */
    class NextPageButtonLayout(val root: View) {
        // The search starts from root, the load-more row, so only a button inside that row can
        // match.
        val loadMoreItemsButton: Button = root.findViewById(R.id.loadMoreItemsButton)
        val nextItemPreloader = Preloader(root.findViewById(R.id.nextItemPreloader))
    }

    /**
     * Adds no lookups of its own; nextItemPreloader.root is the preloader view itself.
     */
    class Preloader(val root: View)

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ProfileFoodOverviewBinding {
            val root = inflater.inflate(R.layout.fragment_profile_food_overview, parent, false)
            if (attachToParent) parent?.addView(root)
            return ProfileFoodOverviewBinding(root)
        }
    }
}
