/*
 * Resolves the sheet's views once at construction through the generic helper v, whose type
 * parameter is inferred from each property's declared type. The required-value labels are wrapped
 * in Label, so callers reach their TextView through root. bind wraps an already inflated view and
 * is the only factory.
 */
package app.ui.binding

import android.view.View
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.lorsano.app.standalone.R

/**
 * Binding of fragment_vehicle_trip_detail_multiple_edit.xml, the sheet that edits several trips at once
 * (MultipleEditVehicleTripDetailBottomFragment): the views that the sheet looks up.
 */
class TripDetailBinding private constructor(private val rootView: View) : ViewBinding {
    /** A field's error label, shown by the sheet as `label.root`. */
    class Label(val root: TextView)

    /**
     * T is erased inside the helper, so the cast happens at each assignment. An id whose view has
     * a different type throws ClassCastException while the binding is built; for example,
     * tripTypesSpinner must really be a Spinner.
     */
    private fun <T : View> v(id: Int): T = rootView.findViewById(id)
    /**
     * Properties are initialised in declaration order. rootView is a constructor property, so it
     * is set before the first call to v.
     */
    val headerRootLayout: ToolbarBinding = ToolbarBinding.bind(v(R.id.headerRootLayout))
    val topInfoLayout: View = v(R.id.topInfoLayout)
    val topInfoText: TextView = v(R.id.topInfoText)
    val mainContentLayout: View = v(R.id.mainContentLayout)
    val driverSpinnerLayout: View = v(R.id.driverSpinnerLayout)
    val driverValue: TextView = v(R.id.driverValue)
    val workplaceSpinnerLayout: View = v(R.id.workplaceSpinnerLayout)
    val workplaceValue: TextView = v(R.id.workplaceValue)
    /**
     * Wrapping the found TextView in Label gives the same shape as the odometer labels below, each
     * read as label.root.
     */
    val workplaceRequiredLabel = Label(v(R.id.workplaceRequiredLabel))
    val tripTypesLayout: View = v(R.id.tripTypesLayout)
    val tripTypesSpinner: Spinner = v(R.id.tripTypesSpinner)
    val emptyTripTypesLayout: View = v(R.id.emptyTripTypesLayout)
    val tripStartLayout: View = v(R.id.tripStartLayout)
    val odometerStartInputLayout: View = v(R.id.odometerStartInputLayout)
    /**
     * The start, end and total odometer values are EditText fields, each paired with its own
     * required-value label.
     */
    val odometerStartInput: EditText = v(R.id.odometerStartInput)
    val odometerStartButton: TextView = v(R.id.odometerStartButton)
    val odometerStartValueMustFilled = Label(v(R.id.odometerStartValueMustFilled))
    val tripEndLayout: View = v(R.id.tripEndLayout)
    val odometerEndInputLayout: View = v(R.id.odometerEndInputLayout)
    val odometerEndInput: EditText = v(R.id.odometerEndInput)
    val odometerEndButton: TextView = v(R.id.odometerEndButton)
    val odometerEndValueMustFilled = Label(v(R.id.odometerEndValueMustFilled))
    val distanceLayout: View = v(R.id.distanceLayout)
    val odometerTotalInputLayout: View = v(R.id.odometerTotalInputLayout)
    val odometerTotalInput: EditText = v(R.id.odometerTotalInput)
    val odometerTotalValueMustFilled = Label(v(R.id.odometerTotalValueMustFilled))
    /**
     * The odometer error list is a RecyclerView, unlike the field views above.
     */
    val odometerErrorsRecyclerView: RecyclerView = v(R.id.odometerErrorsRecyclerView)
    val saveButton: View = v(R.id.saveButton)

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun bind(view: View) = TripDetailBinding(view)
    }
}
