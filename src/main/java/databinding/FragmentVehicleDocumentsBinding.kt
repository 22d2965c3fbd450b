/*
 * Wraps a vehicle documents screen: the shared vehicle header, an add action, a swipe refresh
 * container and a nested documents list binding. All lookups run in the property initializers, in
 * declaration order, while bind constructs the object. After that the binding never looks views up
 * again.
 */
package databinding

import android.view.View
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBinding
import app.ui.binding.VehicleDetailsBinding
import com.lorsano.app.standalone.R

/** Binding of fragment_vehicle_documents.xml: a vehicle's documents under the vehicle header. */
class FragmentVehicleDocumentsBinding private constructor(private val rootView: View) : ViewBinding {
    val header: VehicleDetailsBinding = VehicleDetailsBinding.bind(rootView.findViewById(R.id.header))
    val documentsActionAdd: View = rootView.findViewById(R.id.documents_action_add)
    val swipeRefreshLayout: SwipeRefreshLayout = rootView.findViewById(R.id.swipeRefreshLayout)
    val DocumentsListLayout = DocumentsListLayoutBinding.bind(rootView.findViewById(R.id.DocumentsListLayout))

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun bind(view: View) = FragmentVehicleDocumentsBinding(view)
    }
}
