package com.lorsano.app.ui.app.workplace_detail.tools

import utils.hideLoading
import utils.showLoading

internal suspend fun WorkplaceToolsViewModel.loadData(searchedTool: String) {
    state.showLoading()

    // Wait for every loader, then log its failure (if any) once it has completed
    contentLoaders.forEach { loader ->
        loader.await()
        // Registered after await, so the handler runs immediately with the already-known outcome.
        loader.invokeOnCompletion(LoadDataErrorHandler)
    }

    state.hideLoading()

    filterTools(searchedTool)
}
