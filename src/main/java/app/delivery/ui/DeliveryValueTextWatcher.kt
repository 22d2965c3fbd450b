/*
 * Mirrors the DeliveryNote field into the view model as the applied search text after every edit.
 */
package app.delivery.ui

import android.text.Editable
import android.text.TextWatcher
import com.lorsano.app.ui.app.workplace_detail.delivery.WorkplaceDeliveryFragment

class DeliveryValueTextWatcher(val fragment: WorkplaceDeliveryFragment) : TextWatcher {

    override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(editable: Editable?) {
        // Copies the whole text on each edit, so the last edit wins, even when it leaves the field
        // empty.
        fragment.viewModel.appliedSearchText = (fragment.binding!!.DeliveryNote.text.toString())
    }
}
