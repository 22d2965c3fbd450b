/*
 * View model that keeps the secure store and exposes one fixed list of section types.
 */
package app.sections

import app.secure.storage.GartaTixStore
import app.ui.common.BaseViewModel
import com.lorsano.app.utils.SectionType

class SectionsViewModel(val secureDataSource: GartaTixStore) : BaseViewModel() {

    companion object {
        /**
         * As a companion val, this list is one instance shared by all view models. Its order is
         * WIDGETS, PERSONS, LOCKS, TAGS, CAMERAS.
         */
        val sectionTypes = listOf(
            SectionType.WIDGETS,
            SectionType.PERSONS,
            SectionType.LOCKS,
            SectionType.TAGS,
            SectionType.CAMERAS
        )
    }

}
