package cg

import android.view.View
import androidx.core.view.get
import com.lorsano.app.services.cameras.model.CameraRecord
import com.lorsano.app.standalone.R
import com.lorsano.app.ui.app.workplace_detail.records.RecordsFragment

/**
 * Posted as a Runnable so the item view at the position is looked up only when this runs.
 */
class RecordItemRunnable(val fragment: RecordsFragment, val record: CameraRecord, val position: Int) : Runnable {
    override fun run() {
        // Sets up the player of the record item at the given position once its view exists.
        RecordsFragment.initItemPlayerAndSetupListeners(fragment.binding!!.recordsRecyclerView[position].findViewById<View>(R.id.itemView), record, fragment)
    }
}
