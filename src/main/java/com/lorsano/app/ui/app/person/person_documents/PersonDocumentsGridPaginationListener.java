package com.lorsano.app.ui.app.person.person_documents;

import androidx.recyclerview.widget.GridLayoutManager;

import ay.f_2;

import com.lorsano.app.services.documents.model.DocumentTag;

import java.util.List;

import eventlist.EndlessScrollListener;

import documents.list.TagsAdapter;

/**
 * Paginates the person documents grid view from its view model.
 */
public final class PersonDocumentsGridPaginationListener extends EndlessScrollListener {

    public final PersonDocumentsFragment fragment;

    public PersonDocumentsGridPaginationListener(GridLayoutManager layoutManager, PersonDocumentsFragment fragment) {
        super(layoutManager);
        this.fragment = fragment;
    }

    /**
     * Reports "last page" while a page is loading, blocking overlapping requests from the scroll
     * listener.
     */
    @Override
    public final boolean isLastPage() {
        return fragment.isLoadingNextPage;
    }

    /**
     * Treated as loading whenever more pages are not allowed; an unset value counts as no more
     * pages.
     */
    @Override
    public final boolean isLoading() {
        Boolean value = fragment.getPersonDocumentsViewModel().canLoadMore.d();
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
        fragment.isLoadingNextPage = true;
        PersonDocumentsViewModel viewModel = fragment.getPersonDocumentsViewModel();
        TagsAdapter adapter = fragment.tagsAdapter;
        if (adapter != null && (tags = adapter.tags) != null) {
            // Passes a copy of the current tags so later adapter changes do not affect the running
            // request; with no adapter or tags, null is sent.
            list = kotlin.collections.b_2.A0(tags);
        } else {
            list = null;
        }
        f_2.d(rp.b_2.T0(viewModel), viewModel.dispatchers.io, null, new PersonDocumentsViewModel$loadNextPageDocuments$1(viewModel, list, null), 2);
    }
}
