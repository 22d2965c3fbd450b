/*
 * Implements all three TextWatcher callbacks as no-ops, so adding it to a field changes nothing
 * about its edits.
 */
package text

import android.text.Editable
import android.text.TextWatcher

/** A TextWatcher that reacts to nothing (the lock time row adds it to its time field). */
class EmptyTextWatcher : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
    override fun afterTextChanged(s: Editable?) = Unit
}
