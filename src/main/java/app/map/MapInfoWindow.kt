/*
 * Fills an osmdroid map info window from values given at construction. On each open it sets the
 * name, shows or hides the date and detail button, reveals the description and workplace only when
 * they are non-blank, and lets a tap on the layout close the window.
 */
package app.map

import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.lorsano.app.standalone.R
import com.lorsano.app.utils.setVisible
import com.lorsano.app.utils.show
import org.osmdroid.views.overlay.infowindow.InfoWindow
import org.osmdroid.views.MapView

class MapInfoWindow(
    mapView: MapView,
    private val name: String?,
    private val date: String? = null,
    private val description: String? = null,
    private val workplaceName: String? = null,
    private val showDetail: Boolean = false,
    private val onDetail: (() -> Unit)? = null
) : InfoWindow(R.layout.map_location_custom_info_view, mapView) {

    override fun onOpen(p0: Any?) {

        view.findViewById<TextView>(R.id.name).text = name
        view.findViewById<TextView>(R.id.date).apply {
            text = date
            setVisible(date != null)
        }
        // There is no else branch, so a null or blank description leaves the view as the layout
        // defines it.
        if (!description.isNullOrBlank()) {
            view.findViewById<TextView>(R.id.description).apply {
                show()
                text = description
            }

        }
        if (!workplaceName.isNullOrBlank()) {
            view.findViewById<TextView>(R.id.workplaceName).apply {
                show()
                text = workplaceName
            }
        }
        view.findViewById<Button>(R.id.detailButton).apply {
            setVisible(showDetail)
            // Without onDetail the button gets no listener; CallbackClickListener's default type 0
            // only runs the callback.
            onDetail?.let {
                setOnClickListener(CallbackClickListener(it))
            }

        }


        view.findViewById<LinearLayout>(R.id.infoWindowLayout).setOnClickListener { close() }
    }

    override fun onClose() {

    }
}
