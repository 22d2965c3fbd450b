/*
 * Handles clicks for several unrelated screens with one View.OnClickListener. The integer code
 * picks a branch, and that branch casts the untyped target to the type it expects. A target of the
 * wrong type therefore fails with ClassCastException only when the view is clicked, not when the
 * listener is built. Codes 0 to 4 each have their own branch, and every other value, negative ones
 * included, falls to the final pager step.
 */
package app.ui.common

import android.view.View
import android.widget.LinearLayout
import androidx.viewpager2.widget.ViewPager2
import app.documents.GalriTixBottomFragmentArgs
import app.navigation.vehicle_map.ActionVehicleMapFragmentToGalriTixBottomFragment
import app.jallatro.nav.ActionJallaTroToGalriTix
import app.ui.args.ActionToGalriTixBottomFragment
import app.ui.binding.VehicleDetailsBinding
import app.bridaza.ActionBridaZaFragmentToGalriTixBottomFragment as BridaZaAction
import app.jalteren.ActionJalteRenFragmentToGalriTixBottomFragment
import app.solronor.nav.ActionSolroNorToGalriTix
import com.lorsano.app.services.workplaces.model.detail.VehicleScreenType
import com.lorsano.app.ui.base.BaseVehicleExpensesBottomSheetFragment
import com.lorsano.app.ui.base.BaseVehicleFragment
import com.lorsano.app.ui.components.ExtendableFloatingActionButtonsAdapter.FloatingButtonItem as FabItem
import com.lorsano.app.ui.login.LoginActivity
import com.lorsano.app.utils.hide
import com.lorsano.app.utils.show

// The action number selects which click behaviour is applied to the target.
class MultiClickListener(private val action:Int,private val target:Any) : View.OnClickListener {
    override fun onClick(it:View?) {
        when(action){
            0-> {
                // Any state other than VISIBLE, whether GONE or INVISIBLE, counts as hidden, so
                // the click shows the layout. A visible layout is hidden instead.
                val context = target as LinearLayout
                if(context.visibility == View.VISIBLE) context.hide()
                else context.show()
            }
            1-> {
                val context = target as BaseVehicleExpensesBottomSheetFragment
                context.onLoadFinished()
            }
            2-> {
                val context = target as BaseVehicleFragment
                // The navigation action is picked from the fragment's current screen type. Each
                // action gets the selected workplace id, which is null when no workplace is
                // selected, plus the flag true.
                context.navigateFromCurrent(when(context.vehicleScreenType){
                    VehicleScreenType.OVERVIEW -> BridaZaAction(context.vehicleViewModel.selectedWorkplace?.id, true)
                    VehicleScreenType.MAP_TRIPS -> ActionVehicleMapFragmentToGalriTixBottomFragment(context.vehicleViewModel.selectedWorkplace?.id, true)
                    VehicleScreenType.DOCUMENTS -> GalriTixBottomFragmentArgs(context.vehicleViewModel.selectedWorkplace?.id, true)
                    VehicleScreenType.MOVEMENTS -> ActionSolroNorToGalriTix(context.vehicleViewModel.selectedWorkplace?.id, true)
                    VehicleScreenType.TRIPS -> ActionJalteRenFragmentToGalriTixBottomFragment(context.vehicleViewModel.selectedWorkplace?.id, true)
                    VehicleScreenType.EXPENSES -> ActionToGalriTixBottomFragment(context.vehicleViewModel.selectedWorkplace?.id, true)
                    VehicleScreenType.UNIT_RECORDS -> ActionJallaTroToGalriTix(context.vehicleViewModel.selectedWorkplace?.id, true)
                    VehicleScreenType.VEHICLES_TRIPS -> TODO()
                })
            }
            3-> {
                // Only forwards to the button item's own onClick lambda; the clicked view is
                // ignored.
                val context = target as FabItem
                context.onClick.invoke()
            }
            4-> (target as LoginActivity).openPinScreen()
            else-> {
                // infoLayout must be a ViewPager2. The click moves it one page back with smooth
                // scrolling, so from item 3 it goes to item 2.
                val context = target as VehicleDetailsBinding
                (context.infoLayout as ViewPager2).let { it.setCurrentItem(it.currentItem.dec(), true) }
            }
        }
    }
}
