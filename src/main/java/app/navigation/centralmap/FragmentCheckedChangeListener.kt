/*
 * Reacts to checked changes for two fragment types chosen by kind, and casts the fragment to
 * match. If kind and fragment type don't agree, the cast throws ClassCastException. Kind 0 stores
 * the filter flag and may reload data. Any other kind refreshes the constructions image.
 */
package app.navigation.centralmap

import android.widget.CompoundButton
import androidx.fragment.app.Fragment
import com.lorsano.app.ui.app.central_map.CentralMapFragment
import com.lorsano.app.ui.app.workplace_detail.subscriptions.subscription_detail.SubscriptionDetailBottomFragment

class FragmentCheckedChangeListener(
    private val kind: Int,
    private val fragment: Fragment
) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        when (kind) {
            0 -> {
                val frag = fragment as CentralMapFragment
                val model = frag.viewModel
                model.filterFlag = isChecked
                val query = model.searchQuery
                // A null or blank query skips the reload, but the flag is still stored.
                if (query != null && !query.isBlank()) {
                    model.loadData(false)
                }
            }
            else -> {
                val frag = fragment as SubscriptionDetailBottomFragment
                frag.updateAllConstructionsImage()
            }
        }
    }
}
