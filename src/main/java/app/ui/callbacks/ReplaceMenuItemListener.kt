/*
 * Replaces one navigation menu item with a choice the user picks in a dialog, then updates the
 * shared navigation state and closes the dialog.
 */
package app.ui.callbacks

import android.content.DialogInterface
import app.navigation.items.NavigationKey
import com.lorsano.app.services.navigation.model.NavigationType
import com.lorsano.app.ui.app.AppActivity

class ReplaceMenuItemListener(
    private val activity: AppActivity,
    private val itemToReplace: NavigationType,
    private val items: Array<NavigationKey>,
) : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface?, i: Int) {
        // i must be a valid index into items. If it is not, the lookup throws before any state
        // changes.
        activity.viewModel.updateItemOnNavigationMenu(itemToReplace, items[i].type)
        // The replaced item was the selected screen, so fall back to the menu.
        if (itemToReplace.name == activity.viewModel.selectedScreen.value) {
            activity.viewModel.selectedScreen.value = "MENU"
        }
        // A null item list from secureDataSource is passed on as an empty list.
        activity.sharedUserViewModel.updateNavigationState(
            activity.secureDataSource.bottomNavigationItems.orEmpty())
        // A null dialog just skips dismissal.
        di?.dismiss()
    }
}
