/*
 * Holds the update dialog's views, each found once and kept in a final field. The inflate
 * overloads inflate the layout and pass its root to bind. bind looks up every required child in a
 * fixed order and builds the binding only when all eight are found. Otherwise it throws, naming
 * the first id that was missing. Callers reach the views through the public fields and the root
 * through getRoot.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorsano.app.standalone.R;

/** Views of update_dialog. */
public final class UpdateDialogBinding implements ViewBinding {
    /**
     * Typed as ConstraintLayout because bind casts the root to it, so a layout with a root of
     * another type fails with ClassCastException there.
     */
    private final ConstraintLayout rootView;
    public final LinearLayout actionButtonsLayout;
    public final ImageView closeButton;
    public final LinearLayout downloadProgressLayout;
    public final Button imageButton;
    public final Button remindLaterButton;
    public final Button updateLogoutButton;
    public final TextView updateText;
    public final TextView updateTitle;

    private UpdateDialogBinding(ConstraintLayout rootView, LinearLayout actionButtonsLayout, ImageView closeButton,
            LinearLayout downloadProgressLayout, Button imageButton, Button remindLaterButton,
            Button updateLogoutButton, TextView updateText, TextView updateTitle) {
        this.rootView = rootView;
        this.actionButtonsLayout = actionButtonsLayout;
        this.closeButton = closeButton;
        this.downloadProgressLayout = downloadProgressLayout;
        this.imageButton = imageButton;
        this.remindLaterButton = remindLaterButton;
        this.updateLogoutButton = updateLogoutButton;
        this.updateText = updateText;
        this.updateTitle = updateTitle;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root is not attached and gets no layout params from a
     * parent.
     */
    public static UpdateDialogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static UpdateDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout is always inflated with attachToRoot false, so this returns the layout's own
        // root rather than the parent. Attaching is then done by hand on the next line.
        View root = inflater.inflate(R.layout.update_dialog, parent, false);
        // With attachToParent true, parent must be non-null, or addView throws
        // NullPointerException.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static UpdateDialogBinding bind(View rootView) {
        // id is reassigned before every lookup, so when a lookup fails it still holds the missing
        // id, which the exception message names. Example: if closeButton is absent, the nested ifs
        // fall through with id equal to R.id.closeButton.
        int id = R.id.actionButtonsLayout;
        LinearLayout actionButtonsLayout = ViewBindings.findChildViewById(rootView, id);
        if (actionButtonsLayout != null) {
            id = R.id.closeButton;
            ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
            if (closeButton != null) {
                id = R.id.downloadProgressLayout;
                LinearLayout downloadProgressLayout = ViewBindings.findChildViewById(rootView, id);
                if (downloadProgressLayout != null) {
                    id = R.id.imageButton;
                    Button imageButton = ViewBindings.findChildViewById(rootView, id);
                    if (imageButton != null) {
                        id = R.id.remindLaterButton;
                        Button remindLaterButton = ViewBindings.findChildViewById(rootView, id);
                        if (remindLaterButton != null) {
                            id = R.id.updateLogoutButton;
                            Button updateLogoutButton = ViewBindings.findChildViewById(rootView, id);
                            if (updateLogoutButton != null) {
                                id = R.id.updateText;
                                TextView updateText = ViewBindings.findChildViewById(rootView, id);
                                if (updateText != null) {
                                    id = R.id.updateTitle;
                                    TextView updateTitle = ViewBindings.findChildViewById(rootView, id);
                                    if (updateTitle != null) {
                                        // Reached only when all eight lookups found a view. The
                                        // root cast happens only at this point.
                                        return new UpdateDialogBinding((ConstraintLayout) rootView, actionButtonsLayout,
                                                closeButton, downloadProgressLayout, imageButton, remindLaterButton,
                                                updateLogoutButton, updateText, updateTitle);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric id into its resource name, so the message shows a
        // readable name.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
