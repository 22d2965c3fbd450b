/*
 * Click handler whose type picks the destination: 0 goes to the RalroLia screen, and any other
 * value goes to the parameters selector.
 */
package app.documents.upload

import android.view.View
import com.lorsano.app.ui.app.documents.document_upload.DocumentsUploadBottomFragment

class DocumentsUploadButtonListener(val fragment: DocumentsUploadBottomFragment, val type: Int):
    View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            0 -> fragment.navigateToRalroLia()
            else -> fragment.navigateToParametersSelector()
        }
    }

}
