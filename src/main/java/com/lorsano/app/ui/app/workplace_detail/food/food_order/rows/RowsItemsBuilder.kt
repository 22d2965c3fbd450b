/*
 * Builds the selectable rows of a food order screen: a row per meal, led by a "nothing selected"
 * placeholder, each meal's serving-option or quantity rows, taking-option rows, and summary rows
 * for a main meal or a QR code. A row click first goes to markSelected, which swaps check icons by
 * matching each row's idValue text. It then goes to selectMeal or selectTakingOption, which
 * rewrite the name and price labels in headerView and pass the choice out through the callbacks.
 * The view lists and mealLayouts are filled during building and read on every later click, so
 * buildMealRows or buildTakingOptionRows must run before any row is clicked. createRowItem
 * inflates and attaches every row.
 */
package com.lorsano.app.ui.app.workplace_detail.food.food_order.rows

import api.food.OrderInitData
import api.food.SelectedMealData
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.c_2
import logging.ErrorLog
import com.lorsano.app.services.food.model.Meal
import com.lorsano.app.services.food.model.MealData
import com.lorsano.app.standalone.R
import com.lorsano.app.utils.hide
import com.lorsano.app.utils.setMarginsDefault
import com.lorsano.app.utils.setSelectedState
import com.lorsano.app.utils.setTint
import com.lorsano.app.utils.show
import androidx.core.content.ContextCompat
import org.joda.money.BigMoney
import org.joda.money.CurrencyUnit
import money.formatMoney as formatPrice
import app.meal.options.MainMealInfoItem
import app.meal.options.MealItem
import app.meal.options.MealQuantityItem
import app.meal.options.MealServingOptionItem
import app.meal.options.MealTakingOptionItem
import app.meal.options.QrCodeItem
import com.lorsano.app.services.food.model.DailyMenuOrder
import java.util.UUID

/**
 * buildMealRows changes meals by inserting the placeholder at index 0, so afterwards meals holds
 * one more entry than was passed in. wrapLabels decides whether a serving option's label is
 * appended to the meal name in parentheses or replaces it.
 */
class RowsItemsBuilder(
    private val context: Context,
    val rootContainer: LinearLayout,
    val rowsContainer: LinearLayout,
    private val headerView: LinearLayout,
    private val layoutInflater: LayoutInflater,
    val meals: MutableList<Meal>,
    private val currencyUnit: CurrencyUnit,
    private val wrapLabels: Boolean,
    private val onSelectedMealDataUpdated: (SelectedMealData) -> Unit
) {

    /** For an order's summary rows, which select nothing. */
    constructor(
        context: Context,
        rootContainer: LinearLayout,
        layoutInflater: LayoutInflater,
        currencyUnit: CurrencyUnit,
        onSelectedMealDataUpdated: (SelectedMealData) -> Unit
    ) : this(context, rootContainer, rootContainer, rootContainer, layoutInflater, arrayListOf(), currencyUnit, false, onSelectedMealDataUpdated)

    /**
     * Passed as the scale argument when the placeholder Meal and the synthetic ServingOption
     * values are built.
     */
    private val scale = 0

    /**
     * Id of the placeholder meal: selectMeal reports it as a null id, and updateHeaderIcon tints
     * the header icon gray for it.
     */
    private val nothingSelectedId = "NOTHING_SELECTED_ID"
    private val mealViews: MutableList<View> = mutableListOf()
    /**
     * One list serves the serving-option and quantity rows of every meal, so choosing an option
     * under one meal also clears the checks on the options of all other meals.
     */
    private val servingOptionViews: MutableList<View> = mutableListOf()
    private val takingOptionViews: MutableList<View> = mutableListOf()
    /**
     * Holds one vertical layout per entry in meals, in the same order. A meal click leaves only
     * its own layout visible.
     */
    val mealLayouts: MutableList<ViewGroup> = mutableListOf()

    private val allServingOptions: MutableList<MealData.ServingOption> = mutableListOf()

    /**
     * Starting quantity for count-based meals, used both for the initial selection and when a meal
     * row is clicked again.
     */
    private val defaultCount = 1L


    fun buildMealRows() {
        meals.forEach { allServingOptions.addAll(it.mealData.servingOptions) }

        // The container is filled while hidden and attached to rootContainer only at the end.
        // Nothing here shows it again.
        rowsContainer.hide()

        //nothing selected meal:
        meals.add(0, createNothingSelectedMeal())

        meals.forEachIndexed { index, meal ->
            val isSelected = index == 1
            var readyTaking = false
            // readyTaking marks meals that need no further choice, having neither serving options
            // nor a quantity. Clicking one selects it outright.
            if (meal.mealData.servingOptions.isEmpty() && !meal.mealData.servingOptionsAsCount) {
                readyTaking = true
            }
            val mealLayout = LinearLayout(context)
            mealLayout.layoutParams =
                LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
            mealLayout.weightSum = 1f
            mealLayout.setMarginsDefault(left = 0, right = 0)
            mealLayout.orientation = LinearLayout.VERTICAL
            mealLayout.setSelectedState(isSelected)
            mealLayouts.add(mealLayout)

            val mealView =
                createRowItem(
                    MealItem(
                        UUID.randomUUID().toString(),
                        meal,
                        isSelected,
                        {
                            // A meal click checks the meal's row, hides every other meal's options
                            // layout and shows its own, tints the header, and then picks a default
                            // selection for the meal.
                            markSelected(id = it.id, views = mealViews)

                            //set layout visibilities:
                            mealLayouts.forEach { layout ->
                                if (layout != mealLayout) {
                                    layout.hide()
                                } else {
                                    layout.show()
                                }
                            }
                            updateHeaderIcon(meal = it)
                            if (readyTaking) {
                                selectMeal(meal = it)
                            } else {
                                // On click the first serving option in the list is chosen, whereas
                                // the initial build picks the first option flagged checked.
                                if (it.mealData.servingOptions.isNotEmpty()) {
                                    val servingOption =
                                        it.mealData.servingOptions[0]
                                    markSelected(id = servingOption.id, views = servingOptionViews)
                                    selectMeal(meal = it, servingOption = servingOption)
                                } else {
                                    // Only count-based meals reach this branch. Quantity rows
                                    // whose idValue text equals the meal id are reset to
                                    // defaultCount before the meal is selected.
                                    val selectedMealId = it.id
                                    servingOptionViews.forEach { view ->
                                        if (view.findViewById<TextView>(R.id.idValue).text.toString() == selectedMealId) {
                                            view.findViewById<TextView>(R.id.quantityValue).setText(
                                                defaultCount.toString()
                                            )
                                        }
                                    }
                                    selectMeal(meal = it, count = defaultCount)
                                }
                            }
                        })
                    , rowsContainer,
                    layoutInflater
                )
            mealViews.add(mealView)

            // Option rows go into mealLayout, which is added to rowsContainer right after the meal
            // row, so each meal row is followed by its own options.
            addMealServingOptionsToLayout(
                meal = meal,
                mealLayout = mealLayout,
                isSelected = isSelected
            )
            if (readyTaking) {
                if (isSelected) {
                    selectMeal(meal)
                }
            }

            // Runs for every meal, not only the selected one, so after the loop the header tint
            // matches the last meal in the list.
            updateHeaderIcon(meal = meal)

            rowsContainer.addView(mealLayout)
        }

        rootContainer.addView(rowsContainer)
    }

    fun buildTakingOptionRows(
        takingOptions: List<OrderInitData.TypeTakingOption>,
        onTakingOptionClicked: (OrderInitData.TypeTakingOption) -> Unit
    ) {
        rowsContainer.hide()

        takingOptions.forEach {
            // create taking option row:
            val takingView = createRowItem(
                MealTakingOptionItem(UUID.randomUUID().toString(), it, {
                    markSelected(id = it.id, views = takingOptionViews)
                    selectTakingOption(typeTakingOption = it, onTakingOptionClicked = onTakingOptionClicked)
                }), rowsContainer, layoutInflater
            )

            // Each checked option is selected while building, so onTakingOptionClicked fires
            // before any user click, once per checked option in list order. The header keeps the
            // last one.
            if (it.checked) {
                selectTakingOption(
                    typeTakingOption = it,
                    onTakingOptionClicked = onTakingOptionClicked
                )
            }

            takingOptionViews.add(takingView)
        }
        rootContainer.addView(rowsContainer)
    }

    /** The main meal's description and allergens, into [mealsLayout]. */
    fun addMainMealRows(mealsLayout: ViewGroup, mainMeal: Meal) {
        createRowItem(MainMealInfoItem(UUID.randomUUID().toString(), mainMeal), mealsLayout, layoutInflater)
    }

    /** The order's QR code, into [qrCodeLayout]. */
    fun addQrCodeRows(qrCodeLayout: ViewGroup, order: DailyMenuOrder) {
        createRowItem(QrCodeItem(UUID.randomUUID().toString(), order), qrCodeLayout, layoutInflater)
    }

    /**
     * Adds one row per serving option, then a quantity row when servingOptionsAsCount is set. Both
     * kinds go into servingOptionViews, so markSelected treats them as one group.
     */
    fun addMealServingOptionsToLayout(meal: Meal, mealLayout: ViewGroup, isSelected: Boolean) {
        if (meal.mealData.servingOptions.isNotEmpty()) {
            meal.mealData.servingOptions.forEach { servingOption ->
                // create serving option row:
                val view = createRowItem(
                    MealServingOptionItem(
                        UUID.randomUUID().toString(),
                        meal = meal,
                        option = servingOption,
                        onSelected = { mealVal, servingOptionVal ->
                            markSelected(
                                id = servingOptionVal.id,
                                views = servingOptionViews
                            )
                            selectMeal(mealVal, servingOptionVal)
                        }
                    ), mealLayout, layoutInflater
                )
                servingOptionViews.add(view)
            }
            if (isSelected) {
                // Precondition: a selected meal with serving options needs at least one option
                // flagged checked, otherwise first throws NoSuchElementException.
                meal.mealData.servingOptions.first { it.checked }
                    .let { selectMeal(meal = meal, servingOption = it) }
            }
        }

        if (meal.mealData.servingOptionsAsCount) {
            // Each quantity change passes selectMeal a synthetic serving option built from the
            // count and the unit price, together with the count, so both the serving-option step
            // and the count step of selectMeal run.
            val quantityView = createRowItem(
                MealQuantityItem(UUID.randomUUID().toString(), meal, defaultCount, false, { mealVal, count ->
                    selectMeal(
                        mealVal, MealData.ServingOption("", count.toString(), count.toString(), mealVal.price.amount.toDouble(), "", mealVal.currency, scale, true), count = count
                    )
                }), mealLayout, layoutInflater
            )
            servingOptionViews.add(quantityView)

            if (isSelected) {
                // A selected quantity meal starts at defaultCount. For example, a unit price of
                // 2.50 gives a header price of 2.50 and the name gets (1) appended.
                selectMeal(meal = meal, count = defaultCount)
            }
        }
    }

    private fun createNothingSelectedMeal() : Meal {
        val mealData = MealData(
            id = nothingSelectedId,
            name = context.getString(R.string.workplace_food_order_nothing_selected),
            description = "",
            servingOptions = listOf(),
            servingOptionsAsCount = false,
            photo = null,
            fullPhoto = null,
            allergensLabels = ""
        )
        // The negative price makes isPositive false, so selecting the placeholder hides the price
        // label and reports a zero price in currencyUnit.
        return Meal(nothingSelectedId, mealData, -1.0, currencyUnit, scale)
    }

    private fun updateHeaderIcon(meal: Meal) {
        val color =
            if (meal.id == nothingSelectedId) R.color.text_gray else R.color.green_icon
        headerView.findViewById<ImageView>(R.id.iconImage)
            .setTint(ContextCompat.getColor(context, color))
    }

    /**
     * Rewrites the header from the meal and reports the choice through onSelectedMealDataUpdated
     * in up to three steps: base price, then serving-option price, then count times unit price.
     * Each later step overwrites the labels of the earlier ones. With both a serving option and a
     * count, the callback fires three times in one call.
     */
    private fun selectMeal(
        meal: Meal,
        servingOption: MealData.ServingOption? = null,
        count: Long? = null
    ) {
        val nameLabel = headerView.findViewById<TextView>(R.id.name)
        val priceLabel = headerView.findViewById<TextView>(R.id.price)

        nameLabel?.text = meal.mealData.name
        // A non-positive price shows no price label and is reported as a zero amount rather than
        // the meal's own price.
        if (meal.price.isPositive) {
            priceLabel?.show()
            priceLabel?.text = meal.price.formatPrice()
            onSelectedMealDataUpdated(
                SelectedMealData(
                    id = if (meal.id == nothingSelectedId) null else meal.id,
                    count = 1,
                    price = meal.price,
                    servingOption = servingOption
                )
            )
        } else {
            priceLabel?.hide()
            onSelectedMealDataUpdated(
                SelectedMealData(
                    id = if (meal.id == nothingSelectedId) null else meal.id,
                    count = 1,
                    price = BigMoney.zero(currencyUnit),
                    servingOption = servingOption
                )
            )
        }

        if (servingOption != null) {
            priceLabel?.show()
            priceLabel?.text = servingOption.toBigMoney().formatPrice()
            // With wrapLabels the option label is appended in parentheses, so Soup becomes
            // Soup(0.5 l). Without it the label replaces the name entirely.
            nameLabel?.text = StringBuilder(if (wrapLabels) "${nameLabel?.text}" else "").append("""${if (wrapLabels) "(" else ""}${servingOption.label}${if (wrapLabels) ")" else ""}""").toString()
            onSelectedMealDataUpdated(
                SelectedMealData(
                    id = if (meal.id == nothingSelectedId) null else meal.id,
                    count = 1,
                    price = servingOption.toBigMoney(),
                    servingOption = servingOption
                )
            )
        }

        if (count != null) {
            priceLabel?.show()
            // For example, a unit price of 2.50 and a count of 3 give 7.50, and (3) is appended to
            // whatever name the earlier steps wrote.
            val itemPrice = meal.price.multipliedBy(count)
            priceLabel?.text = itemPrice.formatPrice()
            nameLabel?.text = StringBuilder("${nameLabel?.text}").append("""(${count})""").toString()
            onSelectedMealDataUpdated(
                SelectedMealData(
                    id = if (meal.id == nothingSelectedId) null else meal.id,
                    count = count,
                    price = itemPrice,
                    servingOption = MealData.ServingOption("", count.toString(), count.toString(), meal.price.amount.toDouble(), "", currencyUnit, scale, true)
                )
            )
        }

    }

    private fun selectTakingOption(typeTakingOption: OrderInitData.TypeTakingOption, onTakingOptionClicked: (OrderInitData.TypeTakingOption) -> Unit) {
        val nameLabel = headerView.findViewById<TextView>(R.id.name)
        val priceLabel = headerView.findViewById<TextView>(R.id.price)

        nameLabel?.text = typeTakingOption.name
        // Only coefficients strictly above 100.0 show the price label: 110.0 shows
        // prettyPriceCoefficient, while 100.0 hides it.
        if (typeTakingOption.priceCoefficient > 100.0) {
            priceLabel?.show()
            priceLabel?.text = typeTakingOption.prettyPriceCoefficient
        } else {
            priceLabel?.hide()
        }

        onTakingOptionClicked(typeTakingOption)
    }

    companion object {
        private fun markSelected(
            id: String?,
            views: List<View>
        ) {
            // Matches each view by the text of its idValue TextView. The matching view gets the
            // check drawable and every other view the gray outline. An exception on one view is
            // logged and the loop moves on to the next.
            for (view in views) {
                try {
                    if (view.findViewById<TextView>(R.id.idValue).text.toString() != id) {
                        view.findViewById<ImageView>(R.id.checkImage)?.setImageDrawable(
                            ContextCompat.getDrawable(
                                view.context,
                                R.drawable.ic_circle_gray_outline_thin
                            )
                        )
                    } else {
                        view.findViewById<ImageView>(R.id.checkImage)?.setImageDrawable(
                            ContextCompat.getDrawable(
                                view.context,
                                R.drawable.ic_check_selected
                            )
                        )
                    }
                } catch (e : Exception) {
                    ErrorLog.log(e)
                }
            }
        }

        /**
         * Returns the binding root even when a later step throws. The exception is only logged,
         * and in that case the root may not have been added to container.
         */
        fun createRowItem(viewItem: c_2, container: ViewGroup, layoutInflater: LayoutInflater): View {
            val binding = viewItem.b(layoutInflater, container)
            try {
                viewItem.c(binding)
                container.addView(binding.root)
            } catch (e: Exception) {
                ErrorLog.log(e)
            }
            return binding.root
        }
    }
}
