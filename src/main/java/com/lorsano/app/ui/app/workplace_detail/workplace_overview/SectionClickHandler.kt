/*
 * Expands or collapses one overview section: each branch replaces the fragment's sectionsStates
 * with a copy that flips only that section's flag, then rebuilds what that section shows.
 */
package com.lorsano.app.ui.app.workplace_detail.workplace_overview

import com.lorsano.app.utils.SectionType

internal class SectionClickHandler(private val receiver: WorkplaceOverviewFragment) : Function1<SectionType, Unit> {
    override operator fun invoke(p1: SectionType) {
        when (p1) {
            SectionType.WIDGETS -> {
                receiver.run {
                    // The copy is assigned before the rebuild is called, so anything the rebuild
                    // reads from sectionsStates already sees the new flag, e.g. widgets true
                    // becomes false.
                    sectionsStates = sectionsStates.copy(widgets = !sectionsStates.widgets)
                    addWidgetsToScreen()
                }
            }
            SectionType.PERSONS -> {
                receiver.run {
                    sectionsStates = sectionsStates.copy(persons = !sectionsStates.persons)
                    addPersonsToScreen()
                }
            }
            SectionType.LOCKS -> {
                receiver.run {
                    sectionsStates = sectionsStates.copy(locks = !sectionsStates.locks)
                    addLocksToScreen()
                }
            }
            SectionType.TAGS -> {
                receiver.run {
                    sectionsStates = sectionsStates.copy(tags = !sectionsStates.tags)
                    addTagsToScreen()
                }
            }
            SectionType.CAMERAS -> {
                receiver.run {
                    sectionsStates = sectionsStates.copy(cameras = !sectionsStates.cameras)
                    // Cameras are rebuilt by reinitialising the recycler adapter instead of
                    // through an add...ToScreen call.
                    initRecyclerAdapter()
                }
            }
            else -> {
            }
        }
    }
}
