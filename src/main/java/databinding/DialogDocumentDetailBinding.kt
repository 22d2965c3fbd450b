/*
 * Binding for the document detail sheet. Every view is looked up once, top to bottom, in the
 * private constructor, and callers get the binding from bind on an existing root or from inflate.
 * Unlike the add sheet, the tag views are read straight off the root instead of through a nested
 * holder, while the status, units and required-label views repeat the add sheet's ids.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.ui.binding.RequiredLabelBinding
import app.ui.binding.ToolbarBinding
import com.google.android.material.chip.ChipGroup
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.lorsano.app.standalone.R

/** Binding of dialog_document_detail.xml: the document detail sheet. */
class DialogDocumentDetailBinding private constructor(private val rootView: View) : ViewBinding {
    /**
     * The header gets its own ToolbarBinding, built while this binding is constructed.
     */
    val headerRootLayout: ToolbarBinding = ToolbarBinding.bind(rootView.findViewById(R.id.headerRootLayout))
    val documentDetailContent: View = rootView.findViewById(R.id.document_detail_content)
    val documentLayout: View = rootView.findViewById(R.id.documentLayout)
    val documentDetailImage: ImageView = rootView.findViewById(R.id.document_detail_image)
    val documentFullScreenButton: View = rootView.findViewById(R.id.documentFullScreenButton)
    /**
     * The TextInputLayout and its TextInputEditText are bound separately, since the material
     * layout holds the hint and error while the edit field holds the text.
     */
    val documentDetailNameLayout: TextInputLayout = rootView.findViewById(R.id.documentDetailNameLayout)
    val documentDetailName: TextInputEditText = rootView.findViewById(R.id.documentDetailName)
    val documentDetailDate: TextView = rootView.findViewById(R.id.document_detail_date)
    val documentDetailOriginalDateLayout: View = rootView.findViewById(R.id.document_detail_original_date_layout)
    val documentDetailOriginalDate: TextView = rootView.findViewById(R.id.document_detail_original_date)
    val documentDetailSize: TextView = rootView.findViewById(R.id.document_detail_size)
    val documentDetailLocationLayout: View = rootView.findViewById(R.id.document_detail_location_layout)
    val documentDetailLocation: TextView = rootView.findViewById(R.id.document_detail_location)
    val statusSpinnerLayout: View = rootView.findViewById(R.id.statusSpinnerLayout)
    val statusSpinner: Spinner = rootView.findViewById(R.id.statusSpinner)
    val statusLabel: TextView = rootView.findViewById(R.id.statusLabel)
    val statusHelpText: TextView = rootView.findViewById(R.id.statusHelpText)
    val unitsLayout: View = rootView.findViewById(R.id.unitsLayout)
    val unitsHint: View = rootView.findViewById(R.id.unitsHint)
    val unitsChipGroup: ChipGroup = rootView.findViewById(R.id.unitsChipGroup)
    val trashBinImage: ImageView = rootView.findViewById(R.id.trashBinImage)
    val unitsArrowImage: ImageView = rootView.findViewById(R.id.unitsArrowImage)
    val unitRequiredLabel: View = rootView.findViewById(R.id.unitRequiredLabel)
    /**
     * Reuses the view from the line above, so it must stay below unitRequiredLabel.
     */
    val unitRequiredLabelLayout: RequiredLabelBinding = RequiredLabelBinding.bind(unitRequiredLabel)
    /**
     * The tag list, its progress view and its error view are direct properties here, found
     * anywhere under the root.
     */
    val tagsRecycleView: RecyclerView = rootView.findViewById(R.id.tagsRecycleView)
    val tagsRecycleViewProgress: View = rootView.findViewById(R.id.tagsRecycleViewProgress)
    val documentDetailTagsError: View = rootView.findViewById(R.id.document_detail_tags_error)
    val downloadButtonLayout: View = rootView.findViewById(R.id.downloadButtonLayout)
    val shareButton: View = rootView.findViewById(R.id.shareButton)
    val dividingLineView: View = rootView.findViewById(R.id.dividingLineView)
    val saveDeleteButtonsLayout: View = rootView.findViewById(R.id.saveDeleteButtonsLayout)
    val documentDetailDeleteButton: View = rootView.findViewById(R.id.document_detail_delete_button)
    val documentDetailSaveButton: View = rootView.findViewById(R.id.document_detail_save_button)

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun bind(view: View) = DialogDocumentDetailBinding(view)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean) =
            bind(inflater.inflate(R.layout.dialog_document_detail, parent, false)).also { if (attach) parent?.addView(it.root) }
    }
}
