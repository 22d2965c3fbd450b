/*
 * Wraps the search row and requires its search input. The root is reachable both through getRoot
 * and through the public queryFilterWrapLayout field, and bind is the only way to create the
 * binding.
 */
package databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorsano.app.standalone.R;

/** Binding of query_filter_layout.xml: the search row, its root is queryFilterWrapLayout. */
public final class QueryFilterLayoutBinding implements ViewBinding {

    private final LinearLayout rootView;
    public final LinearLayout queryFilterWrapLayout;
    public final EditText searchInput;

    private QueryFilterLayoutBinding(LinearLayout rootView, EditText searchInput) {
        this.rootView = rootView;
        // This is the same object as rootView, not a child lookup, so both names always refer to
        // one layout.
        this.queryFilterWrapLayout = rootView;
        this.searchInput = searchInput;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static QueryFilterLayoutBinding bind(View rootView) {
        EditText searchInput = ViewBindings.findChildViewById(rootView, R.id.searchInput);
        if (searchInput == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(R.id.searchInput));
        }
        // A root that is not a LinearLayout throws ClassCastException here.
        return new QueryFilterLayoutBinding((LinearLayout) rootView, searchInput);
    }
}
