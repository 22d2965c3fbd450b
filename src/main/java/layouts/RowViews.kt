package layouts

import android.view.LayoutInflater
import android.widget.LinearLayout
import logging.ErrorLog
import rows.TagRow

/** Binds [row] into [parent]; a row that fails to bind is logged and left out. */
fun addRowView(row: TagRow, parent: LinearLayout, inflater: LayoutInflater) {
    val binding = row.createBinding(inflater, parent)
    try {
        row.bind(binding)
        parent.addView(binding.root)
    } catch (e: Exception) {
        ErrorLog.log(e)
    }
}
