/*
 * Holds the views of a person's records and duties screen, including the floating button for
 * adding a duty, as the caller passes them in. Nothing is looked up or checked here, and getRoot
 * returns the CoordinatorLayout root, so callers need no cast.
 */
package databinding

import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBinding
import com.google.android.material.floatingactionbutton.FloatingActionButton

/** Binding of fragment_person_records_duties.xml: a person's records and duties under the person header. */
class FragmentPersonRecordsDutiesBinding(
    private val rootView: CoordinatorLayout,
    val addNewDutyFab: FloatingActionButton,
    val header: HeaderBinding,
    val noResultsTextView: TextView,
    val jallaTroRecyclerView: RecyclerView,
    val swipeRefreshLayout: SwipeRefreshLayout,
) : ViewBinding {

    override fun getRoot(): CoordinatorLayout = rootView
}
