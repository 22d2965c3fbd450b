/*
 * TextWatcher that reruns the tools fragment's search after each edit: an empty query clears the
 * search, and any other text reapplies the filters.
 */
package ui.workplacetools

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import com.lorsano.app.ui.app.workplace_detail.tools.WorkplaceToolsFragment

class WorkplaceToolsSearchWatcher(
    val fragment: WorkplaceToolsFragment
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(editable: Editable?) {
        // binding!! throws if the fragment's binding is null, so edits must only arrive while its
        // view exists.
        val rootView =
            fragment.binding!!.rootView
        val searchWidget = rootView.searchFilter
        val inputField = searchWidget.searchInput as EditText
        // The field's own text is read rather than the editable argument, so whitespace-only input
        // counts as non-empty.
        if (inputField.text.toString().isEmpty()) {
            fragment.clearSearch()
        } else {
            fragment.applyFilters()
        }
    }

}
