package cg

import android.view.View
import com.lorsano.app.ui.app.workplace_detail.records.RecordsFragment

/**
 * Mirrors the back listener; mode 0 opens the camera selector too, so both buttons act alike
 * there.
 */
class SeekForwardClickListener(val fragment: RecordsFragment, val mode: Int) : View.OnClickListener{
    // Mode 0 opens the camera selector; any other mode steps the progress bar forward, never past its max.
    override fun onClick(view: View?) {
        when(mode){
            0 -> {
                val action = ActionToCameraSelectorBottomFragment(workplaceId = fragment.viewModel.workplaceId)
                fragment.navigateFromCurrent(action)
            }
            else -> {
                // At max the click does nothing; below max the progress rises by exactly one.
                if(fragment.binding!!.seekBar.progress != fragment.binding!!.seekBar.max) {
                    fragment.binding!!.seekBar.progress++
                }
            }
        }
    }
}
