/*
 * Shows one Meal as a row with a quantity stepper and an optional header, and reports each step to
 * onQuantityChange. b inflates the row and checks both the nested buttons row and the row's own
 * children. It returns a MealQuantityBinding that holds a MealButtonsBinding. c casts back to
 * MealQuantityBinding, writes the id, quantity and header state, and wires the add and subtract
 * buttons. The quantity is stored in the item, not in the view: the button handlers change this
 * field, so a later call to c shows the changed value rather than the one passed to the
 * constructor.
 */
package app.meal.options

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import app.ui.binding.MealButtonsBinding
import app.ui.binding.MealQuantityBinding
import app.ui.binding.PlainBinding
import com.lorsano.app.services.food.model.Meal
import com.lorsano.app.standalone.R
import com.lorsano.app.utils.makeInvisible
import com.lorsano.app.utils.show

class MealQuantityItem(
    id: String,
    private val meal: Meal,
    private var quantity: Long,
    private val showHeader: Boolean,
    private val onQuantityChange: (Meal, Long) -> Unit

) : androidx.activity.result.c_2(id) {

    override fun b(layoutInflater: LayoutInflater, parent: ViewGroup): androidx.viewbinding.ViewBinding {
        val view = layoutInflater.inflate(
            R.layout.fragment_workplace_food_order_meal_row_quantity_item_view, parent, false
        )
        // missingId tracks the lookups in the outer row and missingButtonId tracks those inside
        // the buttons row. Each exception therefore names the first absent view and reads its
        // resource name from the view it was looked up in.
        var missingId = R.id.buttonsRowLayout
        val buttonsRowLayout = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, R.id.buttonsRowLayout) as View?
        if (buttonsRowLayout != null) {
            // A missing child of the included buttons row is reported against that row.
            run buttons@{
                var missingButtonId = R.id.addButton
                val addButton = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(buttonsRowLayout, R.id.addButton) as ConstraintLayout?
                if (addButton != null) {
                    missingButtonId = R.id.addIcon
                    val addIcon = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(buttonsRowLayout, R.id.addIcon) as ImageView?
                    if (addIcon != null) {
                        // The buttons row itself must be a ConstraintLayout; it is passed to
                        // MealButtonsBinding twice.
                        val buttonsRoot = buttonsRowLayout as ConstraintLayout
                        missingButtonId = R.id.guideline1
                        val guideline1 = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(buttonsRowLayout, R.id.guideline1) as Guideline?
                        if (guideline1 != null) {
                            missingButtonId = R.id.guideline2
                            val guideline2 = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(buttonsRowLayout, R.id.guideline2) as Guideline?
                            if (guideline2 != null) {
                                missingButtonId = R.id.quantityValue
                                val quantityValue = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(buttonsRowLayout, R.id.quantityValue) as TextView?
                                if (quantityValue != null) {
                                    missingButtonId = R.id.separatorView1
                                    val separatorView1 = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(buttonsRowLayout, R.id.separatorView1) as View?
                                    if (separatorView1 != null) {
                                        missingButtonId = R.id.subtractButton
                                        val subtractButton =
                                            androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(buttonsRowLayout, R.id.subtractButton) as ConstraintLayout?
                                        if (subtractButton != null) {
                                            missingButtonId = R.id.subtractIcon
                                            val subtractIcon =
                                                androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(buttonsRowLayout, R.id.subtractIcon) as ImageView?
                                            if (subtractIcon != null) {
                                                missingButtonId = R.id.valueButton
                                                val valueButton =
                                                    androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(buttonsRowLayout, R.id.valueButton) as ConstraintLayout?
                                                if (valueButton != null) {
                                                    // This binding is built only after all nine children
                                                    // of the buttons row have been found; the outer
                                                    // children are checked afterwards.
                                                    val buttonsBinding = MealButtonsBinding(
                                                        buttonsRoot, addButton, addIcon, buttonsRoot, guideline1,
                                                        guideline2, quantityValue, separatorView1, subtractButton,
                                                        subtractIcon, valueButton
                                                    )
                                                    missingId = R.id.divider
                                                    val divider = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, R.id.divider) as View?
                                                    if (divider != null) {
                                                        PlainBinding.bind(divider)
                                                        missingId = R.id.headerText
                                                        val headerText = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, R.id.headerText) as TextView?
                                                        if (headerText != null) {
                                                            missingId = R.id.idValue
                                                            val idValue = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, R.id.idValue) as TextView?
                                                            if (idValue != null) {
                                                                val rowLayout = view as LinearLayout
                                                                missingId = R.id.textLayout
                                                                // textLayout must exist but is not kept in the
                                                                // binding.
                                                                if (androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, R.id.textLayout) as LinearLayout?
                                                                    != null
                                                                ) {
                                                                    return MealQuantityBinding(
                                                                        rowLayout, buttonsBinding, headerText,
                                                                        idValue, rowLayout
                                                                    )
                                                                }
                                                            }
                                                        }
                                                    }
                                                    // This line is reached when divider, headerText,
                                                    // idValue or textLayout is absent, and missingId
                                                    // then names that view. Leaving the block here skips
                                                    // the inner throw so that the outer one reports the
                                                    // view; for example, a missing headerText gives the
                                                    // name of R.id.headerText.
                                                    return@buttons
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // This line is reached only when a child of the buttons row is absent. The checks
                // stop at the first absent child, so a missing addButton is reported even if later
                // children are also gone.
                val resourceName = buttonsRowLayout.resources.getResourceName(missingButtonId)
                throw NullPointerException("Missing required view with ID: $resourceName")
            }
        }
        // This line is reached when buttonsRowLayout itself is absent or when the block above
        // returned early.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun c(view: androidx.viewbinding.ViewBinding) {
        val binding = view as MealQuantityBinding
        val context = binding.root.context
        with(binding) {
            idValue.text = meal.id
            // The field is shown rather than the constructor value, so taps made before a rebind
            // carry over.
            mealQtyButtons.quantityValue.text = quantity.toString()
            // The header and the background are switched together: white behind a shown header,
            // light_gray1 when the header text is made invisible.
            if (showHeader) {
                headerText.show()
                rowLayout.setBackgroundColor(androidx.core.content.ContextCompat.getColor(context, R.color.white))
            } else {
                headerText.makeInvisible()
                rowLayout.setBackgroundColor(androidx.core.content.ContextCompat.getColor(context, R.color.light_gray1))
            }
            // Keeps and shows the quantity minus one; at 0 the tap is ignored.
            mealQtyButtons.subtractButton.setOnClickListener {
                // For example, at 1 a tap stores and shows 0 and reports (meal, 0); the next tap
                // stops here.
                if (quantity <= 0) return@setOnClickListener
                quantity -= 1
                mealQtyButtons.quantityValue.text = quantity.toString()
                // The text is updated before the callback runs, so the row already shows the new
                // quantity when onQuantityChange is called.
                onQuantityChange(meal, quantity)
            }
            // Keeps and shows the quantity plus one unchecked; at Long.MAX_VALUE this wraps around
            // to Long.MIN_VALUE.
            mealQtyButtons.addButton.setOnClickListener {
                // For example, from 2 a tap stores and shows 3, then reports (meal, 3).
                quantity += 1
                mealQtyButtons.quantityValue.text = quantity.toString()
                onQuantityChange(meal, quantity)
            }
        }
    }
}
