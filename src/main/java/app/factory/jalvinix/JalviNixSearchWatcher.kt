/*
 * Forwards each change of the search input to the view model's search after the edit is applied;
 * only afterTextChanged acts, and the other two callbacks do nothing.
 */
package app.factory.jalvinix

import android.text.Editable
import android.text.TextWatcher
import com.lorsano.app.ui.app.fuel_stations.JalviNixFragment

class JalviNixSearchWatcher(private val fragment: JalviNixFragment) : TextWatcher {
  override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

  override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

  override fun afterTextChanged(s: Editable?) {
    with(fragment.binding!!) {
      // The text is read from the binding rather than from the callback's argument, so binding
      // must still be set.
      val searchString = searchInput.text.toString()
      if (searchString.isEmpty()) {
        searchInput.text.clear()
        fragment.viewModel.search("")
      } else {
        fragment.viewModel.search(searchString)
      }
    }
  }
}
