/*
 * Runnable that sets the selector sheet's empty-results text: a blank query, whitespace included,
 * gets the generic no-records message, and any other query gets the message for a filter with no
 * matches.
 */
package app.parameters.selector

import com.lorsano.app.standalone.R
import com.lorsano.app.ui.app.parameters_selector.ParametersSelectorBottomFragment

class NoRecordsTextUpdater(
    private val fragment: ParametersSelectorBottomFragment,
    private val query: CharSequence,
) : Runnable {

    override fun run() {
        if (query.isBlank()) {
            fragment.binding!!.noResultsTextView.text = fragment.getString(R.string.options_no_records_found)
        } else {
            fragment.binding!!.noResultsTextView.text = fragment.getString(R.string.option_no_records_found_filter)
        }
    }
}
