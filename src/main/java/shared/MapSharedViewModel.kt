/*
 * Shares one picked geocoded location between screens through a LiveData that every observer of
 * the same view model instance receives.
 */
package shared

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import api.map.MapGeocodedLocation

/** Activity-scoped: the location picked in the geocoder sheet, for the central map to zoom to. */
class MapSharedViewModel : ViewModel() {
    val selectedLocation = MutableLiveData<MapGeocodedLocation>()
}
