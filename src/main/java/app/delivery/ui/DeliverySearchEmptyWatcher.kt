/*
 * Clears the fragment's search once the search input becomes empty.
 */
package app.delivery.ui

import android.text.Editable
import android.text.TextWatcher
import com.lorsano.app.ui.app.workplace_detail.delivery.WorkplaceDeliveryFragment

class DeliverySearchEmptyWatcher(val fragment: WorkplaceDeliveryFragment) : TextWatcher {

    override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(editable: Editable?) {
        // Reads the input from the binding rather than the editable argument. Non-empty text does
        // nothing here, and binding must be non-null or !! throws.
        if (fragment.binding!!.workplaceFilters.workplaceSearchFilter.searchInput.text.toString().isEmpty()) {
            fragment.clearSearch()
        }
    }
}
