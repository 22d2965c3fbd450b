package com.lorsano.app.ui.base

import android.view.View
import com.lorsano.app.ui.app.AppActivity

class BaseVehicleExpensesClickListener(private val fragment: BaseVehicleExpensesBottomSheetFragment, private val action: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        // Action 0 refreshes the content, and any other value fetches the device location for the
        // map.
        when (action) {
            // OUT: case 0 (sharedViewModel.isLastPage(), refreshContent()): both stand nowhere and no button of the sheet refreshes it
            // 0 -> {
            //     fragment.sharedViewModel.isLastPage()
            //     fragment.refreshContent()
            // }

            else -> {
                (fragment.requireActivity() as AppActivity).fetchLocation(MapLocationCallback(fragment))
            }
        }
    }
}
