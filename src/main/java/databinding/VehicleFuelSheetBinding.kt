/*
 * Groups the fuel expense sheet's views into one object. These are the date, the location with its
 * map and zoom controls, the vehicle, the person, the tachometer, and two parallel fuel blocks
 * (type, amount, price, currency and full-tank switch). Every required input comes as a pair, a
 * LinearLayout marker plus a RequiredLabelBinding, for example firstFuelAmountRequiredLabel and
 * firstFuelAmountRequiredLabelLayout. Only the second fuel block also has its own container,
 * secondFuelLayout. There is no inflate or bind, so whoever calls the constructor supplies every
 * view, and the class performs no lookups.
 */
package databinding

import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.Switch
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.NestedScrollView
import androidx.viewbinding.ViewBinding
import app.ui.binding.DisabledOverlayBinding
import app.ui.binding.RequiredLabelBinding
import app.ui.binding.ToolbarBinding
import org.osmdroid.views.MapView

/** Binding of fragment_vehicle_fuel_sheet.xml, the fuel expense sheet; the fragment looks its views up. */
class VehicleFuelSheetBinding(
    private val rootView: CoordinatorLayout,
    val clearLocationButton: ImageButton,
    val dateTime: TextView,
    val dateTimeLayout: LinearLayout,
    val deleteButton: Button,
    val disabledOverlay: DisabledOverlayBinding,
    val firstFuelAmount: EditText,
    val firstFuelAmountPriceLayout: LinearLayout,
    val firstFuelAmountRequiredLabel: LinearLayout,
    val firstFuelAmountRequiredLabelLayout: RequiredLabelBinding,
    val firstFuelCurrencySpinner: Spinner,
    val firstFuelFullTankSwitch: Switch,
    val firstFuelPrice: EditText,
    val firstFuelPriceRequiredLabel: LinearLayout,
    val firstFuelPriceRequiredLabelLayout: RequiredLabelBinding,
    val firstTypeFuelSpinner: Spinner,
    val headerRootLayout: ToolbarBinding,
    val locationLayout: LinearLayout,
    val locationValue: TextView,
    val mapControllersView: LinearLayout,
    val mapCurrentLocationButton: Button,
    val mapView: MapView,
    val nestedScrollView: NestedScrollView,
    val noTypeFuelWarning: LinearLayout,
    val noTypeFuelWarningText: TextView,
    val personValue: TextView,
    val saveButton: Button,
    val searchLocationButton: ImageButton,
    val secondFuelAmount: EditText,
    val secondFuelAmountPriceLayout: LinearLayout,
    val secondFuelAmountRequiredLabel: LinearLayout,
    val secondFuelAmountRequiredLabelLayout: RequiredLabelBinding,
    val secondFuelCurrencySpinner: Spinner,
    val secondFuelFullTankSwitch: Switch,
    val secondFuelLayout: LinearLayout,
    val secondFuelPrice: EditText,
    val secondFuelPriceRequiredLabel: LinearLayout,
    val secondFuelPriceRequiredLabelLayout: RequiredLabelBinding,
    val secondTypeFuelSpinner: Spinner,
    val tachometer: EditText,
    val tachometerLayout: ConstraintLayout,
    val tachometerRequiredLabel: LinearLayout,
    val tachometerTitle: TextView,
    val tachometrRequiredLabelLayout: RequiredLabelBinding,
    val unitIcon: ImageView,
    val vehicleInputLabelText: TextView,
    val vehicleInputSpaceText: TextView,
    val vehicleRequiredLabel: LinearLayout,
    val vehicleSpinnerLayout: ConstraintLayout,
    val vehicleValue: TextView,
    val workplaceInputLabelText: TextView,
    val zoomInButton: ImageButton,
    val zoomOutButton: ImageButton,
) : ViewBinding {
    // Returns the CoordinatorLayout passed first to the constructor; nothing here checks that the
    // other views lie inside it, so that rests with the caller.
    override fun getRoot(): CoordinatorLayout = rootView
}
