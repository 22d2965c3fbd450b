/*
 * Binds the trip detail sheet. This covers the toolbar header, the overview and checks tabs with
 * their titles and underlines, the validation problems list, the map with its zoom buttons, and
 * many trip, person, note, comment, workplace, operation-hours and info views. Views arrive by two
 * routes. bind looks up the fourteen constructor arguments. The remaining views are body
 * properties that the constructor looks up itself, so they are found even when a caller builds the
 * binding directly with its own argument views.
 */
package databinding

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.ui.binding.ToolbarBinding
import com.lorsano.app.standalone.R
import org.osmdroid.views.MapView

/** Binding of fragment_vehicle_trip_detail.xml, the views VehicleTripDetailBottomFragment looks up. */
class VehicleTripDetailLayoutBinding(
    private val rootView: LinearLayout,
    val headerRootLayout: ToolbarBinding,
    val overviewTabTitleLayout: LinearLayout,
    val overviewTabTitle: TextView,
    val overviewTabUnderline: View,
    val checksTabTitleLayout: LinearLayout,
    val checksTabTitle: TextView,
    val checksTabUnderline: View,
    val overviewContent: View,
    val checksContent: View,
    val validationProblemsRecyclerView: RecyclerView,
    val mapView: MapView,
    val zoomInButton: ImageView,
    val zoomOutButton: ImageView,
) : ViewBinding {
    /**
     * Body initializers run after the constructor arguments are stored and in declaration order,
     * all searching the same rootView; findViewById returns the first match in the tree, so an id
     * used twice in the layout resolves to whichever comes first.
     */
    val noteDate: TextView = rootView.findViewById(R.id.noteDate)
    val commentTitle: TextView = rootView.findViewById(R.id.commentTitle)
    val commentBody: TextView = rootView.findViewById(R.id.commentBody)
    val commentDate: TextView = rootView.findViewById(R.id.commentDate)
    val tripDriverImage: ImageView = rootView.findViewById(R.id.tripDriverImage)
    val personName: TextView = rootView.findViewById(R.id.personName)
    val noteBody: TextView = rootView.findViewById(R.id.noteBody)
    val noteTitle: TextView = rootView.findViewById(R.id.noteTitle)
    val personEmail: TextView = rootView.findViewById(R.id.personEmail)
    val personPhone: TextView = rootView.findViewById(R.id.personPhone)
    val tripType: TextView = rootView.findViewById(R.id.tripType)
    /**
     * Layout and divider pairs such as tripWorkplaceLayout and tripWorkplaceDivider are typed as
     * plain View, so any kind of view under these ids fits.
     */
    val tripWorkplaceLayout: View = rootView.findViewById(R.id.tripWorkplaceLayout)
    val commentAuthor: TextView = rootView.findViewById(R.id.commentAuthor)
    val tripWorkplaceDivider: View = rootView.findViewById(R.id.tripWorkplaceDivider)
    val tripDistanceAndDurationLayout: View = rootView.findViewById(R.id.tripDistanceAndDurationLayout)
    val workplaceValue: TextView = rootView.findViewById(R.id.workplaceValue)
    val personRole: TextView = rootView.findViewById(R.id.personRole)
    val tripDistanceAndDurationDivider: View = rootView.findViewById(R.id.tripDistanceAndDurationDivider)
    val tripOdometerStartAndOdometerEndLayout: View = rootView.findViewById(R.id.tripOdometerStartAndOdometerEndLayout)
    val personNote: TextView = rootView.findViewById(R.id.personNote)
    val personCompany: TextView = rootView.findViewById(R.id.personCompany)
    val tripOdometerStartAndOdometerEndDivider: View = rootView.findViewById(R.id.tripOdometerStartAndOdometerEndDivider)
    val tripAvgAndMaxSpeedLayout: View = rootView.findViewById(R.id.tripAvgAndMaxSpeedLayout)
    val workplaceTitle: TextView = rootView.findViewById(R.id.workplaceTitle)
    val personAddress: TextView = rootView.findViewById(R.id.personAddress)
    val tripAvgAndMaxSpeedDivider: View = rootView.findViewById(R.id.tripAvgAndMaxSpeedDivider)
    val operationHoursStartEndLayout: View = rootView.findViewById(R.id.operationHoursStartEndLayout)
    val infoNote: TextView = rootView.findViewById(R.id.infoNote)
    val infoValue: TextView = rootView.findViewById(R.id.infoValue)
    val operationHoursStartEndDivider: View = rootView.findViewById(R.id.operationHoursStartEndDivider)
    val operationHoursAndDurationLayout: View = rootView.findViewById(R.id.operationHoursAndDurationLayout)
    val buttonLabel: TextView = rootView.findViewById(R.id.buttonLabel)
    val infoTitle: TextView = rootView.findViewById(R.id.infoTitle)
    val operationHoursAndDurationDivider: View = rootView.findViewById(R.id.operationHoursAndDurationDivider)
    /**
     * Looked up from the root, like mapMessageText below, rather than one inside the other.
     */
    val mapMapMessageLayout: View = rootView.findViewById(R.id.mapMapMessageLayout)
    val mapMessageText: TextView = rootView.findViewById(R.id.mapMessageText)
    /**
     * rootLayout is a child found by id, not the binding's own root that getRoot returns.
     */
    val rootLayout: View = rootView.findViewById(R.id.rootLayout)
    val mapControllersView: View = rootView.findViewById(R.id.mapControllersView)

    /**
     * Returns the LinearLayout root that every lookup in this class searched.
     */
    override fun getRoot(): LinearLayout = rootView

    companion object {
        /**
         * The root must be a LinearLayout. Arguments are evaluated left to right, so the toolbar
         * is bound first and the zoom buttons last, all before the body properties are looked up.
         */
        @JvmStatic
        fun bind(view: View) = VehicleTripDetailLayoutBinding(
            view as LinearLayout,
            ToolbarBinding.bind(view.findViewById(R.id.headerRootLayout)),
            view.findViewById(R.id.overviewTabTitleLayout),
            view.findViewById(R.id.overviewTabTitle),
            view.findViewById(R.id.overviewTabUnderline),
            view.findViewById(R.id.checksTabTitleLayout),
            view.findViewById(R.id.checksTabTitle),
            view.findViewById(R.id.checksTabUnderline),
            view.findViewById(R.id.overviewContent),
            view.findViewById(R.id.checksContent),
            view.findViewById(R.id.validationProblemsRecyclerView),
            view.findViewById(R.id.mapView),
            view.findViewById(R.id.zoomInButton),
            view.findViewById(R.id.zoomOutButton),
        )
    }
}
