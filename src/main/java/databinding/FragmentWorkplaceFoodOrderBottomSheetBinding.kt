/*
 * Finds every view of the food order sheet once, in the private constructor, which only inflate
 * reaches. Each section exposes its outer view and its inner LinearLayout as separate fields, so
 * showing a section and filling its rows are separate steps. The price, super total and order
 * button are wrapped in small classes that search only inside their own container. No state is
 * kept beyond these view references.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import app.ui.binding.ToolbarBinding
import com.lorsano.app.standalone.R

/**
 * Binding of fragment_workplace_food_order_bottom_sheet.xml, the sheet of a new order and of an order to
 * cancel: a section per meal kind (header layout + rows view), the QR code, quantity, price and button.
 */
class FragmentWorkplaceFoodOrderBottomSheetBinding private constructor(private val rootView: View) : ViewBinding {
    /**
     * The header is bound with the ToolbarBinding imported from app.ui.binding. This explicit
     * import takes precedence over the same-named binding in this package that the other screens
     * use.
     */
    val headerRootLayout: ToolbarBinding = ToolbarBinding.bind(rootView.findViewById(R.id.headerRootLayout))
    val mainMealHeaderLayout: View = rootView.findViewById(R.id.mainMealHeaderLayout)
    val mainMealHeaderView: LinearLayout = rootView.findViewById(R.id.mainMealHeaderView)
    val mainMealOptionsLayout: View = rootView.findViewById(R.id.mainMealOptionsLayout)
    val mainMealOptionsView: LinearLayout = rootView.findViewById(R.id.mainMealOptionsView)
    val sideDishesLayout: View = rootView.findViewById(R.id.sideDishesLayout)
    val sideDishesView: LinearLayout = rootView.findViewById(R.id.sideDishesView)
    val extraMeal1OptionsLayout: View = rootView.findViewById(R.id.extraMeal1OptionsLayout)
    val extraMeal1OptionsView: LinearLayout = rootView.findViewById(R.id.extraMeal1OptionsView)
    val extraMeal2OptionsLayout: View = rootView.findViewById(R.id.extraMeal2OptionsLayout)
    val extraMeal2OptionsView: LinearLayout = rootView.findViewById(R.id.extraMeal2OptionsView)
    val takingOptionsLayout: View = rootView.findViewById(R.id.takingOptionsLayout)
    val takingOptionsView: LinearLayout = rootView.findViewById(R.id.takingOptionsView)
    val qrCodeLayout: View = rootView.findViewById(R.id.qrCodeLayout)
    val qrCodeView: LinearLayout = rootView.findViewById(R.id.qrCodeView)
    /**
     * Quantity has only the rows view; unlike the other sections, it has no separate outer layout
     * field.
     */
    val quantityOptionsView: LinearLayout = rootView.findViewById(R.id.quantityOptionsView)
    val mealPriceLayout = MealPriceLayout(rootView.findViewById(R.id.mealPriceLayout))
    val superTotalPrice = SuperTotalPrice(rootView.findViewById(R.id.superTotalPrice))
    val orderButtonView = OrderButtonView(rootView.findViewById(R.id.orderButtonView))
    val orderNoteLayout: View = rootView.findViewById(R.id.orderNoteLayout)
    val orderNoteText: TextView = rootView.findViewById(R.id.orderNoteText)

    /** The price row: the meal's price (a new order) or the order's total (an order to cancel). */
    class MealPriceLayout(val mealPriceLayout: View) {
        val mealPriceText: TextView = mealPriceLayout.findViewById(R.id.mealPriceText)
        // totalPriceView is an alias evaluated on every access. It returns the same TextView as
        // mealPriceText, so text written through one shows through the other.
        val totalPriceView: TextView get() = mealPriceText
    }

    /** The price times the quantity, shown from a quantity of 2. */
    class SuperTotalPrice(val superTotalPriceMainLayout: View) {
        val superTotalPriceText: TextView = superTotalPriceMainLayout.findViewById(R.id.superTotalPriceText)
    }

    class OrderButtonView(val orderButtonView: View) {
        val orderButton: Button = orderButtonView.findViewById(R.id.orderButton)
    }

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean = false): FragmentWorkplaceFoodOrderBottomSheetBinding {
            // The sheet is always inflated detached. It is attached afterwards only when the flag
            // is true and parent is not null.
            val root = inflater.inflate(R.layout.fragment_workplace_food_order_bottom_sheet, parent, false)
            if (attachToParent) parent?.addView(root)
            return FragmentWorkplaceFoodOrderBottomSheetBinding(root)
        }
    }
}
