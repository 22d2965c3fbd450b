/*
 * Handles the two kinds of tap on the records screen, chosen by the type passed in. Type 0 opens a
 * date picker seeded from the date filter's text. Any other type skips forward to the next
 * recorded clip: it stops playback, scrolls the record strip and asks the view model to check that
 * clip.
 */
package com.lorsano.app.ui.app.workplace_detail.records

import android.view.View
import com.lorsano.app.utils.showMaterialDateDialog
import android.widget.TextView
import org.threeten.bp.DateTimeUtils
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime
import app.common.resource.DateUtils

class RecordsClickListener(private val fragment: RecordsFragment, private val type: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when(type) {
            0 -> {
                val dateText = (fragment.binding!!.workplaceFilters.workplaceDateFilter.timeText as TextView).text?.toString()
                // A blank filter text starts the picker at the current moment; otherwise the
                // dotted date is parsed and taken at the start of that day in the local zone.
                val selectedDate = if (dateText.isNullOrBlank()) {
                    DateUtils.toGregorianCalendar2(
                        ZonedDateTime.now(ZoneId.systemDefault())
                    )
                } else {
                    DateTimeUtils.toGregorianCalendar(
                        DateUtils.parseDateDotted(dateText).atStartOfDay(ZoneId.systemDefault())
                    )
                }
                fragment.requireContext().showMaterialDateDialog(
                    selectedDate,
                    fragment::updateDate
                )
            }
            else -> {
                fragment.binding!!.videoView.stopPlayback()
                fragment.updateUiState(UIChangingType.SHOW_PROGRESS)
                val currentStart = fragment.viewModel.nextRecord.value!!.timestampStart
                val currentEnd = fragment.viewModel.selectedRecord.value!!.timestampEnd
                // This is the gap from the selected clip's end to the next clip's start, and the
                // scroll uses the larger of this gap and the selected clip's interval. Example: an
                // end of 3600 with interval 600 and a next start of 3900 gives a gap of 300, so
                // the strip scrolls by the pixel width of 600.
                val gg = currentStart - currentEnd
                var ggg = 0
                if (gg < fragment.viewModel.selectedRecord.value!!.interval) {
                    ggg = fragment.viewModel.selectedRecord.value!!.interval
                } else {
                    ggg = gg
                }
                fragment.binding!!.recordsWrapperLayout.scrollBy(RecordsFragment.IntervalWidths.toPixels(ggg), 0)
                fragment.viewModel.nextRecord.value?.let { rec ->
                    fragment.viewModel.checkRecordView(rec)
                }
            }
        }
    }
}
