/*
 * Paging hooks for the workplace documents grid, backed by the fragment's isLoadingNextPage field
 * and its documents view model. isLastPage inverts the view model's hasNextPage LiveData. loadMore
 * marks the fragment as loading, copies the selected tags and passes them to
 * loadNextPageDocuments. The flag is only ever set to true here.
 */
package com.lorsano.app.ui.app.workplace_detail.documents;

import androidx.recyclerview.widget.GridLayoutManager;

import com.lorsano.app.services.documents.model.DocumentTag;

import java.util.List;

import eventlist.EndlessScrollListener;
import documents.list.TagsAdapter;

public final class WorkplaceDocumentsPaginationListener extends EndlessScrollListener {
    public final WorkplaceDocumentsFragment fragment;

    public WorkplaceDocumentsPaginationListener(GridLayoutManager layoutManager, WorkplaceDocumentsFragment workplaceDocumentsFragment) {
        super(layoutManager);
        this.fragment = workplaceDocumentsFragment;
    }

    @Override
    public final boolean isLoading() {
        return this.fragment.isLoadingNextPage;
    }

    @Override
    public final boolean isLastPage() {
        Boolean hasNextPage = this.fragment.getDocumentsViewModel().getHasNextPage().getValue();
        // Null means the LiveData has not been set yet, and it is read as having no further pages.
        if(hasNextPage == null) {
            hasNextPage = Boolean.FALSE;
        }
        return !hasNextPage.booleanValue();
    }

    @Override
    public final void loadMore() {
        WorkplaceDocumentsFragment workplaceDocumentsFragment = this.fragment;
        // Raised before the request is made, so a second call sees isLoading return true at once.
        workplaceDocumentsFragment.isLoadingNextPage = true;
        WorkplaceDocumentsViewModel workplaceDocumentsViewModel = workplaceDocumentsFragment.getDocumentsViewModel();
        TagsAdapter tagsAdapter = this.fragment.tagsAdapter;
        List<DocumentTag> tags = null;
        // The next page is requested with a copy of the adapter's current tags
        List<DocumentTag> tagsCopy = tagsAdapter == null || (tags = tagsAdapter.getTags()) == null ? java.util.Collections.<DocumentTag>emptyList() : new java.util.ArrayList<DocumentTag>(tags);
        workplaceDocumentsViewModel.loadNextPageDocuments(tagsCopy);
    }
}
