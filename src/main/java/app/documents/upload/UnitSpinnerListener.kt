/*
 * When a status is selected, copies that entry's id and help text into the upload fragment.
 */
package app.documents.upload

import android.view.View
import android.widget.AdapterView
import app.api.models.Document
import com.lorsano.app.ui.app.documents.document_upload.DocumentsUploadBottomFragment

class UnitSpinnerListener(val fragment: DocumentsUploadBottomFragment, val units: List<Document.Status>) :
    AdapterView.OnItemSelectedListener {

    override fun onItemSelected(adapter: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // position indexes units directly, so the list must follow the spinner entries' order.
        val unit = units.get(position)
        fragment.documentViewModel.statusId = unit.id
        fragment.binding!!.statusHelpText.text = unit.helpText
    }

    override fun onNothingSelected(adapter: AdapterView<*>?) {

    }

}
