/*
 * Tells whether a workplace offers the cameras tab or the persons tab, by checking whether any of
 * its available bookmarks carries that tab's value.
 */
package app.common.resource

import app.vehicle.Workplace
import com.lorsano.app.services.workplaces.model.detail.WorkplaceDetailScreenType

class WorkplaceFeatures(private val workplace: Workplace) {
    fun hasCameras(): Boolean {
        return workplace.availableBookmarks.any{ it.tab == WorkplaceDetailScreenType.CAMERAS.value}
    }

    fun hasPersons(): Boolean {
        return workplace.availableBookmarks.any { it.tab == WorkplaceDetailScreenType.PERSONS.value }
    }
}
