/*
 * Drives paging of a person's documents grid. When the base scroll listener asks for more, it sets
 * the fragment's loading flag and requests the next page from the person documents view model,
 * filtered by the tags the fragment's tag adapter holds. It reads the fragment's fields directly
 * rather than through getters.
 */
package com.lorsano.app.ui.app.person.person_documents;

import androidx.recyclerview.widget.GridLayoutManager;

import com.lorsano.app.services.documents.model.DocumentTag;

import java.util.List;

import eventlist.EndlessScrollListener;

import documents.list.TagsAdapter;

public final class PersonDocumentsGridPaginationListener extends EndlessScrollListener {

    public final PersonDocumentsFragment fragment;

    public PersonDocumentsGridPaginationListener(GridLayoutManager layoutManager, PersonDocumentsFragment fragment) {
        super(layoutManager);
        this.fragment = fragment;
    }

    @Override
    public final boolean isLastPage() {
        // Returns the fragment's loading flag, which loadMore sets to true.
        return fragment.isLoadingNextPage;
    }

    @Override
    public final boolean isLoading() {
        Boolean value = fragment.viewModel.getHasNextPage().getValue();
        // A missing next-page value counts as false, so this returns true until the view model
        // publishes true.
        if (value == null) {
            value = false;
        }
        return !value;
    }

    @Override
    public final void loadMore() {
        List list;
        List<DocumentTag> tags;
        // Set before the request, so isLastPage reports true while the page loads.
        fragment.isLoadingNextPage = true;
        PersonDocumentsViewModel viewModel = fragment.viewModel;
        TagsAdapter adapter = fragment.tagsAdapter;
        if (adapter != null && (tags = adapter.getTags()) != null) {
            // A copy keeps later changes to the adapter's tags out of the running request.
            list = new java.util.ArrayList<DocumentTag>(tags);
        } else {
            // Unlike the other document listeners, this passes the immutable shared empty list, so
            // the view model must not add to it.
            list = java.util.Collections.<DocumentTag>emptyList();
        }
        viewModel.loadNextPageDocuments(list);
    }
}
