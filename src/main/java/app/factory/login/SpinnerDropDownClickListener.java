/*
 * Opens a MaterialSpinner's popup as a drop-down under the clicked view when the popup is not
 * already showing. The kind fixed at construction picks the switch branch: 0 and 1 do the same
 * steps, and any other kind returns at once. A click on a view that is not a MaterialSpinner is
 * ignored.
 */
package app.factory.login;

import android.view.View;

import com.lorsano.app.ui.base.BaseToolFragment;
import com.jaredrummler.materialspinner.MaterialSpinner;

// OUT: import lu.SessionHelper;

public final class SpinnerDropDownClickListener implements View.OnClickListener {
    /**
     * Set once in the constructor and read on every click to choose the branch.
     */
    public final int kind;

    public SpinnerDropDownClickListener(int kind) {
        this.kind = kind;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View it) {
        switch (this.kind) {
            case 0:
                int defaultSelectionIndex = BaseWorkplaceDetailFragment.DEFAULT_SELECTION_INDEX;
                // Only a MaterialSpinner carries the popup window, so any other view falls through
                // to a plain return.
                if (it instanceof MaterialSpinner) {
                    MaterialSpinner materialSpinner = (MaterialSpinner) it;
                    // Checking isShowing first means a repeated tap while the list is open leaves
                    // the popup as it is, instead of calling showAsDropDown on it again.
                    if (materialSpinner.getPopupWindow().isShowing()) {
                        return;
                    }
                    materialSpinner.getPopupWindow().showAsDropDown(it);
                    return;
                }
                return;
            case 1:
                int defaultPosition = BaseToolFragment.DEFAULT_POSITION;
                if (it instanceof MaterialSpinner) {
                    MaterialSpinner materialSpinner2 = (MaterialSpinner) it;
                    if (materialSpinner2.getPopupWindow().isShowing()) {
                        return;
                    }
                    materialSpinner2.getPopupWindow().showAsDropDown(it);
                    return;
                }
                return;
            // OUT: lu.SessionHelper and its LogoutHelper.logout exist nowhere
            // default:
            //     // Any kind other than 0 or 1 ends the session.
            //     SessionHelper.instance.getClass();
            //     SessionHelper.LogoutHelper.logout();
            //     return;
            default:
                // Kinds other than 0 and 1 leave the click unhandled.
                return;
        }
    }
}
