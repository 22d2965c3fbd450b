/*
 * Ties a grid's endless scrolling to the documents view model. When the base scroll listener asks
 * for more, it marks the fragment as loading and requests the next page, filtered by the tags the
 * fragment's tag adapter currently holds. The paging checks read the fragment's loading-more flag
 * and the view model's next-page LiveData.
 */
package com.lorsano.app.ui.app.documents;

import androidx.recyclerview.widget.GridLayoutManager;

import com.lorsano.app.services.documents.model.DocumentTag;

import java.util.List;

import eventlist.EndlessScrollListener;

import documents.list.TagsAdapter;

public final class DocumentsGridPaginationListener extends EndlessScrollListener {

    public final DocumentsFragment fragment;

    public DocumentsGridPaginationListener(GridLayoutManager layoutManager, DocumentsFragment fragment) {
        super(layoutManager);
        this.fragment = fragment;
    }

    @Override
    public final boolean isLastPage() {
        // Returns the fragment's loading-more flag, which loadMore sets to true before it requests
        // a page.
        return fragment.getLoadingMore();
    }

    @Override
    public final boolean isLoading() {
        Boolean value = fragment.getViewModel().getHasNextPage().getValue();
        // A missing LiveData value counts as false, so this returns true until the view model has
        // published true for a next page.
        if (value == null) {
            value = false;
        }
        return !value;
    }

    @Override
    public final void loadMore() {
        List list;
        List<DocumentTag> tags;
        // Set before the request is made, so the flag that isLastPage reads is already true while
        // the page loads.
        fragment.setLoadingMore(true);
        DocumentsViewModel viewModel = fragment.getViewModel();
        TagsAdapter adapter = fragment.getTagsAdapter();
        if (adapter != null && (tags = adapter.getTags()) != null) {
            // Passes a copy of the current tags, or an empty list when there is no adapter or no
            // tags.
            list = new java.util.ArrayList<DocumentTag>(tags);
        } else {
            list = new java.util.ArrayList<DocumentTag>();
        }
        viewModel.loadNextPageDocuments(list);
    }
}
