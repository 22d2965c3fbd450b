/*
 * One class serves three layouts, each with its own constructor that fixes variant and stores its
 * widgets into shared fields. The same field holds unrelated types across variants, root being a
 * ConstraintLayout, a TextView or a CoordinatorLayout, so fields are declared as View or Object
 * and callers must check variant before casting. bind builds variant 2 from an existing view tree,
 * searching for each id in turn and throwing on the first one missing. getRoot switches on variant
 * to return the right top-level view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import androidx.viewbinding.ViewBinding;

import com.lorsano.app.standalone.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public final class ToolbarBinding implements ViewBinding {
    // Three layouts share this class; the variant tells which one it holds (0, 1 or 2).
    public final int variant;
    /**
     * ImageView in variant 2 and a LinearLayout in variants 0 and 1; in variant 1 it is the view
     * getRoot returns.
     */
    public final View backButton;
    public final TextView headerTitle;
    public final View closeButton;
    /**
     * In variant 1 this holds a TextView rather than the top-level view, and getRoot returns
     * backButton instead.
     */
    public final View root;
    /**
     * Declared as Object because variant 0 stores a nested ToolbarBinding here, which is not a
     * View; variant 1 holds a TextView and variant 2 a ConstraintLayout.
     */
    public final Object headerLayout;
    public final View headerRootLayout;
    public final View itemDivider;
    public final View splitButton;
    public final View editButton;
    public final View uploadDocumentButton;
    /**
     * MaterialProgressBar in variants 0 and 2, LinearLayout in variant 1.
     */
    public final View refreshDataProgress;

    /**
     * Variant 2, the one bind builds: the first ConstraintLayout becomes root, the second
     * headerLayout and the third headerRootLayout.
     */
    public ToolbarBinding(ConstraintLayout constraintLayout, ImageView imageView, ImageView imageView2, ImageView imageView3, ConstraintLayout constraintLayout2, ConstraintLayout constraintLayout3, TextView textView, View view, MaterialProgressBar materialProgressBar, ImageView imageView4, ImageView imageView5) {
        this.variant = 2;
        this.root = constraintLayout;
        this.backButton = imageView;
        this.closeButton = imageView2;
        this.editButton = imageView3;
        this.headerLayout = constraintLayout2;
        this.headerRootLayout = constraintLayout3;
        this.headerTitle = textView;
        this.itemDivider = view;
        this.refreshDataProgress = materialProgressBar;
        this.splitButton = imageView4;
        this.uploadDocumentButton = imageView5;
    }

    /**
     * Variant 1 keeps only TextViews, ImageViews and LinearLayouts; its first LinearLayout, stored
     * in backButton, is what getRoot returns for this variant.
     */
    public ToolbarBinding(LinearLayout linearLayout, TextView textView, LinearLayout linearLayout2, TextView textView2, TextView textView3, TextView textView4, TextView textView5, ImageView imageView, LinearLayout linearLayout3, ImageView imageView2, LinearLayout linearLayout4) {
        this.variant = 1;
        this.backButton = linearLayout;
        this.headerTitle = textView;
        this.closeButton = linearLayout2;
        this.root = textView2;
        this.headerLayout = textView3;
        this.headerRootLayout = textView4;
        this.itemDivider = textView5;
        this.splitButton = imageView;
        this.editButton = linearLayout3;
        this.uploadDocumentButton = imageView2;
        this.refreshDataProgress = linearLayout4;
    }

    /**
     * Variant 0 nests another ToolbarBinding, kept in headerLayout, and stores its
     * TextInputEditText and TextInputLayout in splitButton and uploadDocumentButton.
     */
    public ToolbarBinding(CoordinatorLayout coordinatorLayout, LinearLayout linearLayout, ToolbarBinding toolbarBinding, Button button, TextInputEditText textInputEditText, TextInputLayout textInputLayout, Button button2, TextView textView, LinearLayout linearLayout2, LinearLayout linearLayout3, MaterialProgressBar materialProgressBar) {
        this.variant = 0;
        this.root = coordinatorLayout;
        this.backButton = linearLayout;
        this.headerLayout = toolbarBinding;
        this.headerRootLayout = button;
        this.splitButton = textInputEditText;
        this.uploadDocumentButton = textInputLayout;
        this.itemDivider = button2;
        this.headerTitle = textView;
        this.closeButton = linearLayout2;
        this.editButton = linearLayout3;
        this.refreshDataProgress = materialProgressBar;
    }

    /**
     * Searches rootView's children for each id in order, writing the id into id before each
     * search; a null result drops control through the nesting to the throw, whose message names
     * that id. Example: with backButton and closeButton found but editButton missing, the message
     * names R.id.editButton and no later id is searched.
     */
    public static ToolbarBinding bind(View rootView) {
        int id = R.id.backButton;
        ImageView backButton = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.backButton);
        if (backButton != null) {
            id = R.id.closeButton;
            ImageView closeButton = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.closeButton);
            if (closeButton != null) {
                id = R.id.editButton;
                ImageView editButton = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.editButton);
                if (editButton != null) {
                    id = R.id.headerLayout;
                    ConstraintLayout constraintLayout = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.headerLayout);
                    if (constraintLayout != null) {
                        // rootView itself must be a ConstraintLayout; the same object is passed
                        // below as both root and headerRootLayout.
                        ConstraintLayout constraintLayout2 = (ConstraintLayout) rootView;
                        id = R.id.headerTitle;
                        TextView textView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.headerTitle);
                        if (textView != null) {
                            id = R.id.itemDivider;
                            View itemDivider = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.itemDivider);
                            if (itemDivider != null) {
                                id = R.id.refreshDataProgress;
                                // The view under this id must be a MaterialProgressBar or the cast
                                // throws ClassCastException.
                                MaterialProgressBar materialProgressBar = (MaterialProgressBar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.refreshDataProgress);
                                if (materialProgressBar != null) {
                                    id = R.id.splitButton;
                                    ImageView imageView = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.splitButton);
                                    if (imageView != null) {
                                        id = R.id.uploadDocumentButton;
                                        ImageView imageView2 = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.uploadDocumentButton);
                                        if (imageView2 != null) {
                                            return new ToolbarBinding(constraintLayout2, backButton, closeButton, editButton, constraintLayout, constraintLayout2, textView, itemDivider, materialProgressBar, imageView, imageView2);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Only a failed lookup reaches here; the resource name of the last id tried becomes the
        // end of the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @Override
    public final View getRoot() {
        // Variant 0 casts root to CoordinatorLayout, variant 1 returns backButton as a
        // LinearLayout, and any other value, 2 included, casts root to ConstraintLayout.
        switch (this.variant) {
            case 0:
                return (CoordinatorLayout) this.root;
            case 1:
                return (LinearLayout) this.backButton;
            default:
                return (ConstraintLayout) this.root;
        }
    }
}
