/*
 * Sends a lend confirmation by id and returns the manager's result without reloading.
 */
package com.lorsano.app.ui.app.workplace_detail.tools

internal suspend fun WorkplaceToolsViewModel.sendConfirmLend(id: String) =
    toolsApiManager.sendConfirm(id)
