/*
 * Inflates the food-order bottom-sheet layout and resolves each required child view by id, failing
 * fast with a NullPointerException that names the first id not found. Top-level lookups run
 * against the inflated root and are tracked in one id variable. The meal-price row, the
 * order-button container and the total-price row are searched inside their own subtrees, tracked
 * in a second id variable, and wrapped into nested binding objects. The constructor runs only
 * after every lookup has succeeded, and callers reach the root through getRoot, which returns the
 * CoordinatorLayout the layout inflates to.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import com.lorsano.app.standalone.R;

import androidx.viewbinding.ViewBinding;

/**
 * Every field is final and set once by the constructor; nothing here searches the view tree again
 * after inflate has finished.
 */
public final class CancelOrderBottomBinding implements ViewBinding {
    /**
     * Root of the inflated layout; inflate casts the inflated view to this type, so the layout's
     * top element has to be a CoordinatorLayout.
     */
    public final CoordinatorLayout rootView;
    /**
     * Each options area comes as a ConstraintLayout container paired with the LinearLayout inside
     * it; inflate requires both of each pair to exist.
     */
    public final ConstraintLayout extraMeal1OptionsLayout;
    public final LinearLayout extraMeal1OptionsView;
    public final ConstraintLayout extraMeal2OptionsLayout;
    public final LinearLayout extraMeal2OptionsView;
    /**
     * Binding for the included header, built by ToolbarBinding.bind from the view with id
     * headerRootLayout.
     */
    public final ToolbarBinding headerRootBinding;
    public final ConstraintLayout mainMealHeaderLayout;
    public final LinearLayout mainMealHeaderView;
    public final ConstraintLayout mainMealOptionsLayout;
    public final LinearLayout mainMealOptionsView;
    /**
     * Row assembled from the mealPriceLayout subtree: its divider, header text, price text and
     * text container.
     */
    public final ProfileRowBinding mealPriceBinding;
    /**
     * Wraps the orderButtonView container together with the orderButton found inside it.
     */
    public final LoadingItemBinding orderButtonBinding;
    public final ConstraintLayout orderNoteLayout;
    /**
     * Looked up from the inflated root, not from inside orderNoteLayout, so it only has to exist
     * somewhere under the root.
     */
    public final TextView orderNoteText;
    public final ConstraintLayout qrCodeLayout;
    public final LinearLayout qrCodeView;
    /**
     * Stored on its own; the quantityOptionsLayout around it is checked for presence but not kept.
     */
    public final LinearLayout quantityOptionsView;
    public final ConstraintLayout sideDishesLayout;
    public final LinearLayout sideDishesView;
    /**
     * Row assembled from the superTotalPriceMainLayout subtree, carrying the orderTotalPrice text
     * where the meal-price row carries mealPrice.
     */
    public final ListScreenBinding superTotalPriceBinding;
    public final ConstraintLayout takingOptionsLayout;
    public final LinearLayout takingOptionsView;

    /**
     * Stores the views by position, so the argument order has to match the call at the end of
     * inflate exactly. Parameter names follow only type and position: constraintLayout5 here
     * receives the order-note layout, while the local of that name in inflate is the order-button
     * container. Swapping two arguments of the same type still compiles and binds the wrong view
     * to a field.
     */
    public CancelOrderBottomBinding(CoordinatorLayout coordinatorLayout, ConstraintLayout constraintLayout, LinearLayout linearLayout, ConstraintLayout constraintLayout2, LinearLayout linearLayout2, ToolbarBinding toolbarBinding, ConstraintLayout constraintLayout3, LinearLayout linearLayout3, ConstraintLayout constraintLayout4, LinearLayout linearLayout4, ProfileRowBinding profileRowBinding, LoadingItemBinding loadingItemBinding, ConstraintLayout constraintLayout5, TextView textView, ConstraintLayout constraintLayout6, LinearLayout linearLayout5, LinearLayout linearLayout6, ConstraintLayout constraintLayout7, LinearLayout linearLayout7, ListScreenBinding listScreenBinding, ConstraintLayout constraintLayout8, LinearLayout linearLayout8) {
        this.rootView = coordinatorLayout;
        this.extraMeal1OptionsLayout = constraintLayout;
        this.extraMeal1OptionsView = linearLayout;
        this.extraMeal2OptionsLayout = constraintLayout2;
        this.extraMeal2OptionsView = linearLayout2;
        this.headerRootBinding = toolbarBinding;
        this.mainMealHeaderLayout = constraintLayout3;
        this.mainMealHeaderView = linearLayout3;
        this.mainMealOptionsLayout = constraintLayout4;
        this.mainMealOptionsView = linearLayout4;
        this.mealPriceBinding = profileRowBinding;
        this.orderButtonBinding = loadingItemBinding;
        this.orderNoteLayout = constraintLayout5;
        this.orderNoteText = textView;
        this.qrCodeLayout = constraintLayout6;
        this.qrCodeView = linearLayout5;
        this.quantityOptionsView = linearLayout6;
        this.sideDishesLayout = constraintLayout7;
        this.sideDishesView = linearLayout7;
        this.superTotalPriceBinding = listScreenBinding;
        this.takingOptionsLayout = constraintLayout8;
        this.takingOptionsView = linearLayout8;
    }

    /**
     * Builds the binding in a single pass. Each lookup is nested inside the success of the
     * previous one, so checks run in the order of the ids below and the first missing view decides
     * the message. No partial binding is returned: on any failure the inflated tree is not handed
     * out, only the exception.
     */
    public static CancelOrderBottomBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // Passing false attaches nothing to viewGroup, which only supplies layout parameters for
        // the root; the caller has to add getRoot to a parent itself. With a null viewGroup the
        // root gets no parent layout parameters.
        View inflate = layoutInflater.inflate(R.layout.fragment_workplace_food_order_bottom_sheet, viewGroup, false);
        // i holds the id of the top-level lookup in progress and is set before each lookup, so
        // whichever throw is reached names the view that was not found.
        int i = R.id.extraMeal1OptionsLayout;
        ConstraintLayout constraintLayout = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(inflate, R.id.extraMeal1OptionsLayout);
        if (constraintLayout != null) {
            i = R.id.extraMeal1OptionsView;
            LinearLayout linearLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(inflate, R.id.extraMeal1OptionsView);
            if (linearLayout != null) {
                i = R.id.extraMeal2OptionsLayout;
                ConstraintLayout constraintLayout2 = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(inflate, R.id.extraMeal2OptionsLayout);
                if (constraintLayout2 != null) {
                    i = R.id.extraMeal2OptionsView;
                    LinearLayout linearLayout2 = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(inflate, R.id.extraMeal2OptionsView);
                    if (linearLayout2 != null) {
                        i = R.id.headerRootLayout;
                        // Kept as a plain View because only the binding built from it is stored.
                        View headerRootView = androidx.viewbinding.ViewBindings.findChildViewById(inflate, R.id.headerRootLayout);
                        if (headerRootView != null) {
                            ToolbarBinding headerBinding = ToolbarBinding.bind(headerRootView);
                            i = R.id.mainMealHeaderLayout;
                            ConstraintLayout constraintLayout3 = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(inflate, R.id.mainMealHeaderLayout);
                            if (constraintLayout3 != null) {
                                i = R.id.mainMealHeaderView;
                                LinearLayout linearLayout3 = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(inflate, R.id.mainMealHeaderView);
                                if (linearLayout3 != null) {
                                    i = R.id.mainMealOptionsLayout;
                                    ConstraintLayout constraintLayout4 = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(inflate, R.id.mainMealOptionsLayout);
                                    if (constraintLayout4 != null) {
                                        i = R.id.mainMealOptionsView;
                                        LinearLayout linearLayout4 = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(inflate, R.id.mainMealOptionsView);
                                        if (linearLayout4 != null) {
                                            i = R.id.mealCountLayout;
                                            // mealCountLayout must exist but is not stored; if it
                                            // is missing, inflation still aborts.
                                            if (((ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(inflate, R.id.mealCountLayout)) != null) {
                                                i = R.id.mealPriceLayout;
                                                View mealPriceView = androidx.viewbinding.ViewBindings.findChildViewById(inflate, R.id.mealPriceLayout);
                                                if (mealPriceView != null) {
                                                    // Lookups inside the meal-price row use a separate
                                                    // tracker, i2, and search only that row's subtree.
                                                    // The ids divider, headerText and textLayout can
                                                    // therefore be looked up again later in the
                                                    // total-price row without matching views from this
                                                    // row.
                                                    int i2 = R.id.divider;
                                                    View mealPriceDividerView = androidx.viewbinding.ViewBindings.findChildViewById(mealPriceView, R.id.divider);
                                                    if (mealPriceDividerView != null) {
                                                        PlainBinding mealPriceDivider = PlainBinding.bind(mealPriceDividerView);
                                                        i2 = R.id.headerText;
                                                        TextView textView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(mealPriceView, R.id.headerText);
                                                        if (textView != null) {
                                                            i2 = R.id.mealPrice;
                                                            TextView textView2 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(mealPriceView, R.id.mealPrice);
                                                            if (textView2 != null) {
                                                                // The row's root must itself be a LinearLayout; it
                                                                // is passed to ProfileRowBinding in two argument
                                                                // positions.
                                                                LinearLayout linearLayout5 = (LinearLayout) mealPriceView;
                                                                i2 = R.id.textLayout;
                                                                LinearLayout linearLayout6 = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(mealPriceView, R.id.textLayout);
                                                                if (linearLayout6 != null) {
                                                                    // Built only when all four lookups in the row
                                                                    // succeed; a failure there falls through to the
                                                                    // throw that reports i2 against the row's own
                                                                    // resources.
                                                                    ProfileRowBinding profileRowBinding = new ProfileRowBinding(linearLayout5, mealPriceDivider, textView, textView2, linearLayout5, linearLayout6, 2);
                                                                    i = R.id.mealQuantityView;
                                                                    // From here on the lookups are top-level again and
                                                                    // are reported through i.
                                                                    LinearLayout linearLayout7 = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(inflate, R.id.mealQuantityView);
                                                                    if (linearLayout7 != null) {
                                                                        i = R.id.nestedScrollView;
                                                                        // The NestedScrollView must exist but is not stored.
                                                                        if (((NestedScrollView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, R.id.nestedScrollView)) != null) {
                                                                            i = R.id.orderButtonView;
                                                                            // Kept as a View until the button inside it is
                                                                            // found, then cast to its container type.
                                                                            View orderButtonView = androidx.viewbinding.ViewBindings.findChildViewById(inflate, R.id.orderButtonView);
                                                                            if (orderButtonView != null) {
                                                                                // The button is searched inside orderButtonView, and
                                                                                // its absence throws at once instead of falling
                                                                                // through the nested checks, because neither tracker
                                                                                // variable carries this id.
                                                                                Button button = (Button) androidx.viewbinding.ViewBindings.findChildViewById(orderButtonView, R.id.orderButton);
                                                                                if (button == null) {
                                                                                    throw new NullPointerException("Missing required view with ID: ".concat(orderButtonView.getResources().getResourceName(R.id.orderButton)));
                                                                                }
                                                                                // The container must be a ConstraintLayout; it goes
                                                                                // to LoadingItemBinding in two argument positions
                                                                                // together with the button.
                                                                                ConstraintLayout constraintLayout5 = (ConstraintLayout) orderButtonView;
                                                                                LoadingItemBinding loadingItemBinding = new LoadingItemBinding(constraintLayout5, button, constraintLayout5, 4);
                                                                                i = R.id.orderNoteLayout;
                                                                                ConstraintLayout constraintLayout6 = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(inflate, R.id.orderNoteLayout);
                                                                                if (constraintLayout6 != null) {
                                                                                    i = R.id.orderNoteText;
                                                                                    TextView textView3 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, R.id.orderNoteText);
                                                                                    if (textView3 != null) {
                                                                                        i = R.id.qrCodeLayout;
                                                                                        ConstraintLayout constraintLayout7 = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(inflate, R.id.qrCodeLayout);
                                                                                        if (constraintLayout7 != null) {
                                                                                            i = R.id.qrCodeView;
                                                                                            LinearLayout linearLayout8 = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(inflate, R.id.qrCodeView);
                                                                                            if (linearLayout8 != null) {
                                                                                                i = R.id.quantityOptionsLayout;
                                                                                                // quantityOptionsLayout is checked for presence
                                                                                                // only; its inner view is the one kept.
                                                                                                if (((ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(inflate, R.id.quantityOptionsLayout)) != null) {
                                                                                                    i = R.id.quantityOptionsView;
                                                                                                    LinearLayout linearLayout9 = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(inflate, R.id.quantityOptionsView);
                                                                                                    if (linearLayout9 != null) {
                                                                                                        i = R.id.sideDishesLayout;
                                                                                                        ConstraintLayout constraintLayout8 = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(inflate, R.id.sideDishesLayout);
                                                                                                        if (constraintLayout8 != null) {
                                                                                                            i = R.id.sideDishesView;
                                                                                                            LinearLayout linearLayout10 = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(inflate, R.id.sideDishesView);
                                                                                                            if (linearLayout10 != null) {
                                                                                                                i = R.id.superTotalPriceMainLayout;
                                                                                                                // Second included row, searched the same way as
                                                                                                                // mealPriceLayout but exposing the total under id
                                                                                                                // orderTotalPrice.
                                                                                                                View superTotalPriceView = androidx.viewbinding.ViewBindings.findChildViewById(inflate, R.id.superTotalPriceMainLayout);
                                                                                                                if (superTotalPriceView != null) {
                                                                                                                    // i2 is reset here because its value from the
                                                                                                                    // meal-price row no longer matters once that row has
                                                                                                                    // been built.
                                                                                                                    i2 = R.id.divider;
                                                                                                                    View totalPriceDividerView = androidx.viewbinding.ViewBindings.findChildViewById(superTotalPriceView, R.id.divider);
                                                                                                                    if (totalPriceDividerView != null) {
                                                                                                                        PlainBinding totalPriceDivider = PlainBinding.bind(totalPriceDividerView);
                                                                                                                        i2 = R.id.headerText;
                                                                                                                        TextView textView4 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(superTotalPriceView, R.id.headerText);
                                                                                                                        if (textView4 != null) {
                                                                                                                            i2 = R.id.orderTotalPrice;
                                                                                                                            TextView textView5 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(superTotalPriceView, R.id.orderTotalPrice);
                                                                                                                            if (textView5 != null) {
                                                                                                                                LinearLayout linearLayout11 = (LinearLayout) superTotalPriceView;
                                                                                                                                i2 = R.id.textLayout;
                                                                                                                                LinearLayout linearLayout12 = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(superTotalPriceView, R.id.textLayout);
                                                                                                                                if (linearLayout12 != null) {
                                                                                                                                    // Mirrors the meal-price row: the row root goes in
                                                                                                                                    // two positions, and the total-price text takes the
                                                                                                                                    // price slot.
                                                                                                                                    ListScreenBinding listScreenBinding = new ListScreenBinding(linearLayout11, totalPriceDivider, textView4, textView5, linearLayout11, linearLayout12, 7);
                                                                                                                                    i = R.id.takingOptionsLayout;
                                                                                                                                    // Back to top-level lookups tracked by i.
                                                                                                                                    ConstraintLayout constraintLayout9 = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(inflate, R.id.takingOptionsLayout);
                                                                                                                                    if (constraintLayout9 != null) {
                                                                                                                                        i = R.id.takingOptionsView;
                                                                                                                                        LinearLayout linearLayout13 = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(inflate, R.id.takingOptionsView);
                                                                                                                                        if (linearLayout13 != null) {
                                                                                                                                            // Every lookup has succeeded. The root is cast to
                                                                                                                                            // CoordinatorLayout, and a layout whose root is
                                                                                                                                            // another type fails here with ClassCastException.
                                                                                                                                            // The argument order must keep the constructor's
                                                                                                                                            // positional contract.
                                                                                                                                            return new CancelOrderBottomBinding((CoordinatorLayout) inflate, constraintLayout, linearLayout, constraintLayout2, linearLayout2, headerBinding, constraintLayout3, linearLayout3, constraintLayout4, linearLayout4, profileRowBinding, loadingItemBinding, constraintLayout6, textView3, constraintLayout7, linearLayout8, linearLayout9, constraintLayout8, linearLayout10, listScreenBinding, constraintLayout9, linearLayout13);
                                                                                                                                        }
                                                                                                                                    }
                                                                                                                                    // Reached when takingOptionsLayout or
                                                                                                                                    // takingOptionsView is missing; i names whichever
                                                                                                                                    // one failed.
                                                                                                                                    throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                    // Reached when divider, headerText, orderTotalPrice
                                                                                                                    // or textLayout is missing inside the total-price
                                                                                                                    // row. For example, a missing headerText leaves i2
                                                                                                                    // at R.id.headerText, and the message carries that
                                                                                                                    // id's full resource name in package:type/entry
                                                                                                                    // form, resolved through the row's resources.
                                                                                                                    throw new NullPointerException("Missing required view with ID: ".concat(superTotalPriceView.getResources().getResourceName(i2)));
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                    // Reached when any top-level lookup from
                                                                    // mealQuantityView through superTotalPriceMainLayout
                                                                    // fails. If qrCodeView is absent, i was set to
                                                                    // R.id.qrCodeView just before the lookup, so the
                                                                    // message ends in id/qrCodeView.
                                                                    throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
                                                                }
                                                            }
                                                        }
                                                    }
                                                    // Reached when a child of mealPriceLayout is
                                                    // missing; the name comes from i2 and is resolved
                                                    // through that row's resources.
                                                    throw new NullPointerException("Missing required view with ID: ".concat(mealPriceView.getResources().getResourceName(i2)));
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup from extraMeal1OptionsLayout through mealPriceLayout fails. If
        // none of them exist, extraMeal1OptionsLayout is reported, since checking stops at the
        // first null.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    /**
     * Returns the same CoordinatorLayout that inflate produced; no new view is created.
     */
    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
