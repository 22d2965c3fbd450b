/*
 * Binds the views of a refund form, either from an existing view tree through bind or from views
 * handed straight to one of two constructors. bind walks the required ids in a fixed order, casts
 * each view it finds, wraps the three required-marker sub-layouts in RequiredLabelBinding, and
 * passes everything to the variant 1 constructor; the first missing id stops the walk with a
 * NullPointerException naming it. The variant 0 constructor puts different widget types into the
 * same fields, which is why several are typed View, ViewGroup or Object. getRoot reads variant to
 * pick the field holding the top-level view.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import androidx.viewbinding.ViewBinding;

import com.lorsano.app.standalone.R;

public final class RefundFormBinding implements ViewBinding {
    // Two layouts share this class; the variant tells which one it holds (0 or 1).
    public final int variant;
    /**
     * Top-level LinearLayout in variant 1, where bind also puts the same object in refundLayout;
     * in variant 0 it holds a LinearLayout argument, while the root sits in refundOptionsLayout.
     */
    public final LinearLayout root;
    public final EditText refundAmountInput;
    public final ConstraintLayout refundAmountLayout;
    public final LinearLayout refundAmountRequired;
    /**
     * Wraps the marker sub-layout found under refundAmountRequiredLayout; bind builds all three
     * RequiredLabelBinding fields the same way.
     */
    public final RequiredLabelBinding refundAmountRequiredBinding;
    public final TextView refundAmountTitle;
    public final TextView refundAmountType;
    public final LinearLayout refundLayout;
    /**
     * Declared as ViewGroup because variant 0 puts its CoordinatorLayout root here and variant 1 a
     * LinearLayout; getRoot casts it back for variant 0.
     */
    public final ViewGroup refundOptionsLayout;
    /**
     * Holds an ImageButton in variant 0 and a LinearLayout in variant 1, hence the View type.
     */
    public final View refundOptionsRequired;
    public final RequiredLabelBinding refundOptionsRequiredBinding;
    public final TextView refundOptionsTitle;
    /**
     * Declared as Object because variant 0 stores a ToolbarBinding here, which is not a View,
     * while variant 1 stores a LinearLayout; check variant before casting.
     */
    public final Object refundWorkplaceRequired;
    public final RequiredLabelBinding refundWorkplaceRequiredBinding;
    /**
     * Holds a RequiredLabelBinding in variant 0 and an ImageView in variant 1.
     */
    public final Object refundWorkplaceLocationIcon;
    /**
     * Holds a NestedScrollView in variant 0 and an ImageView in variant 1.
     */
    public final View refundWorkplaceMultipleIcon;
    public final TextView refundWorkplaceTitle;
    public final TextView refundWorkplaceValue;
    public final Spinner refundOptionsSpinner;

    /**
     * Variant 0 takes nineteen views and bindings and does not store them in declaration order:
     * the CoordinatorLayout goes to refundOptionsLayout, the ToolbarBinding to
     * refundWorkplaceRequired, the NestedScrollView to refundWorkplaceMultipleIcon, so follow the
     * assignments below to find a given view.
     */
    public RefundFormBinding(CoordinatorLayout coordinatorLayout, ImageButton imageButton, ToolbarBinding toolbarBinding, EditText editText, RequiredLabelBinding requiredLabelBinding, NestedScrollView nestedScrollView, RequiredLabelBinding requiredLabelBinding2, TextView textView, LinearLayout linearLayout, LinearLayout linearLayout2, TextView textView2, TextView textView3, RequiredLabelBinding requiredLabelBinding3, TextView textView4, LinearLayout linearLayout3, RequiredLabelBinding requiredLabelBinding4, Spinner spinner, ConstraintLayout constraintLayout, TextView textView5) {
        // Lets getRoot know to return the CoordinatorLayout kept in refundOptionsLayout rather
        // than root.
        this.variant = 0;
        this.refundOptionsLayout = coordinatorLayout;
        this.refundOptionsRequired = imageButton;
        this.refundWorkplaceRequired = toolbarBinding;
        this.refundAmountInput = editText;
        this.refundAmountRequiredBinding = requiredLabelBinding;
        this.refundWorkplaceMultipleIcon = nestedScrollView;
        this.refundOptionsRequiredBinding = requiredLabelBinding2;
        this.refundAmountTitle = textView;
        this.root = linearLayout;
        this.refundAmountRequired = linearLayout2;
        this.refundAmountType = textView2;
        this.refundOptionsTitle = textView3;
        this.refundWorkplaceRequiredBinding = requiredLabelBinding3;
        this.refundWorkplaceTitle = textView4;
        this.refundLayout = linearLayout3;
        this.refundWorkplaceLocationIcon = requiredLabelBinding4;
        this.refundOptionsSpinner = spinner;
        this.refundAmountLayout = constraintLayout;
        this.refundWorkplaceValue = textView5;
    }

    /**
     * Variant 1 stores each parameter in the field of the same name; bind below is the path that
     * calls it.
     */
    public RefundFormBinding(LinearLayout root, EditText refundAmountInput, ConstraintLayout refundAmountLayout, LinearLayout refundAmountRequired, RequiredLabelBinding refundAmountRequiredBinding, TextView refundAmountTitle, TextView refundAmountType, LinearLayout refundLayout, LinearLayout refundOptionsLayout, LinearLayout refundOptionsRequired, RequiredLabelBinding refundOptionsRequiredBinding, TextView refundOptionsTitle, LinearLayout refundWorkplaceRequired, RequiredLabelBinding refundWorkplaceRequiredBinding, ImageView refundWorkplaceLocationIcon, ImageView refundWorkplaceMultipleIcon, TextView refundWorkplaceTitle, TextView refundWorkplaceValue, Spinner refundOptionsSpinner) {
        this.variant = 1;
        this.root = root;
        this.refundAmountInput = refundAmountInput;
        this.refundAmountLayout = refundAmountLayout;
        this.refundAmountRequired = refundAmountRequired;
        this.refundAmountRequiredBinding = refundAmountRequiredBinding;
        this.refundAmountTitle = refundAmountTitle;
        this.refundAmountType = refundAmountType;
        this.refundLayout = refundLayout;
        this.refundOptionsLayout = refundOptionsLayout;
        this.refundOptionsRequired = refundOptionsRequired;
        this.refundOptionsRequiredBinding = refundOptionsRequiredBinding;
        this.refundOptionsTitle = refundOptionsTitle;
        this.refundWorkplaceRequired = refundWorkplaceRequired;
        this.refundWorkplaceRequiredBinding = refundWorkplaceRequiredBinding;
        this.refundWorkplaceLocationIcon = refundWorkplaceLocationIcon;
        this.refundWorkplaceMultipleIcon = refundWorkplaceMultipleIcon;
        this.refundWorkplaceTitle = refundWorkplaceTitle;
        this.refundWorkplaceValue = refundWorkplaceValue;
        this.refundOptionsSpinner = refundOptionsSpinner;
    }

    /**
     * Looks each required view up among rootView's children in a fixed order, writing its id into
     * id before the search. When a search returns null, control drops out of every nested if to
     * the throw, whose message names that id. Example: if refundAmountInput and refundAmountLayout
     * are found but refundAmountRequired is not, id holds R.id.refundAmountRequired, no later view
     * is searched, and only that name is reported even if others are also absent.
     */
    public static RefundFormBinding bind(View rootView) {
        int id = R.id.refundAmountInput;
        EditText editText = (EditText) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.refundAmountInput);
        if (editText != null) {
            id = R.id.refundAmountLayout;
            ConstraintLayout constraintLayout = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.refundAmountLayout);
            if (constraintLayout != null) {
                id = R.id.refundAmountRequired;
                LinearLayout linearLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.refundAmountRequired);
                if (linearLayout != null) {
                    id = R.id.refundAmountRequiredLayout;
                    View amountRequiredView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.refundAmountRequiredLayout);
                    if (amountRequiredView != null) {
                        // RequiredLabelBinding.bind casts the sub-layout to ConstraintLayout and
                        // throws its own NullPointerException naming requiredLabel if that child
                        // is absent, which leaves this method before its own throw.
                        RequiredLabelBinding amountRequiredBinding = RequiredLabelBinding.bind(amountRequiredView);
                        id = R.id.refund_amount_title;
                        TextView amountTitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.refund_amount_title);
                        if (amountTitle != null) {
                            id = R.id.refundAmountType;
                            TextView amountType = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.refundAmountType);
                            if (amountType != null) {
                                // The root itself must be a LinearLayout or this cast throws
                                // ClassCastException; it is passed below as both root and
                                // refundLayout.
                                LinearLayout linearLayout2 = (LinearLayout) rootView;
                                id = R.id.refundOptionsLayout;
                                // Found as a LinearLayout and stored in the ViewGroup field
                                // refundOptionsLayout, which getRoot does not cast for variant 1.
                                LinearLayout optionsLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.refundOptionsLayout);
                                if (optionsLayout != null) {
                                    id = R.id.refundOptionsRequired;
                                    LinearLayout linearLayout3 = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.refundOptionsRequired);
                                    if (linearLayout3 != null) {
                                        id = R.id.refundOptionsRequiredLayout;
                                        // The marker sub-layout has its own id, separate from the
                                        // refundOptionsRequired container found just before; both
                                        // must exist.
                                        View optionsRequiredView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.refundOptionsRequiredLayout);
                                        if (optionsRequiredView != null) {
                                            RequiredLabelBinding optionsRequiredBinding = RequiredLabelBinding.bind(optionsRequiredView);
                                            id = R.id.refund_options_title;
                                            TextView optionsTitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.refund_options_title);
                                            if (optionsTitle != null) {
                                                id = R.id.refundWorkplaceRequired;
                                                LinearLayout workplaceRequired = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.refundWorkplaceRequired);
                                                if (workplaceRequired != null) {
                                                    id = R.id.refundWorkplaceRequiredLayout;
                                                    View workplaceRequiredView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.refundWorkplaceRequiredLayout);
                                                    if (workplaceRequiredView != null) {
                                                        RequiredLabelBinding workplaceRequiredBinding = RequiredLabelBinding.bind(workplaceRequiredView);
                                                        id = R.id.refundGalriTixArrow;
                                                        ImageView imageView = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.refundGalriTixArrow);
                                                        if (imageView != null) {
                                                            id = R.id.refundGalriTixLocationIcon;
                                                            // The two location icons become
                                                            // refundWorkplaceLocationIcon and
                                                            // refundWorkplaceMultipleIcon in the constructor
                                                            // call.
                                                            ImageView imageView2 = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.refundGalriTixLocationIcon);
                                                            if (imageView2 != null) {
                                                                id = R.id.refundGalriTixMultipleLocationIcon;
                                                                ImageView imageView3 = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.refundGalriTixMultipleLocationIcon);
                                                                if (imageView3 != null) {
                                                                    id = R.id.refund_workplace_title;
                                                                    TextView workplaceTitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.refund_workplace_title);
                                                                    if (workplaceTitle != null) {
                                                                        id = R.id.refundWorkplaceValue;
                                                                        TextView workplaceValue = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.refundWorkplaceValue);
                                                                        if (workplaceValue != null) {
                                                                            id = R.id.refundsOptionsSpinner;
                                                                            Spinner spinner = (Spinner) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.refundsOptionsSpinner);
                                                                            if (spinner != null) {
                                                                                // Argument order follows the variant 1 constructor's
                                                                                // parameter list, so each found view lands in the
                                                                                // field named after its parameter.
                                                                                return new RefundFormBinding(linearLayout2, editText, constraintLayout, linearLayout, amountRequiredBinding, amountTitle, amountType, linearLayout2, optionsLayout, linearLayout3, optionsRequiredBinding, optionsTitle, workplaceRequired, workplaceRequiredBinding, imageView2, imageView3, workplaceTitle, workplaceValue, spinner);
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
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; getResourceName turns the numeric id into
        // its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @Override
    public final View getRoot() {
        // Variant 0 keeps its root in refundOptionsLayout and casts it back to CoordinatorLayout;
        // every other variant, 1 included, returns root.
        switch (this.variant) {
            case 0:
                return (CoordinatorLayout) this.refundOptionsLayout;
            default:
                return this.root;
        }
    }
}
