/*
 * Holds the views of one grouped-documents item: a unit title row, a RecyclerView of documents and
 * an included load-more row. bind resolves them in order, throwing on the first one missing, and
 * delegates the included row to ItemDocumentsLoadMoreBinding.bind. The result nests that row's
 * binding in loadMore.
 */
package com.lorsano.app.standalone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lorsano.app.standalone.R;
import com.lorsano.app.standalone.databinding.ItemDocumentsLoadMoreBinding;

/** Views of item_grouped_documents. */
public final class ItemGroupedDocumentsBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final LinearLayout unitTitleLayout;
    public final TextView unitTitle;
    public final RecyclerView documentsRecycleView;
    /**
     * A nested binding, so its button is reached as loadMore.textView.
     */
    public final ItemDocumentsLoadMoreBinding loadMore;

    private ItemGroupedDocumentsBinding(LinearLayout rootView, LinearLayout unitTitleLayout, TextView unitTitle, RecyclerView documentsRecycleView, ItemDocumentsLoadMoreBinding loadMore) {
        this.rootView = rootView;
        this.unitTitleLayout = unitTitleLayout;
        this.unitTitle = unitTitle;
        this.documentsRecycleView = documentsRecycleView;
        this.loadMore = loadMore;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ItemGroupedDocumentsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_grouped_documents, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /**
     * Lookups run unitTitleLayout, unitTitle, documentsRecycleView, loadMore. The included row is
     * checked here only for presence; its own contents are checked when it is bound.
     */
    public static ItemGroupedDocumentsBinding bind(View rootView) {
        int id;
        id = R.id.unitTitleLayout;
        LinearLayout unitTitleLayout = ViewBindings.findChildViewById(rootView, id);
        if (unitTitleLayout == null) return missing(rootView, id);
        id = R.id.unitTitle;
        TextView unitTitle = ViewBindings.findChildViewById(rootView, id);
        if (unitTitle == null) return missing(rootView, id);
        id = R.id.documentsRecycleView;
        RecyclerView documentsRecycleView = ViewBindings.findChildViewById(rootView, id);
        if (documentsRecycleView == null) return missing(rootView, id);
        id = R.id.loadMore;
        View loadMoreView = ViewBindings.findChildViewById(rootView, id);
        if (loadMoreView == null) return missing(rootView, id);
        // This call can throw too: it fails if the included view is not a FrameLayout or lacks
        // loadMoreTextView.
        ItemDocumentsLoadMoreBinding loadMore = ItemDocumentsLoadMoreBinding.bind(loadMoreView);
        return new ItemGroupedDocumentsBinding((LinearLayout) rootView, unitTitleLayout, unitTitle, documentsRecycleView, loadMore);
    }

    private static ItemGroupedDocumentsBinding missing(View rootView, int id) {
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
