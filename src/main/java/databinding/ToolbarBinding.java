/*
 * Wraps the workplace toolbar layout so callers reach its title, subtitle, section spinner and
 * three image buttons as typed fields instead of repeated lookups. Either inflate creates the
 * layout and hands its root to bind, or a caller passes an already inflated toolbar straight to
 * bind. Both routes end in the private constructor, which only stores the references. Other
 * bindings in this package call bind on a toolbar nested in their own layout, so a toolbar missing
 * a child fails while the outer binding is being built.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaredrummler.materialspinner.MaterialSpinner;
import com.lorsano.app.standalone.R;

/** Binding of workplace_toolbar.xml: the toolbar of the workplace sections, with their section spinner. */
public final class ToolbarBinding implements ViewBinding {

    /**
     * Typed as Toolbar because bind casts the root to it, so the layout's root must be a Toolbar
     * or bind throws ClassCastException.
     */
    private final Toolbar rootView;
    public final TextView title;
    public final TextView subtitle;
    public final MaterialSpinner spinner;
    public final ImageButton navigationContextButton;
    public final ImageButton searchButton;
    public final ImageButton settingsButton;

    private ToolbarBinding(Toolbar rootView, TextView title, TextView subtitle, MaterialSpinner spinner,
            ImageButton navigationContextButton, ImageButton searchButton, ImageButton settingsButton) {
        this.rootView = rootView;
        this.title = title;
        this.subtitle = subtitle;
        this.spinner = spinner;
        this.navigationContextButton = navigationContextButton;
        this.searchButton = searchButton;
        this.settingsButton = settingsButton;
    }

    @Override
    public Toolbar getRoot() {
        return rootView;
    }

    /**
     * Inflates with attachToRoot false so the returned view is the layout root itself rather than
     * the parent, then adds it by hand; parent must be non-null when attachToParent is true.
     */
    public static ToolbarBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.workplace_toolbar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ToolbarBinding bind(View rootView) {
        // id always holds the last id looked up, so the exception below names the view that was
        // missing; e.g. with title and subtitle present but no spinner, the message reports
        // R.id.spinner.
        int id = R.id.title;
        TextView title = ViewBindings.findChildViewById(rootView, id);
        if (title != null) {
            id = R.id.subtitle;
            TextView subtitle = ViewBindings.findChildViewById(rootView, id);
            if (subtitle != null) {
                id = R.id.spinner;
                MaterialSpinner spinner = ViewBindings.findChildViewById(rootView, id);
                if (spinner != null) {
                    id = R.id.navigationContextButton;
                    ImageButton navigationContextButton = ViewBindings.findChildViewById(rootView, id);
                    if (navigationContextButton != null) {
                        id = R.id.searchButton;
                        ImageButton searchButton = ViewBindings.findChildViewById(rootView, id);
                        if (searchButton != null) {
                            id = R.id.settingsButton;
                            ImageButton settingsButton = ViewBindings.findChildViewById(rootView, id);
                            if (settingsButton != null) {
                                return new ToolbarBinding((Toolbar) rootView, title, subtitle, spinner,
                                        navigationContextButton, searchButton, settingsButton);
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; the six views are checked in field order, and
        // the first missing one stops the rest.
        throw new NullPointerException("Missing required view with ID: "
                + rootView.getResources().getResourceName(id));
    }
}
