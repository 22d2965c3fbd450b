/*
 * Binding for the document add sheet; its lookups run once, in declaration order, when inflate
 * constructs it. The two nested holders, SelectType and TagsPicker, search only inside their own
 * container view, so their ids must sit below that container in the layout.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.ui.binding.RequiredLabelBinding
import app.ui.binding.ToolbarBinding
import com.google.android.material.chip.ChipGroup
import com.lorsano.app.standalone.R

/** Binding of dialog_document_add_fragment.xml: the document upload sheet. */
class DialogDocumentAddFragmentBinding private constructor(private val rootView: View) : ViewBinding {
    /**
     * The header is wrapped in its own ToolbarBinding, found by the id headerRootLayout.
     */
    val headerRootLayout: ToolbarBinding = ToolbarBinding.bind(rootView.findViewById(R.id.headerRootLayout))
    val newDocumentSelectTypeLayout = SelectType(rootView.findViewById(R.id.newDocumentSelectTypeLayout))
    val newDocumentContent: View = rootView.findViewById(R.id.newDocumentContent)
    val filesToUploadRecycleView: RecyclerView = rootView.findViewById(R.id.filesToUploadRecycleView)
    val newDocumentAddPhoto: View = rootView.findViewById(R.id.newDocumentAddPhoto)
    val newDocumentAddPhotoTitle: TextView = rootView.findViewById(R.id.newDocumentAddPhotoTitle)
    val newDocumentAddDocument: View = rootView.findViewById(R.id.newDocumentAddDocument)
    val documentAddCropPhotoCheckbox: CheckBox = rootView.findViewById(R.id.documentAddCropPhotoCheckbox)
    val statusSpinner: Spinner = rootView.findViewById(R.id.statusSpinner)
    val statusHelpText: TextView = rootView.findViewById(R.id.statusHelpText)
    val unitsLayout: View = rootView.findViewById(R.id.unitsLayout)
    val unitsHint: View = rootView.findViewById(R.id.unitsHint)
    val unitsChipGroup: ChipGroup = rootView.findViewById(R.id.unitsChipGroup)
    val trashBinImage: ImageView = rootView.findViewById(R.id.trashBinImage)
    val unitsArrowImage: ImageView = rootView.findViewById(R.id.unitsArrowImage)
    val unitRequiredLabel: View = rootView.findViewById(R.id.unitRequiredLabel)
    /**
     * Binds the view found just above, so it must stay below unitRequiredLabel, because property
     * initializers run top to bottom.
     */
    val unitRequiredLabelLayout: RequiredLabelBinding = RequiredLabelBinding.bind(unitRequiredLabel)
    val documentTagsPicker = TagsPicker(rootView.findViewById(R.id.documentTagsPicker))
    val documentAddSaveButton: View = rootView.findViewById(R.id.documentAddSaveButton)

    /** The first step: a photo or a document. */
    class SelectType(val newDocumentSelectTypeLayout: View) {
        // findViewById here searches newDocumentSelectTypeLayout and its children, not the whole
        // sheet.
        val documentAddPhotoLayout: View = newDocumentSelectTypeLayout.findViewById(R.id.documentAddPhotoLayout)
        val documentAddDocumentLayout: View = newDocumentSelectTypeLayout.findViewById(R.id.documentAddDocumentLayout)
    }

    /**
     * Groups the tag views, so callers reach them through documentTagsPicker rather than directly
     * on the binding.
     */
    class TagsPicker(val root: View) {
        val tagsRecycleView: RecyclerView = root.findViewById(R.id.tagsRecycleView)
        val tagsRecycleViewProgress: View = root.findViewById(R.id.tagsRecycleViewProgress)
        val documentDetailTagsError: View = root.findViewById(R.id.document_detail_tags_error)
    }

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean) =
            DialogDocumentAddFragmentBinding(inflater.inflate(R.layout.dialog_document_add_fragment, parent, false)).also { if (attach) parent?.addView(it.root) }
    }
}
