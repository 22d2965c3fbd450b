/*
 * Wraps a toolbar and requires a title text view below it, which is exposed under two field names
 * that hold one object. bind is the only way to create it, and SettingsBinding uses it for its
 * toolbar.
 */
package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorsano.app.standalone.R;

/** Binding of title_toolbar.xml: a toolbar with its title text. */
public final class TitleToolbarBinding implements ViewBinding {

    private final Toolbar rootView;
    public final TextView toolbarTitle;
    /** The same title view, under the name some screens use. */
    public final TextView contentHolder;

    private TitleToolbarBinding(Toolbar rootView, TextView toolbarTitle) {
        this.rootView = rootView;
        this.toolbarTitle = toolbarTitle;
        this.contentHolder = toolbarTitle;
    }

    @Override
    public Toolbar getRoot() {
        return rootView;
    }

    public static TitleToolbarBinding bind(View rootView) {
        // findChildViewById searches only below the toolbar, so the title must be a descendant
        // rather than the root itself.
        TextView toolbarTitle = ViewBindings.findChildViewById(rootView, R.id.toolbarTitle);
        if (toolbarTitle == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(R.id.toolbarTitle));
        }
        // The root must be an androidx Toolbar; a platform Toolbar or any other view fails this
        // cast.
        return new TitleToolbarBinding((Toolbar) rootView, toolbarTitle);
    }
}
