/*
 * Base bottom sheet for the app. It pins a single dialog theme and builds a material
 * BottomSheetDialog with it. When the sheet is dismissed, it asks the host activity to reopen its
 * navigation drawer.
 */
package app.ui.common

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import app.common.resource.ListenerHolder
import com.lorsano.app.managers.logout.LogoutManager
import com.lorsano.app.standalone.R
import com.lorsano.app.ui.app.AppActivityContract
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

open class AppBottomSheetDialogFragment : BottomSheetDialogFragment(), ListenerHolder.Listener {

    /**
     * Not assigned here; reading it before something sets it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var logoutManager: LogoutManager

    override fun onDismiss(dialog: DialogInterface) {
        // If the host activity doesn't implement AppActivityContract, the safe cast yields null
        // and dismissal does nothing more.
        super.onDismiss(dialog)
        (requireActivity() as? AppActivityContract)?.openNavigationDrawer()
    }

    final override fun getTheme(): Int {
        return R.style.BottomSheetDialogTheme
    }

    /**
     * Passes theme, which resolves to getTheme, so subclasses can't swap in another dialog type or
     * style.
     */
    final override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BottomSheetDialog(requireContext(), theme)
    }
}
