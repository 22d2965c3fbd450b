/*
 * Spinner listener that keeps a document detail sheet in step with the chosen status. The selected
 * position indexes into statuses. The matching status is stored on the fragment's view model, and
 * its help text is shown through the fragment's binding.
 */
package f7

import android.view.View
import android.widget.AdapterView
import app.api.models.Document
import com.lorsano.app.ui.app.documents.document_detail.DocumentDetailBottomFragment

class DocumentStatusSpinnerListener(
    private val fragment: DocumentDetailBottomFragment,
    private val statuses: List<Document.Status>
) : AdapterView.OnItemSelectedListener {

    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // position must fall within statuses, so the list needs the same order and length as the
        // spinner's items, or indexing throws.
        statuses[position].let { status ->
            fragment.viewModel.selectedStatus = status
            // Assumes binding is non-null whenever a selection fires, since the force unwrap
            // throws otherwise.
            fragment.binding!!.statusHelpText.setText(status.helpText)
        }
    }

    /**
     * Clearing the selection leaves the view model's selectedStatus unchanged.
     */
    override fun onNothingSelected(parent: AdapterView<*>?) {

    }
}
