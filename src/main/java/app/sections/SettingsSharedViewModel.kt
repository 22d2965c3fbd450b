/*
 * Carries a flag from the settings to the workplace overview when its section order changes, and
 * checks a given order against the default one.
 */
package app.sections

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.lorsano.app.utils.SectionType

/** Shared by the settings and the workplace overview: tells the overview that its section order changed. */
class SettingsSharedViewModel : ViewModel() {
    /**
     * Holds no value until the settings post one; settingsEvent returns this same object.
     */
    val sectionsChanged = MutableLiveData<Boolean>()

    /** [sectionsChanged] under the name the workplace overview observes. */
    val settingsEvent: MutableLiveData<Boolean> get() = sectionsChanged

    /** True when [sections] are the default order. */
    fun isDefaultSectionOrder(sections: List<SectionType>): Boolean = sections == SectionsViewModel.sectionTypes
}
