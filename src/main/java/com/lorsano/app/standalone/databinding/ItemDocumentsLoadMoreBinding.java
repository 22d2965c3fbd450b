/*
 * Binds the load-more row, a FrameLayout holding one button. inflate creates the row and bind
 * checks for that button. ItemGroupedDocumentsBinding also calls bind directly on the row it
 * includes.
 */
package com.lorsano.app.standalone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lorsano.app.standalone.R;

/** Views of item_documents_load_more. */
public final class ItemDocumentsLoadMoreBinding implements ViewBinding {
    private final FrameLayout rootView;
    /**
     * Filled from R.id.loadMoreTextView, so the field name and the layout ID differ.
     */
    public final Button textView;

    private ItemDocumentsLoadMoreBinding(FrameLayout rootView, Button textView) {
        this.rootView = rootView;
        this.textView = textView;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static ItemDocumentsLoadMoreBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_documents_load_more, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /**
     * Requires the root to be a FrameLayout with a loadMoreTextView descendant. When another
     * binding passes in an included view, a failure here names loadMoreTextView, not that
     * binding's include ID.
     */
    public static ItemDocumentsLoadMoreBinding bind(View rootView) {
        int id;
        id = R.id.loadMoreTextView;
        Button textView = ViewBindings.findChildViewById(rootView, id);
        if (textView == null) return missing(rootView, id);
        return new ItemDocumentsLoadMoreBinding((FrameLayout) rootView, textView);
    }

    private static ItemDocumentsLoadMoreBinding missing(View rootView, int id) {
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
