/*
 * Wraps an already inflated expense row and exposes its nine inner views: the fuel block, amount,
 * fuel name, station, date, person, type label, total price and vehicle. The private constructor
 * leaves bind as the only factory.
 */
package databinding

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.lorsano.app.standalone.R

/** Binding of fragment_vehicle_expenses_item.xml: one expense row (fuel or washing). */
class VehicleExpensesItemBinding private constructor(
    private val rootView: LinearLayout,
    val fuelLayout: LinearLayout,
    val amount: TextView,
    val fuelName: TextView,
    val fuelStation: TextView,
    val date: TextView,
    val personName: TextView,
    val typeLabel: TextView,
    val totalPrice: TextView,
    val vehicleName: TextView,
) : ViewBinding {

    override fun getRoot(): LinearLayout = rootView

    companion object {
        /**
         * The passed view must be the row's LinearLayout root; each child is looked up inside it,
         * in argument order.
         */
        @JvmStatic
        fun bind(view: View) = VehicleExpensesItemBinding(
            view as LinearLayout,
            view.findViewById(R.id.fuelLayout),
            view.findViewById(R.id.amount),
            view.findViewById(R.id.fuelName),
            view.findViewById(R.id.fuelStation),
            view.findViewById(R.id.date),
            view.findViewById(R.id.personName),
            view.findViewById(R.id.typeLabel),
            view.findViewById(R.id.totalPrice),
            view.findViewById(R.id.vehicleName),
        )
    }
}
