/*
 * Supplies the paging hooks of EndlessScrollListener for a documents grid, answering each one from
 * the owning fragment. The loading flag lives on the fragment, and whether more pages exist comes
 * from the view model's hasNextPage LiveData. loadMore raises that flag, then asks the view model
 * for the next page filtered by the selected tags. Nothing in this class lowers the flag again.
 */
package com.lorsano.app.ui.app.tools.tool_documents;

import androidx.recyclerview.widget.GridLayoutManager;

import com.lorsano.app.services.documents.model.DocumentTag;

import java.util.List;

import eventlist.EndlessScrollListener;
import documents.list.TagsAdapter;

public final class ToolDocumentsPaginationListener extends EndlessScrollListener {
    public final ToolDocumentsFragment fragment;

    public ToolDocumentsPaginationListener(GridLayoutManager layoutManager, ToolDocumentsFragment toolDocumentsFragment) {
        super(layoutManager);
        this.fragment = toolDocumentsFragment;
    }

    @Override
    public final boolean isLoading() {
        return this.fragment.isLoadingMore();
    }

    @Override
    public final boolean isLastPage() {
        Boolean hasNextPage = this.fragment.getViewModel().getHasNextPage().getValue();
        // A LiveData with no value yet counts as having no next page, so isLastPage reports true
        // until a value is posted.
        if(hasNextPage == null) {
            hasNextPage = Boolean.FALSE;
        }
        return !hasNextPage.booleanValue();
    }

    @Override
    public final void loadMore() {
        ToolDocumentsFragment toolDocumentsFragment = this.fragment;
        toolDocumentsFragment.setLoadingMore(true);
        ToolDocumentsViewModel toolDocumentsViewModel = toolDocumentsFragment.getViewModel();
        TagsAdapter tagsAdapter = this.fragment.getTagsAdapter();
        List<DocumentTag> tags = null;
        // The next page is requested with a copy of the adapter's current tags
        List<DocumentTag> tagsCopy = tagsAdapter == null || (tags = tagsAdapter.getTags()) == null ? java.util.Collections.<DocumentTag>emptyList() : new java.util.ArrayList<DocumentTag>(tags);
        // Runs in the view model's scope, so the request is cancelled with the view model.
        toolDocumentsViewModel.loadNextPageDocuments(tagsCopy);
    }
}
