package com.lorsano.app.ui.app.documents;

import androidx.recyclerview.widget.GridLayoutManager;

import ay.f_2;

import com.lorsano.app.services.documents.model.DocumentTag;

import java.util.List;

import eventlist.EndlessScrollListener;

import documents.list.TagsAdapter;

/**
 * Paginates the grid documents view; uses its own canLoadMoreGrid flag, separate from the linear
 * list.
 */
public final class DocumentsGridPaginationListener extends EndlessScrollListener {

    public final DocumentsFragment fragment;

    public DocumentsGridPaginationListener(GridLayoutManager layoutManager, DocumentsFragment fragment) {
        super(layoutManager);
        this.fragment = fragment;
    }

    /**
     * Reports "last page" while a load is in flight, so the scroll listener does not request
     * another page meanwhile.
     */
    @Override
    public final boolean isLastPage() {
        return fragment.loadingMore;
    }

    /**
     * Treated as loading whenever more grid pages are not allowed; an unset value counts as no
     * more pages.
     */
    @Override
    public final boolean isLoading() {
        Boolean value = fragment.getDocumentsViewModel().canLoadMoreGrid.d();
        if (value == null) {
            value = false;
        }
        return !value;
    }

    @Override
    public final void loadMore() {
        List list;
        List<DocumentTag> tags;
        // Set before the request starts so repeated scroll events cannot start a second load.
        fragment.loadingMore = true;
        DocumentsViewModel viewModel = fragment.getDocumentsViewModel();
        TagsAdapter adapter = fragment.tagsAdapter;
        if (adapter != null && (tags = adapter.tags) != null) {
            // Passes a copy of the current tags, or null when there is no adapter or no tags.
            list = kotlin.collections.b_2.A0(tags);
        } else {
            list = null;
        }
        f_2.d(rp.b_2.T0(viewModel), viewModel.dispatchers.io, null, new DocumentsViewModel$loadNextPageDocuments$1(viewModel, list, null), 2);
    }
}
