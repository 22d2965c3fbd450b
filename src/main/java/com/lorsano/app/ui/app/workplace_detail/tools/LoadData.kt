package com.lorsano.app.ui.app.workplace_detail.tools

import extensions.hideLoading
import extensions.showLoading

internal suspend fun WorkplaceToolsViewModel.loadData(searchedTool: String) {
    loadingResult.showLoading()

    // Wait for every loader, then log its failure (if any) once it has completed
    contentLoaders.forEach { loader ->
        loader.join()
        // Registered after join, so the handler runs immediately with the already-known outcome.
        loader.invokeOnCompletion(LoadDataErrorHandler)
    }

    loadingResult.hideLoading()

    filterTools(searchedTool)
}
