/*
 * Holds the person map screen's views exactly as the caller passes them in. Nothing is looked up
 * or null-checked here, and getRoot returns the constructor's root typed as ConstraintLayout, so
 * callers need no cast.
 */
package databinding

import android.widget.ImageButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import org.osmdroid.views.MapView

/** Binding of fragment_person_map.xml (PersonMapFragment looks its views up itself). */
class FragmentPersonMapBinding(
    private val root: ConstraintLayout,
    val disabledOverlay: FragmentCentralMapBinding.DisabledOverlay,
    val header: HeaderBinding,
    val mapView: MapView,
    val zoomInButton: ImageButton,
    val zoomOutButton: ImageButton,
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = root
}
