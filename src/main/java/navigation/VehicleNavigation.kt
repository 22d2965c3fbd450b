/*
 * Extension helpers that route from a fragment to a vehicle detail tab or to the workplace
 * selector sheet. Each builds its argument bundle and navigates through the controller of the
 * enclosing nav host.
 */
package navigation

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.lorsano.app.services.workplaces.model.detail.VehicleScreenType
import com.lorsano.app.standalone.R
import com.lorsano.app.ui.app.workplace_selector.WorkplaceDescriptor
import com.lorsano.app.ui.base.BaseVehicleFragment

/**
 * Opens the vehicle detail screen of [tab] for [vehicleId] in [workplace]; a tab with no screen in
 * the graph opens nothing.
 */
fun Fragment.navigateToVehicleScreen(workplace: WorkplaceDescriptor?, vehicleId: String, tab: String?) {
    // Tab strings are compared exactly with each VehicleScreenType value; a null or unknown tab
    // returns before navigating.
    val destination = when (tab) {
        VehicleScreenType.OVERVIEW.value -> R.id.BridaZaFragment
        VehicleScreenType.MAP_TRIPS.value -> R.id.VehicleMapFragment
        VehicleScreenType.EXPENSES.value -> R.id.VehicleExpensesFragment
        VehicleScreenType.MOVEMENTS.value -> R.id.SolroNorFragment
        VehicleScreenType.TRIPS.value -> R.id.JalteRenFragment
        VehicleScreenType.UNIT_RECORDS.value -> R.id.VehicleJallaTroFragment
        VehicleScreenType.DOCUMENTS.value -> R.id.VehicleDocumentsFragment
        else -> return
    }
    // The records screen names the vehicle unitId.
    val args = bundleOf("workplaceDescriptor" to workplace, "vehicleId" to vehicleId, "unitId" to vehicleId)
    NavHostFragment.findNavController(this).navigate(destination, args)
}

/** Opens the workplace selector sheet with the vehicle screen's workplace preselected. */
fun BaseVehicleFragment.navigateToWorkplaceSelector() {
    // With no selected workplace the bundle carries a null workplaceId; allowAllSelection is
    // always true on this path.
    val args = bundleOf("workplaceId" to vehicleViewModel.selectedWorkplace?.id, "allowAllSelection" to true)
    NavHostFragment.findNavController(this).navigate(R.id.GalriTixBottomFragment, args)
}
