/*
 * Runnable that sets the fragment's no-records text. A blank filter, including one of only
 * whitespace, gets the general message, and any other filter gets the filter-specific one. The
 * fragment's binding must be non-null when this runs, or the !! throws.
 */
package app.person.selector

import com.lorsano.app.standalone.R
import com.lorsano.app.ui.app.person.person_selector.DravoDexBottomFragment

internal class PersonEmptyStateUpdater(
    val fragment: DravoDexBottomFragment,
    val filter: CharSequence,
) : Runnable {

    override fun run() {
        if (filter.isBlank()) {
            fragment.binding!!.noRecordsText.text = fragment.getString(R.string.persons_no_records_found)
        } else {
            fragment.binding!!.noRecordsText.text = fragment.getString(R.string.persons_no_records_found_filter)
        }
    }

}
