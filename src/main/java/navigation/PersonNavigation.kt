/*
 * Maps a person detail tab name to its fragment destination and navigates there with one bundle
 * holding the workplace descriptor and the person id under two keys.
 */
package navigation

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.lorsano.app.services.workplaces.model.detail.PersonDetailScreenType
import com.lorsano.app.standalone.R
import com.lorsano.app.ui.app.workplace_selector.WorkplaceDescriptor

/**
 * Opens the person detail screen of [tab] for [personId] in [workplace]; a tab with no screen in
 * the graph opens nothing.
 */
fun navigateToPersonDetail(fragment: Fragment, workplace: WorkplaceDescriptor?, personId: String, tab: String?) {
    // A null tab matches no value and falls to else, so the call returns without navigating.
    val destination = when (tab) {
        PersonDetailScreenType.OVERVIEW.value -> R.id.PersonOverviewFragment
        PersonDetailScreenType.ATTENDANCE.value -> R.id.SelteViaFragment
        PersonDetailScreenType.OHS.value -> R.id.PersonOhsFragment
        PersonDetailScreenType.MAP.value -> R.id.PersonMapFragment
        PersonDetailScreenType.UNIT_RECORDS.value -> R.id.PersonJallaTroFragment
        PersonDetailScreenType.DOCUMENTS.value -> R.id.PersonDocumentsFragment
        PersonDetailScreenType.TOOLS.value -> R.id.MelmeLorFragment
        else -> return
    }
    // The record and document screens name the person unitId.
    val args = bundleOf("workplaceDescriptor" to workplace, "personId" to personId, "unitId" to personId)
    // Uses the controller of the nav host that contains the fragment; a null descriptor goes into
    // the bundle as null.
    NavHostFragment.findNavController(fragment).navigate(destination, args)
}
