/*
 * Handles clicks on two central map controls chosen by kind. Kind 0 navigates to the map units
 * screen with all units and the current selection as arrays. Any other kind flips map scrolling
 * and recolors the toggle button to match.
 */
package app.navigation.centralmap

import android.view.View
import com.lorsano.app.standalone.R
import com.lorsano.app.ui.app.central_map.CentralMapFragment

class CentralMapToggleClickListener(
    private val fragment: CentralMapFragment,
    private val kind: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                val units = fragment.viewModel.mapUnits.toTypedArray()
                // This is null when the live data holds no value yet.
                val selectedUnit = fragment.viewModel.mapUnitsLiveData.value?.toTypedArray()
                fragment.navigateFromCurrent(
                    CentralMapToMapUnitsAction(
                        allUnits = units,
                        selectedUnits = selectedUnit
                    )
                )
            }
            else -> {
                // binding!! throws if the view binding is null, so this branch needs the
                // fragment's view to exist.
                fragment.binding!!.mapView.apply {
                    scrollingEnabled = !scrollingEnabled
                }
                // The background is chosen after the toggle, so green means scrolling is now
                // enabled.
                fragment.binding!!.mapScrollToggleButton.setBackgroundResource(
                    if (fragment.binding!!.mapView.scrollingEnabled) {
                        R.drawable.background_circle_green
                    } else {
                        R.drawable.background_circle_gray
                    }
                )
            }
        }
    }
}
