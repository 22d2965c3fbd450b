/*
 * Re-runs the tools search after each edit: only afterTextChanged acts, clearing the search when
 * the input is empty and applying the filter otherwise.
 */
package app.factory.tools

import android.text.Editable
import android.text.TextWatcher
import com.lorsano.app.ui.app.tools.tools.ToolsFragment

class ToolsSearchWatcher(val toolsFragment: ToolsFragment) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        // No action needed
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // No action needed
    }

    override fun afterTextChanged(s: Editable?) {
        // The fragment's binding must be non-null whenever the text changes.
        val searchFilter = toolsFragment.binding!!.searchFilter

        if (searchFilter.searchInput.text.toString().isEmpty()) {
            toolsFragment.clearSearch()
        } else {
            toolsFragment.applyFilter()
        }
    }
}
