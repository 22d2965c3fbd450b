/*
 * Handles clicks for the central map in two modes chosen by kind. Kind 0 shows the units search
 * hint through j_2.X0, but only while the fragment has an activity. Any other kind advances the
 * view model's selected index by one.
 */
package app.navigation.centralmap

import android.view.View
import androidx.activity.j_2
import com.lorsano.app.standalone.R
import com.lorsano.app.ui.app.central_map.CentralMapFragment

class CentralMapSearchClickListener(
    private val fragment: CentralMapFragment,
    private val kind: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                fragment.activity?.let { activity ->
                    j_2.X0(activity, R.string.central_map_search_units_hint)
                }
            }
            else -> {
                // A value of 2 becomes 3, and a null value stays null.
                fragment.viewModel.selectedIndexLiveData.value =
                    fragment.viewModel.selectedIndexLiveData.value?.plus(1)
            }
        }
    }
}
