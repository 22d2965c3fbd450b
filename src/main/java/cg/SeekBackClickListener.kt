package cg

import android.view.View
import com.lorsano.app.ui.app.workplace_detail.records.RecordsFragment

/**
 * Mode 0 opens the camera selector for the fragment's workplace; any other mode nudges the
 * progress bar.
 */
class SeekBackClickListener(val fragment: RecordsFragment, val mode: Int) : View.OnClickListener{
    // Mode 0 opens the camera selector; any other mode steps the progress bar back, never below 1.
    override fun onClick(view: View?) {
        when(mode){
            0 -> {
                val action = ActionToCameraSelectorBottomFragment(workplaceId = fragment.viewModel.workplaceId)
                fragment.navigateFromCurrent(action)
            }
            else -> {
                // Stops at 1 rather than 0, so stepping back from 2 gives 1 and further clicks
                // change nothing.
                if(fragment.binding!!.seekBar.progress != 1) {
                    fragment.binding!!.seekBar.progress--
                }
            }
        }
    }
}
