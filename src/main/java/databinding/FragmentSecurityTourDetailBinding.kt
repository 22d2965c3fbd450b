/*
 * Inflates the security tour detail screen and keeps its views: the checkpoint list with
 * pull-to-refresh and an empty-state view, an osmdroid MapView with its zoom buttons inside
 * mapLayout, and a call button. The toolbar's children are grouped in DetailToolbar. It searches
 * only inside the toolbar view, so ids such as titleTextView resolve within that subtree and not
 * anywhere else on the screen. All lookups run once, in declaration order, while inflate
 * constructs the binding.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBinding
import com.google.android.material.button.MaterialButton
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.lorsano.app.standalone.R
import org.osmdroid.views.MapView

/** Binding of fragment_security_tour_detail.xml: a tour's checkpoints, as a list and on a map. */
class FragmentSecurityTourDetailBinding private constructor(private val rootView: View) : ViewBinding {
    /**
     * DetailToolbar is built first, from the view with id fensaTixDetailWorkplaceToolbar, and its
     * constructor performs seven lookups of its own.
     */
    val fensaTixDetailWorkplaceToolbar = DetailToolbar(rootView.findViewById(R.id.fensaTixDetailWorkplaceToolbar))
    val swipeRefreshLayout: SwipeRefreshLayout = rootView.findViewById(R.id.swipeRefreshLayout)
    val checkpointsRecyclerView: RecyclerView = rootView.findViewById(R.id.checkpointsRecyclerView)
    val noResultsFoundView: View = rootView.findViewById(R.id.noResultsFoundView)
    val mapLayout: View = rootView.findViewById(R.id.mapLayout)
    val mapView: MapView = rootView.findViewById(R.id.mapView)
    val zoomInButton: MaterialButton = rootView.findViewById(R.id.zoomInButton)
    val zoomOutButton: MaterialButton = rootView.findViewById(R.id.zoomOutButton)
    val callButton: FloatingActionButton = rootView.findViewById(R.id.callButton)

    /** The toolbar: back button, title and workplace, offline indicator. */
    class DetailToolbar(val toolbar: View) {
        val spinnerLayout: View = toolbar.findViewById(R.id.spinnerLayout)
        val titleLayout: View = toolbar.findViewById(R.id.titleLayout)
        val titleTextView: TextView = toolbar.findViewById(R.id.titleTextView)
        val subtitleTextView: TextView = toolbar.findViewById(R.id.subtitleTextView)
        val backButton: View = toolbar.findViewById(R.id.backButton)
        val navigationContextButton: View = toolbar.findViewById(R.id.navigationContextButton)
        val wifiOffButton: ImageView = toolbar.findViewById(R.id.wifiOffButton)
    }

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentSecurityTourDetailBinding {
            // The parent is used here only for layout parameters. The returned view is the
            // inflated layout itself, which is what the constructor needs.
            val root = inflater.inflate(R.layout.fragment_security_tour_detail, parent, false)
            if (attachToParent) parent?.addView(root)
            return FragmentSecurityTourDetailBinding(root)
        }
    }
}
