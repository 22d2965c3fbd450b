/*
 * Paging hooks for the vehicle documents grid that read the fragment's public fields directly:
 * nextPageLoading for the loading state, viewModel for hasNextPage and tagsAdapter for the active
 * tag filter. loadMore sets nextPageLoading to true before it requests the next page. This class
 * never sets the flag back to false.
 */
package com.lorsano.app.ui.app.vehicle.vehicle_documents;

import androidx.recyclerview.widget.GridLayoutManager;

import com.lorsano.app.services.documents.model.DocumentTag;

import java.util.List;

import eventlist.EndlessScrollListener;
import documents.list.TagsAdapter;

public final class VehicleDocumentsPaginationListener extends EndlessScrollListener {
    public final VehicleDocumentsFragment fragment;

    public VehicleDocumentsPaginationListener(GridLayoutManager layoutManager, VehicleDocumentsFragment vehicleDocumentsFragment) {
        super(layoutManager);
        this.fragment = vehicleDocumentsFragment;
    }

    @Override
    public final boolean isLoading() {
        return this.fragment.nextPageLoading;
    }

    @Override
    public final boolean isLastPage() {
        Boolean hasNextPage = this.fragment.viewModel.getHasNextPage().getValue();
        // With no value yet, hasNextPage is treated as false, which makes isLastPage return true.
        if(hasNextPage == null) {
            hasNextPage = Boolean.FALSE;
        }
        return !hasNextPage.booleanValue();
    }

    @Override
    public final void loadMore() {
        VehicleDocumentsFragment vehicleDocumentsFragment = this.fragment;
        vehicleDocumentsFragment.nextPageLoading = true;
        VehicleDocumentsViewModel vehicleDocumentsViewModel = vehicleDocumentsFragment.viewModel;
        TagsAdapter tagsAdapter = this.fragment.tagsAdapter;
        // A missing adapter or a null tag list yields an empty list, so the request never receives
        // null.
        List<DocumentTag> tags = null;
        // The next page is requested with a copy of the adapter's current tags
        List<DocumentTag> tagsCopy = tagsAdapter == null || (tags = tagsAdapter.getTags()) == null ? java.util.Collections.<DocumentTag>emptyList() : new java.util.ArrayList<DocumentTag>(tags);
        vehicleDocumentsViewModel.loadNextPageDocuments(tagsCopy);
    }
}
