/*
 * Shows one food order in a bottom sheet and lets the user cancel it when the order allows.
 * onCreate injects a factory and gets a fragment-scoped cancel view model and an activity-scoped
 * shared view model. initViews copies the order from the navigation arguments into the cancel view
 * model and observes its result, navigation and message streams. initObservers then reads that
 * order back and rebuilds every section of the sheet. A confirmed cancel calls cancelOrder, and
 * success comes back through the navigation stream, which notifies the shared view model and
 * dismisses the sheet.
 */
package com.lorsano.app.ui.app.workplace_detail.food.food_order.cancel_order

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.activity.j_2
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.core.widget.ImageViewCompat
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import app.food.CancelOrderBottomFragmentArgs
import app.food.CancelOrderViewModel
import com.lorsano.app.LorsaNoApplication
import com.lorsano.app.standalone.R
import com.lorsano.app.ui.app.workplace_detail.food.food_order.rows.RowsItemsBuilder
import com.lorsano.app.ui.base.BaseDataBottomSheetFragment
import com.lorsano.app.utils.getRequiredActivity
import com.lorsano.app.utils.hide
import com.lorsano.app.utils.show
import com.lorsano.app.utils.showMaterialDialogWithDefaults
import app.common.resource.ThrottledClickListener
import databinding.FragmentWorkplaceFoodOrderBottomSheetBinding
import app.ui.binding.ToolbarBinding
import app.food2.FoodOrderViews
import foodshared.FoodSharedViewModel
import javax.inject.Inject
import extensions.observe
import app.meal.options.MealSummaryItem
import money.formatMoney

class CancelOrderBottomFragment : BaseDataBottomSheetFragment() {

    /**
     * Filled by LorsaNoApplication.graph.inject in onCreate, which has to run before either
     * ViewModelProvider call that uses this factory.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Its currentOrder is written in initViews and read with a non-null assertion in
     * initObservers, so initObservers needs initViews to have run first.
     */
    lateinit var viewModel: CancelOrderViewModel

    private var _binding: FragmentWorkplaceFoodOrderBottomSheetBinding? = null

    /**
     * Valid only between onCreateView and onDestroyView; outside that window the non-null
     * assertion throws.
     */
    private val binding get() = _binding!!

    private val navArgs by navArgs<CancelOrderBottomFragmentArgs>()

    /**
     * Scoped to the activity, so a value posted to ordersChanged here reaches any other fragment
     * of the same activity that observes it.
     */
    private lateinit var foodSharedViewModel: FoodSharedViewModel

    /**
     * Collects the collapsible meal and QR containers built in initObservers; both lists are
     * emptied in onDestroyView so they hold no views of a destroyed layout.
     */
    private val mainMealRows: MutableList<ViewGroup> = mutableListOf()

    private val rowViews: MutableList<View> = mutableListOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LorsaNoApplication.graph.inject(this)
        // Keyed to this fragment, so the same instance survives configuration changes while the
        // sheet exists.
        viewModel = ViewModelProvider(this, viewModelFactory)
            .get(CancelOrderViewModel::class.java)

        foodSharedViewModel = ViewModelProvider(requireActivity()).get(
            FoodSharedViewModel::class.java
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentWorkplaceFoodOrderBottomSheetBinding.inflate(inflater, container)
        return binding.root
    }

    override fun onDestroyView() {
        mainMealRows.clear()
        rowViews.clear()
        // Dropping the binding after clearing the lists means nothing here keeps references to the
        // destroyed view tree.
        _binding = null
        super.onDestroyView()
    }

    override fun getHeaderBinding(): ToolbarBinding {
        return binding.headerRootLayout
    }

    override fun initViews() {
        // The order has to be in the view model before initObservers reads it; the view model's
        // copy is what later cancelOrder calls work on.
        viewModel.currentOrder = navArgs.order
        // Same owner and factory, so ViewModelProvider returns the instance already stored in
        // onCreate and these observers attach to viewModel itself.
        ViewModelProvider(this, viewModelFactory).get(
            CancelOrderViewModel::class.java
        ).apply {
            observe(cancelOrderResult) { response ->
                onLoadingResultChanged(response)
            }
            // Success path: show the confirmation message, tell the shared view model the order
            // list changed, then close the sheet.
            observe(navigationEvents) {
                j_2.Z0(requireActivity(), R.string.workplace_food_order_successfully_cancelled)
                foodSharedViewModel.ordersChanged.postValue(Unit)
                dismiss()
            }
            // Shown when the view model reports that this order cannot be cancelled; the sheet
            // stays open.
            observe(messageEvents) {
                j_2.S0(requireActivity(), getString(R.string.workplace_food_order_cannot_cancel))
            }
        }
    }

    override fun initObservers() {
        // Throws if initViews has not stored an order yet.
        val order = viewModel.currentOrder!!

        binding.headerRootLayout.headerTitle.text = getString(
            R.string.workplace_food_order_title,
            order.restaurant
        )

        // Each section clears its container before adding rows, so a repeated call rebuilds the
        // sheet instead of stacking duplicate rows.
        binding.mainMealHeaderView.removeAllViewsInLayout()

        val mainMeal = order.mainMeal

        // With no main meal the whole section is hidden and none of its rows are built.
        if (mainMeal != null) {
            binding.mainMealHeaderLayout.show()

            val mealsLayout = FoodOrderViews.createMealsLayout(this)
            mainMealRows.add(mealsLayout)

            // Header row for the main meal; tapping its photo opens the image through
            // FoodOrderViews.
            val mainMealPictureHeaderRow = FoodOrderViews.inflateMainMealHeader(
                this,
                order.mainMeal,
                binding.mainMealHeaderView
            ) { imageUrl ->
                FoodOrderViews.onMainMealPhotoClicked(this, imageUrl)
            }
            rowViews.add(mainMealPictureHeaderRow)
            // Builds the meal detail rows into mealsLayout. The empty callback means any selection
            // update the builder reports has no effect on this sheet.
            RowsItemsBuilder(
                requireContext(),
                binding.mainMealHeaderView,
                layoutInflater,
                currencyUnit = viewModel.currency,
                onSelectedMealDataUpdated = {}
            ).addMainMealRows(mealsLayout, order.mainMeal!!)
            // Tapping the header toggles the detail rows, so the section works as a collapsible
            // list.
            mainMealPictureHeaderRow.setOnClickListener {
                mealsLayout.isVisible = !mealsLayout.isVisible
            }
        } else {
            binding.mainMealHeaderLayout.hide()
        }

        // QR Code
        run {
            // Unlike the other sections, the QR section is always built and shown, whatever the
            // order holds.
            binding.qrCodeView.removeAllViewsInLayout()
            val qrCodeRows = FoodOrderViews.createMealsLayout(this)
            mainMealRows.add(qrCodeRows)

            // A header row with empty title and price, so only the label and QR icon carry
            // information.
            val qrRowView = createOptionRow(
                label = getString(R.string.workplace_food_order_qr_code),
                icon = R.drawable.ic_qr_code,
                title = "",
                priceLabel = "",
                isHeader = true,
                parent = binding.qrCodeView
            )
            rowViews.add(qrRowView)
            mainMealRows.add(qrCodeRows)
            val context = requireContext()
            RowsItemsBuilder(
                context,
                binding.qrCodeView,
                layoutInflater,
                currencyUnit = viewModel.currency,
                onSelectedMealDataUpdated = {}
            ).addQrCodeRows(qrCodeRows, order)

            // The header icon is tinted gray after inflation, overriding whatever tint the
            // inflated layout set.
            val headerIcon = qrRowView.findViewById<ImageView>(R.id.iconImage)
            ImageViewCompat.setImageTintList(
                headerIcon,
                ColorStateList.valueOf(ContextCompat.getColor(context, R.color.text_gray))
            )

            qrRowView.setOnClickListener {
                qrCodeRows.isVisible = !qrCodeRows.isVisible
            }
            binding.qrCodeLayout.show()
        }

        binding.mainMealOptionsView.removeAllViewsInLayout()

        // Without a main meal serving the section is hidden; otherwise its label and formatted
        // price form one row.
        order.mainMealServing?.let { meal ->
            val label = meal.label
            val price = order.mainMealServing!!.toBigMoney().formatMoney()

            val row = createOptionRow(
                label = getString(R.string.workplace_food_order_main_meal),
                icon = R.drawable.ic_food_foodplate,
                title = label,
                priceLabel = price,
                isHeader = false,
                parent = binding.mainMealOptionsView
            )
            rowViews.add(row)

            binding.mainMealOptionsLayout.show()
        } ?: run {
            binding.mainMealOptionsLayout.hide()
        }

        binding.sideDishesView.removeAllViewsInLayout()

        // Blank labels count as missing here. A label of only spaces hides the side dish, while
        // the two extra-meal sections below only check isNotEmpty, so a spaces-only label still
        // shows a row there.
        order.sideDishFullLabel?.takeIf { it.isNotBlank() }?.let { _ ->
            val label = getString(R.string.workplace_food_order_side_dish)
            val icon = R.drawable.ic_food_baguette
            val option = order.sideDishFullLabel ?: ""
            // A missing price becomes an empty price label rather than hiding the row.
            val price = order.sideDishPrice?.formatMoney() ?: ""

            val row = createOptionRow(
                label = label,
                icon = icon,
                title = option,
                priceLabel = price,
                isHeader = false,
                parent = binding.sideDishesView
            )
            rowViews.add(row)
            binding.sideDishesLayout.show()
        } ?: run {
            binding.sideDishesLayout.hide()
        }

        binding.extraMeal1OptionsView.removeAllViewsInLayout()

        order.extraMeal1FullLabel?.takeIf { it.isNotEmpty() }?.let {
            val label = getString(R.string.workplace_food_order_soup)
            val icon = R.drawable.ic_food_soup
            val option = order.extraMeal1FullLabel ?: ""
            val price = order.extraMeal1Price?.formatMoney() ?: ""

            val row = createOptionRow(
                label = label,
                icon = icon,
                title = option,
                priceLabel = price,
                isHeader = false,
                parent = binding.extraMeal1OptionsView
            )
            rowViews.add(row)
            binding.extraMeal1OptionsLayout.show()
        } ?: run {
            binding.extraMeal1OptionsLayout.hide()
        }

        binding.extraMeal2OptionsView.removeAllViewsInLayout()

        order.extraMeal2FullLabel?.takeIf { it.isNotEmpty() }?.let {
            val label = getString(R.string.workplace_food_order_other)
            val icon = R.drawable.ic_food_salad
            val option = order.extraMeal2FullLabel ?: ""
            val price = order.extraMeal2Price?.formatMoney() ?: ""

            val row = createOptionRow(
                label = label,
                icon = icon,
                title = option,
                priceLabel = price,
                isHeader = false,
                parent = binding.extraMeal2OptionsView
            )
            rowViews.add(row)
            binding.extraMeal2OptionsLayout.show()
        } ?: run {
            binding.extraMeal2OptionsLayout.hide()
        }

        binding.takingOptionsView.removeAllViewsInLayout()

        if (!order.takingOption.isNullOrBlank()) {
            // The coefficient is shown only above 100.0. For example, 100.0 leaves the price label
            // empty and 120.0 shows takingOptionPriceCoefficientPretty.
            val priceCoeff = if (order.takingOptionPriceCoefficient > 100.0)
                order.takingOptionPriceCoefficientPretty
            else
                ""

            val label = getString(R.string.workplace_food_order_taking_option_type)
            val option = order.takingOption!!
            val price = priceCoeff

            val row = createOptionRow(
                label = label,
                icon = null,
                title = option,
                priceLabel = price,
                isHeader = false,
                parent = binding.takingOptionsView
            )
            rowViews.add(row)

            binding.takingOptionsLayout.show()
        } else {
            binding.takingOptionsLayout.hide()
        }

        // The total price is always shown, whichever sections above were hidden.
        binding.mealPriceLayout.mealPriceLayout.show()
        binding.mealPriceLayout.totalPriceView.text =
            order.totalPrice.formatMoney()

        // Without canDelete the whole button area is hidden, so the user has no way to start a
        // cancel.
        if (order.canDelete) {
            binding.orderButtonView.orderButtonView.show()

            (binding.orderButtonView.orderButton as Button).background =
                ContextCompat.getDrawable(requireContext(), R.drawable.background_round_red)

            (binding.orderButtonView.orderButton as Button).text =
                getString(R.string.workplace_food_order_cancel_order_button_text)

            val orderButton = binding.orderButtonView.orderButton
            // The click goes through ThrottledClickListener with 3000 ms and this button.
            // cancelOrder runs only from the dialog's positive action, and its outcome arrives
            // through the observers set up in initViews.
            orderButton.setOnClickListener(
                ThrottledClickListener(3000L, orderButton) {
                    getRequiredActivity().showMaterialDialogWithDefaults(
                        title = getString(R.string.workplace_food_order_really_cancel_alert_title),
                        message = getString(R.string.workplace_food_order_really_cancel_alert_text),
                        positiveText = getString(R.string.dialog_yes),
                        negativeText = getString(R.string.dialog_no),
                        positiveAction = {
                            viewModel.cancelOrder()
                        }
                    )
                }
            )
        } else {
            binding.orderButtonView.orderButtonView.hide()
        }

        // Always shown; the text is filled with the order's formatted deadline.
        binding.orderNoteLayout.show()
        binding.orderNoteText.text = getString(
            R.string.workplace_food_order_cancel_order_note_text,
            order.deadlinePretty
        )
    }

    /**
     * Wraps the values in a MealSummaryItem and lets FoodOrderViews inflate the row into parent.
     * The caller adds the returned row to rowViews; an empty title or price gives an empty field
     * in the row.
     */
    fun createOptionRow(
        label: String,
        @DrawableRes icon: Int?,
        title: String,
        priceLabel: String,
        isHeader: Boolean,
        parent: LinearLayout
    ): LinearLayout {
        val rowItem = MealSummaryItem(
            label,
            icon,
            title,
            priceLabel,
            isHeader
        )
        return FoodOrderViews.inflateHeaderRow(
            this,
            rowItem,
            parent
        )
    }
}
