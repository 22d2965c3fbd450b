/*
 * Text watcher that re-runs the view model's document search after each edit of the search field,
 * working through the fragment's binding and view model.
 */
package app.velteRia.navigation

import android.text.Editable
import android.text.TextWatcher
import com.lorsano.app.standalone.R
import com.lorsano.app.ui.app.workplace_detail.ohs.VelteRiaFragment

class VelteRiaSearchWatcher(
    val fragment: VelteRiaFragment
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, i: Int, i1: Int, i2: Int) {}

    override fun onTextChanged(s: CharSequence?, i: Int, i1: Int, i2: Int) {}

    override fun afterTextChanged(editable: Editable?) {
        with(fragment) {
            // Reads the field directly instead of using the editable parameter, so a null editable
            // makes no difference.
            val searchText = binding.workplaceFilters.workplaceSearchFilter.searchInput.text.toString()

            // An empty query searches with an empty string and shows the plain no-records text;
            // any other text shows the filtered no-records message and searches for that text.
            if (searchText.isEmpty()) {
                binding.workplaceFilters.workplaceSearchFilter.searchInput.text.clear()
                binding.noRecordsText.text = getString(R.string.ohs_no_records_found)
                viewModel.searchDocuments("")
            } else {
                binding.noRecordsText.text = getString(R.string.ohs_no_records_found_filter)
                viewModel.searchDocuments(searchText)
            }
        }
    }
}
