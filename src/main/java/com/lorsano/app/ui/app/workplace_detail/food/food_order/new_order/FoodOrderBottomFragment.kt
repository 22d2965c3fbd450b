/*
 * Shows a bottom sheet where the user puts together one food order for the daily menu and meal
 * given in the navigation arguments, and then saves it. When the view model emits OrderInitData,
 * onOrderInitDataLoaded builds a collapsible section for each non-empty group: main meal, its
 * serving options, side dishes, two extra groups and taking options. It also adds a quantity row,
 * and every section is wired to its own callback. Each callback stores its selection on
 * FoodOrderBottomViewModel and then writes to updateEvent, while the itemCounts and priceTotals
 * streams fill the two price labels. The order button calls saveOrder; loadEvent then notifies the
 * activity-scoped shared view model and dismisses the sheet, and messageEvent shows a dialog.
 */
package com.lorsano.app.ui.app.workplace_detail.food.food_order.new_order

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.activity.j_2
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import com.lorsano.app.LorsaNoApplication
import com.lorsano.app.services.food.model.Meal
import com.lorsano.app.services.food.model.MealData
import api.food.OrderInitData
import api.food.SelectedMealData
import com.lorsano.app.standalone.R
import com.lorsano.app.ui.app.AppActivity
import com.lorsano.app.ui.app.workplace_detail.food.food_order.rows.RowsItemsBuilder
import com.lorsano.app.ui.base.BaseDataBottomSheetFragment
import app.common.resource.ThrottledClickListener
import com.lorsano.app.utils.hide
import com.lorsano.app.utils.show
import com.afollestad.materialdialogs.MaterialDialog
import app.factory.food.FoodOrderBottomFragmentArgs
import app.factory.food.FoodOrderBottomViewModel
import app.food2.FoodOrderViews
import databinding.FragmentWorkplaceFoodOrderBottomSheetBinding
import app.ui.binding.ToolbarBinding
import foodshared.FoodSharedViewModel
import money.formatMoney
import java.util.UUID
import javax.inject.Inject
import extensions.observe
import org.joda.money.BigMoney
import app.meal.options.MainMealInfoItem
import app.meal.options.MealQuantityItem
import app.meal.options.MealSummaryItem

/**
 * Bottom sheet for creating a food order from the offered meals and their options.
 */
class FoodOrderBottomFragment : BaseDataBottomSheetFragment() {

    /**
     * Supplies dailyMenuId and mealId, which initViews copies onto the view model.
     */
    private val navArgs by navArgs<FoodOrderBottomFragmentArgs>()

    /**
     * Filled by the appComponent injection in onCreate, so it must not be read before that call.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Non-null only between onCreateView and onDestroyView. Every binding!! in the callbacks below
     * therefore assumes the view still exists when an observer or click fires.
     */
    private var binding: FragmentWorkplaceFoodOrderBottomSheetBinding? = null
    lateinit var viewModel: FoodOrderBottomViewModel

    /**
     * Gets the collapsible container of each section built in onOrderInitDataLoaded, and is
     * emptied in onDestroyView together with the binding.
     */
    val mainMealLayouts = arrayListOf<ViewGroup>()
    /**
     * Gets the main meal preview and every section header, and is cleared alongside
     * mainMealLayouts.
     */
    val optionViews = arrayListOf<View>()

    /**
     * Obtained from the activity rather than the fragment. Its ordersChanged signal therefore
     * reaches any other observer sharing the same activity.
     */
    private lateinit var foodSharedViewModel: FoodSharedViewModel

    /**
     * Makes a clickable header row by passing the title and optional icon into a MealSummaryItem
     * with two empty strings and true, and inflating it into parent. It returns the header so the
     * caller can attach its toggle listener.
     */
    fun createOptionsHeader(title: String, iconRes: Int?, parent: LinearLayout): LinearLayout =
        FoodOrderViews.inflateHeaderRow(this, MealSummaryItem(title, iconRes, "", "", true), parent)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come before the next line, because viewModelFactory is lateinit and
        // reading it earlier would throw.
        LorsaNoApplication.appComponent.inject(this)
        viewModel = ViewModelProvider(this, viewModelFactory).get(FoodOrderBottomViewModel::class.java)

        // Uses the default provider on the activity, so this instance outlives the sheet and is
        // shared with other screens of the activity.
        foodSharedViewModel = ViewModelProvider(requireActivity()).get(FoodSharedViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Created with attachToParent false; the base bottom sheet attaches the returned root.
        val foodOrderBinding = FragmentWorkplaceFoodOrderBottomSheetBinding.inflate(inflater, container, false)
        binding = foodOrderBinding
        return foodOrderBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references so that nothing keeps the destroyed hierarchy alive until the
        // next onCreateView.
        binding = null
        mainMealLayouts.clear()
        optionViews.clear()
    }

    /**
     * Valid only while the view exists, since binding is nulled in onDestroyView.
     */
    override fun getHeaderBinding(): ToolbarBinding = binding!!.headerRootLayout

    override fun initViews() {
        // The ids are put on the view model before any loading starts; loadOrderInitData is only
        // called from initObservers.
        viewModel.dailyMenuId = navArgs.dailyMenuId
        viewModel.mealId = navArgs.mealId
        val viewModel = ViewModelProvider(this, viewModelFactory).get(FoodOrderBottomViewModel::class.java)

        // Each stream is routed to a handler: loading state, the init data that builds the whole
        // form, the per-item price and the overall total.
        observe(viewModel.networkResult, ::onLoadingResultChanged)
        observe(viewModel.orderResultEvent, ::onOrderInitDataLoaded)
        observe(viewModel.itemCounts, ::onMealTotalPriceChanged)
        observe(viewModel.priceTotals, ::onSuperTotalPriceChanged)

        observe(viewModel.loadEvent) {
            j_2.Z0(requireActivity(), R.string.workplace_food_order_successfully_saved)
            // Writing Unit tells observers of the shared activity-scoped model that the order list
            // changed, before the sheet closes.
            foodSharedViewModel.ordersChanged.value = Unit
            dismiss()
        }

        observe(viewModel.messageEvent, ::onCannotCreateOrder)
    }

    override fun initObservers() {
        // Starts the fetch whose result arrives through orderResultEvent and
        // onOrderInitDataLoaded.
        viewModel.loadOrderInitData()
    }

    /**
     * Rebuilds the whole form from orderInitData. If orderInitData is null, the safe calls make
     * every group null, so all option sections are hidden and the title and deadline get null. The
     * quantity row, price label and order button are still shown.
     */
    private fun onOrderInitDataLoaded(orderInitData: OrderInitData?) {
        binding!!.run {
            headerRootLayout.headerTitle.text =
                getString(R.string.workplace_food_order_title, orderInitData?.restaurant)

            // Each section's container is emptied before it is filled, so a second delivery of
            // init data does not duplicate rows.
            mainMealHeaderView.removeAllViewsInLayout()
            // main meal header
            val mainMeal = orderInitData?.mainMeal
            if (mainMeal != null) {
                mainMealHeaderLayout.show()
                // Holds the detailed main meal info row; it starts hidden and the preview toggles
                // it.
                val mainMealLayout = FoodOrderViews.createMealsLayout(this@FoodOrderBottomFragment)
                mainMealLayouts.add(mainMealLayout)
                val mainMealPreview = FoodOrderViews.inflateMainMealHeader(
                    this@FoodOrderBottomFragment,
                    mainMeal,
                    mainMealHeaderView,
                    { FoodOrderViews.onMainMealPhotoClicked(this@FoodOrderBottomFragment, it) }
                )
                optionViews.add(mainMealPreview)

                mainMealLayout.hide()
                RowsItemsBuilder.createRowItem(
                    MainMealInfoItem(UUID.randomUUID().toString(), mainMeal),
                    mainMealLayout,
                    layoutInflater
                )
                // The info container sits inside the header view, directly under the preview.
                mainMealHeaderView.addView(mainMealLayout)

                mainMealPreview.setOnClickListener {
                    if (mainMealLayout.isVisible) mainMealLayout.hide() else mainMealLayout.show()
                }

                // A main meal without serving options has nothing to pick, so its selection is
                // reported at once. For example, a meal priced 5.0 sends SelectedMealData(id, 1L,
                // 5.0, null) and sets viewModel.totalPrice before any user input.
                if (mainMeal.mealData.servingOptions.isNullOrEmpty()) {
                    // without serving options the main meal is selected as it is
                    onMainMealServingOptionsUpdated(SelectedMealData(mainMeal.id, 1L, mainMeal.price, null))
                }
            } else {
                // No main meal hides the whole header block.
                mainMealHeaderLayout.hide()
            }

            // main meal serving options
            mainMealOptionsView.removeAllViewsInLayout()
            // This is the opposite condition to the one above, so each main meal takes exactly one
            // path. It either reports itself directly or waits for a serving option choice through
            // onMainMealServingOptionsUpdated.
            if (mainMeal != null && !mainMeal.mealData.servingOptions.isNullOrEmpty()) {
                val mealsLayout = FoodOrderViews.createMealsLayout(this@FoodOrderBottomFragment)
                mainMealLayouts.add(mealsLayout)
                val mainMealOptionsHeader = createOptionsHeader(
                    getString(R.string.workplace_food_order_main_meal),
                    R.drawable.ic_food_foodplate,
                    mainMealOptionsView
                )
                optionViews.add(mainMealOptionsHeader)

                mainMealOptionsLayout.show()
                // The builder gets a list holding only the main meal, so meals[0] below is that
                // meal, and false as its flag, unlike the true passed for the other groups.
                val rowsItemsBuilder = RowsItemsBuilder(
                    requireContext(),
                    mainMealOptionsView,
                    mealsLayout,
                    mainMealOptionsHeader,
                    layoutInflater,
                    arrayListOf(mainMeal),
                    viewModel.currencyUnit,
                    false,
                    ::onMainMealServingOptionsUpdated
                )
                // The rows container is hidden and registered in the builder's mealLayouts before
                // the serving options are added to it and it is attached to rootContainer.
                val rowsLayout = rowsItemsBuilder.rowsContainer
                rowsLayout.hide()
                rowsItemsBuilder.mealLayouts.add(rowsLayout)
                rowsItemsBuilder.addMealServingOptionsToLayout(rowsItemsBuilder.meals[0], rowsLayout, true)
                rowsItemsBuilder.rootContainer.addView(rowsLayout)
                // The header toggles mealsLayout, the holder handed to the builder, not
                // rowsLayout.
                mainMealOptionsHeader.setOnClickListener {
                    if (mealsLayout.isVisible) mealsLayout.hide() else mealsLayout.show()
                }
            } else {
                mainMealOptionsLayout.hide()
            }

            // side dishes
            sideDishesView.removeAllViewsInLayout()
            // Side dish picks go to onSideDisheUpdated, which stores them as
            // viewModel.secondPrice.
            val sideDishOptions = orderInitData?.sideDishOptions
            if (!sideDishOptions.isNullOrEmpty()) {
                val sideDishOptionsLayoutHolder = FoodOrderViews.createMealsLayout(this@FoodOrderBottomFragment)
                mainMealLayouts.add(sideDishOptionsLayoutHolder)
                val sideDishHeader = createOptionsHeader(
                    getString(R.string.workplace_food_order_side_dish),
                    R.drawable.ic_food_baguette,
                    sideDishesView
                )
                optionViews.add(sideDishHeader)

                sideDishesLayout.show()
                // buildMealRows builds the rows for every offered side dish itself, unlike the
                // main meal path, which adds serving options by hand.
                RowsItemsBuilder(
                    requireContext(),
                    sideDishesView,
                    sideDishOptionsLayoutHolder,
                    sideDishHeader,
                    layoutInflater,
                    sideDishOptions.toMutableList(),
                    viewModel.currencyUnit,
                    true,
                    ::onSideDisheUpdated
                ).buildMealRows()
                sideDishHeader.setOnClickListener {
                    if (sideDishOptionsLayoutHolder.isVisible) {
                        sideDishOptionsLayoutHolder.hide()
                    } else {
                        sideDishOptionsLayoutHolder.show()
                    }
                }
            } else {
                sideDishesLayout.hide()
            }

            // extra options 1
            extraMeal1OptionsView.removeAllViewsInLayout()
            // Picks from this group are stored as viewModel.firstPrice.
            val extraMeal1Options = orderInitData?.extraMeal1Options
            if (!extraMeal1Options.isNullOrEmpty()) {
                val extraMeal1OptionsLayoutHolder = FoodOrderViews.createMealsLayout(this@FoodOrderBottomFragment)
                mainMealLayouts.add(extraMeal1OptionsLayoutHolder)
                val extraMeal1Header = createOptionsHeader(
                    getString(R.string.workplace_food_order_soup),
                    R.drawable.ic_food_soup,
                    extraMeal1OptionsView
                )
                optionViews.add(extraMeal1Header)

                extraMeal1OptionsLayout.show()
                RowsItemsBuilder(
                    requireContext(),
                    extraMeal1OptionsView,
                    extraMeal1OptionsLayoutHolder,
                    extraMeal1Header,
                    layoutInflater,
                    extraMeal1Options.toMutableList(),
                    viewModel.currencyUnit,
                    true,
                    ::onExtraMeal1Updated
                ).buildMealRows()
                extraMeal1Header.setOnClickListener {
                    if (extraMeal1OptionsLayoutHolder.isVisible) {
                        extraMeal1OptionsLayoutHolder.hide()
                    } else {
                        extraMeal1OptionsLayoutHolder.show()
                    }
                }
            } else {
                extraMeal1OptionsLayout.hide()
            }

            // extra options 2
            extraMeal2OptionsView.removeAllViewsInLayout()
            // Picks from this group are stored as viewModel.thirdPrice.
            val extraMeal2Options = orderInitData?.extraMeal2Options
            if (!extraMeal2Options.isNullOrEmpty()) {
                val extraMeal2OptionsLayoutHolder = FoodOrderViews.createMealsLayout(this@FoodOrderBottomFragment)
                mainMealLayouts.add(extraMeal2OptionsLayoutHolder)
                val extraMeal2Header = createOptionsHeader(
                    getString(R.string.workplace_food_order_other),
                    R.drawable.ic_food_salad,
                    extraMeal2OptionsView
                )
                optionViews.add(extraMeal2Header)

                extraMeal2OptionsLayout.show()
                RowsItemsBuilder(
                    requireContext(),
                    extraMeal2OptionsView,
                    extraMeal2OptionsLayoutHolder,
                    extraMeal2Header,
                    layoutInflater,
                    extraMeal2Options.toMutableList(),
                    viewModel.currencyUnit,
                    true,
                    ::onExtraMeal2Updated
                ).buildMealRows()
                extraMeal2Header.setOnClickListener {
                    if (extraMeal2OptionsLayoutHolder.isVisible) {
                        extraMeal2OptionsLayoutHolder.hide()
                    } else {
                        extraMeal2OptionsLayoutHolder.show()
                    }
                }
            } else {
                extraMeal2OptionsLayout.hide()
            }

            // taking options
            takingOptionsView.removeAllViewsInLayout()
            val typeTakingOptions = orderInitData?.typeTakingOptions
            // The header is created with a null icon.
            if (!typeTakingOptions.isNullOrEmpty()) {
                val takingOptionsLayoutHolder = FoodOrderViews.createMealsLayout(this@FoodOrderBottomFragment)
                mainMealLayouts.add(takingOptionsLayoutHolder)
                val mealTakingOption = createOptionsHeader(
                    getString(R.string.workplace_food_order_taking_option_type),
                    null,
                    takingOptionsView
                )
                optionViews.add(mealTakingOption)

                takingOptionsLayout.show()
                // Built with an empty meal list and a no-op meal callback; the choices come from
                // buildTakingOptionRows, which reports through onTakingOptionUpdated instead.
                RowsItemsBuilder(
                    requireContext(),
                    takingOptionsView,
                    takingOptionsLayoutHolder,
                    mealTakingOption,
                    layoutInflater,
                    ArrayList<Meal>(),
                    viewModel.currencyUnit,
                    true
                ) {}.buildTakingOptionRows(typeTakingOptions, ::onTakingOptionUpdated)

                mealTakingOption.setOnClickListener {
                    if (takingOptionsLayoutHolder.isVisible) {
                        takingOptionsLayoutHolder.hide()
                    } else {
                        takingOptionsLayoutHolder.show()
                    }
                }
            } else {
                takingOptionsLayout.hide()
            }

            // quantity
            val context = requireContext()
            // A fresh random id is used for each build of the quantity row.
            val itemId = UUID.randomUUID().toString()
            // Placeholder meal for the quantity row, using the literal id NOTHING_SELECTED_ID, the
            // nothing-selected label, -1.0 and the view model's currency, passed as they stand.
            val nothingSelectedMeal = Meal(
                "NOTHING_SELECTED_ID",
                MealData(
                    "NOTHING_SELECTED_ID",
                    context.getString(R.string.workplace_food_order_nothing_selected),
                    "",
                    emptyList(),
                    false,
                    "",
                    "",
                    ""
                ),
                -1.0,
                viewModel.currencyUnit,
                0
            )
            // The row starts at quantity 1L; each change calls onQuantityUpdated with the
            // placeholder meal and the new count.
            RowsItemsBuilder.createRowItem(
                MealQuantityItem(itemId, nothingSelectedMeal, 1L, true, ::onQuantityUpdated),
                quantityOptionsView,
                layoutInflater
            )

            mealPriceLayout.mealPriceLayout.show()
            orderButtonView.orderButtonView.show()
            val orderButton: View = orderButtonView.orderButton
            // Saving goes through ThrottledClickListener, set up with 3000L and the button itself,
            // rather than a plain click listener.
            orderButton.setOnClickListener(
                ThrottledClickListener(3000L, orderButton) {
                    viewModel.saveOrder()
                }
            )

            orderNoteLayout.show()
            // The note text is the resource string formatted with the order deadline from the init
            // data.
            orderNoteText.text =
                getString(R.string.workplace_food_order_order_note_text, orderInitData?.deadline)
        }
    }

    /**
     * Stores the main meal selection, from either the serving option rows or the direct report for
     * a meal without options. Each updater then writes null to updateEvent, where only the write
     * itself matters.
     */
    private fun onMainMealServingOptionsUpdated(selectedMealData: SelectedMealData) {
        viewModel.totalPrice = selectedMealData
        viewModel.updateEvent.value = null
    }

    /**
     * Side dish selections land in secondPrice.
     */
    private fun onSideDisheUpdated(selectedMealData: SelectedMealData) {
        viewModel.secondPrice = selectedMealData
        viewModel.updateEvent.value = null
    }

    /**
     * Extra group 1 selections land in firstPrice.
     */
    private fun onExtraMeal1Updated(selectedMealData: SelectedMealData) {
        viewModel.firstPrice = selectedMealData
        viewModel.updateEvent.value = null
    }

    /**
     * Extra group 2 selections land in thirdPrice.
     */
    private fun onExtraMeal2Updated(selectedMealData: SelectedMealData) {
        viewModel.thirdPrice = selectedMealData
        viewModel.updateEvent.value = null
    }

    private fun onTakingOptionUpdated(option: OrderInitData.TypeTakingOption) {
        // The coefficient is set before the update write, so anything reacting to it sees the new
        // scale. selectedOption is only assigned after the write.
        viewModel.scale = option.countedPriceCoefficient
        viewModel.updateEvent.value = null
        viewModel.selectedOption = option
    }

    /**
     * The meal argument is not used; only the count is kept, as viewModel.revision.
     */
    private fun onQuantityUpdated(meal: Meal, quantity: Long) {
        viewModel.revision = quantity
        viewModel.updateEvent.value = null
        // The overall total row shows only for more than one item: quantity 1 hides it, and
        // quantity 2 shows it.
        if (quantity > 1L) {
            binding!!.superTotalPrice.superTotalPriceMainLayout.show()
        } else {
            binding!!.superTotalPrice.superTotalPriceMainLayout.hide()
        }
    }

    /**
     * A null price leaves the previous label text unchanged.
     */
    private fun onMealTotalPriceChanged(price: BigMoney?) {
        if (price != null) {
            val formattedPrice = price.formatMoney()
            binding!!.mealPriceLayout.mealPriceText.text = formattedPrice
        }
    }

    /**
     * As with the item price, null leaves the overall total label as it was.
     */
    private fun onSuperTotalPriceChanged(price: BigMoney?) {
        if (price != null) {
            val formattedPrice = price.formatMoney()
            binding!!.superTotalPrice.superTotalPriceText.text = formattedPrice
        }
        requireActivity() as AppActivity
    }

    /**
     * hideLoading runs for every message event, even a null one, but the dialog appears only when
     * there is text to show.
     */
    private fun onCannotCreateOrder(message: String?) {
        hideLoading()
        if (message != null) {
            val context = requireActivity()
            // Built on the activity so the dialog is not tied to the sheet's own view.
            val dialog = MaterialDialog(context)
            dialog.title(text = context.getString(R.string.dialog_info_title))
            dialog.cornerRadius(res = R.dimen.dialog_corner_radius)
            dialog.message(text = message)
            dialog.positiveButton(text = context.getString(R.string.dialog_ok))
            dialog.show()
        }
    }
}
