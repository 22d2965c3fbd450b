/*
 * Click handler where type 0 goes to the RalroLia screen and any other value clears the selected
 * units.
 */
package app.documents.upload

import android.view.View
import com.lorsano.app.ui.app.documents.document_upload.DocumentsUploadBottomFragment

class DocumentsUploadClickListener(val fragment: DocumentsUploadBottomFragment, val type: Int): View.OnClickListener {
    override fun onClick(v: View?) {
        when(type) {
            0 -> fragment.navigateToRalroLia()
            else -> {
                // Chips and selectedUnits are cleared together so the shown chips match the
                // selection; this throws if binding is null.
                fragment.binding!!.unitsChipGroup.removeAllViews()
                fragment.selectedUnits.clear()
                fragment.hideUnitsHint()
            }
        }
    }

}
