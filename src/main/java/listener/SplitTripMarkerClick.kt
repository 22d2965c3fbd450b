package listener

import com.lorsano.app.ui.app.vehicle.split_trip.SplitTripBottomFragment
import com.lorsano.app.ui.app.vehicle.split_trip.SplitTripBottomFragment.RoadGeoPoint
import org.osmdroid.views.MapView
import org.osmdroid.views.overlay.Marker

/**
 * A tapped trip point on the split sheet's map: shows its time and speed and previews the trip split
 * there (the view model keeps the point for the split that the save button sends).
 */
class SplitTripMarkerClick(val fragment: SplitTripBottomFragment, val point: RoadGeoPoint) : Marker.OnMarkerClickListener {
    override fun onMarkerClick(marker: Marker, mapView: MapView): Boolean {
        marker.showInfoWindow()
        fragment.viewModel.loadSplitPreview(point.id)
        return true
    }
}
