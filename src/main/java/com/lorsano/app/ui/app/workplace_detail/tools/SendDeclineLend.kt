/*
 * Sends a lend decline by id, then reloads all data.
 */
package com.lorsano.app.ui.app.workplace_detail.tools

internal suspend fun WorkplaceToolsViewModel.sendDeclineLend(id: String) {
    toolsApiManager.sendDecline(id)
    loadAllData()
}
