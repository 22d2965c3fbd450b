/*
 * Handles a tap on a record item by stopping the playing video and asking the view model to select
 * that record.
 */
package cg

import android.view.View
import com.lorsano.app.services.cameras.model.CameraRecord
import com.lorsano.app.ui.app.workplace_detail.records.RecordsFragment

class RecordClickListener(private val record: CameraRecord, private val fragment: RecordsFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Tapping the already selected record does nothing.
        if (record.id != fragment.viewModel.selectedRecord.value?.id) {
            fragment.binding!!.videoView.stopPlayback()
            fragment.viewModel.checkRecordView(record)
        }
    }
}
