/*
 * Opens a MaterialSpinner's popup as a drop-down under the clicked view, unless it is already
 * showing. Clicks on any other kind of view do nothing.
 */
package ui.model;

import android.view.View;

import com.lorsano.app.ui.app.energy.EnergyFragment;
import com.jaredrummler.materialspinner.MaterialSpinner;

public final class SpinnerDropDownListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        int i = EnergyFragment.initialIndex;
        if (view instanceof MaterialSpinner) {
            MaterialSpinner spinner = (MaterialSpinner) view;
            // Skips the call when the popup is already open, so it is not shown a second time.
            if (!spinner.getPopupWindow().isShowing()) {
                spinner.getPopupWindow().showAsDropDown(view);
            }
        }
    }
}
