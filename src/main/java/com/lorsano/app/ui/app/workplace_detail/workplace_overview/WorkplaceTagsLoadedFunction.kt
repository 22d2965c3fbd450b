/*
 * Sets hideTags when the tags object or its tag list is null or empty; a non-empty list leaves the
 * flag as it was.
 */
package com.lorsano.app.ui.app.workplace_detail.workplace_overview

import app.vehicle.WorkplaceTags

internal class WorkplaceTagsLoadedFunction(
    private val receiver: WorkplaceOverviewFragment
) : (WorkplaceTags?) -> Unit {
    override fun invoke(tags: WorkplaceTags?) {
        if (tags?.tags.isNullOrEmpty()) {
            receiver.hideTags = true
        }
    }
}
