/*
 * Shows a list of Document rows in a RecyclerView, each drawn either as an image preview or as a
 * file entry with a type icon, chosen per document by isImage. Every bind rewires the row and its
 * buttons with listeners that carry the adapter and that row's document: share clicks go through
 * ClickDispatcher code 0, which calls back onDocumentShareClick. The documents list is mutated
 * only through the add, clear, remove and update helpers, each of which notifies the RecyclerView.
 * The expanded flag and hideDate only change how rows are drawn, and expanded takes effect on rows
 * when they are next bound.
 */
package documents.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.api.models.Document
import com.lorsano.app.standalone.R
import com.lorsano.app.ui.app.documents.document_upload.FileType
import com.lorsano.app.utils.hide
import com.lorsano.app.utils.show
import com.lorsano.app.utils.loadImage

class DocumentListAdapter(
    private val accessToken: String,
    var documents: MutableList<Document> = mutableListOf(),
    val onDocumentClick: (document: Document) -> Unit,
    val onDocumentDownloadClick: (document: Document) -> Unit,
    val onDocumentShareClick: (document: Document) -> Unit,
    private val hideDate: Boolean = false
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Controls whether the units name is shown; setting it notifies nothing, so already bound rows
     * keep their old look until they are rebound.
     */
    var expanded = false

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever makes DocumentViewHolder instances.
        with(holder as DocumentViewHolder) {
            with(documents[position]) {
                // Both layouts are set on every bind because holders are recycled; a row that once
                // showed an image may now show a file.
                if (isImage) {
                    infoLayout.hide()
                    imageLayout.show()
                    unitsNameImage.text = unitsName
                    if (expanded) unitsNameCard.show()
                    else unitsNameCard.hide()
                    imageSizeText.text = sizePretty
                    // The medium-size file is loaded with an Authorization header of the form
                    // "Token <accessToken>", with no_picture as the fallback drawable.
                    image.loadImage(
                        file?.medium,
                        R.drawable.no_picture,
                        headers = mapOf(
                            "Authorization" to "Token $accessToken"
                        )
                    )
                    image.contentDescription = title
                    // A share link shows the button, green when active and grey otherwise; with no
                    // link the button is hidden, so a recycled row cannot keep a stale button.
                    shareLink?.let {
                        imageShareButton.show()
                        if (it.active) imageShareButton.setBackgroundResource(R.drawable.background_round_green)
                        else imageShareButton.setBackgroundResource(R.drawable.background_round_grey)
                    } ?: run {
                        imageShareButton.hide()
                    }
                    // Listeners are set again on each bind so a recycled button acts on this row's
                    // document, not on the document it held before.
                    imageDownloadButton.setOnClickListener(app.ui.holders.ItemClickListener(1, this@DocumentListAdapter, this@with))
                    imageShareButton.setOnClickListener(ClickDispatcher(0, this@DocumentListAdapter, this@with))
                } else {
                    imageLayout.hide()
                    infoLayout.show()
                    if (expanded) {
                        unitsNameInfo.show()
                        unitsNameInfo.text = unitsName
                    } else unitsNameInfo.hide()
                    if (hideDate) dateText.hide()
                    else
                        dateText.text = date
                    nameText.text = title
                    fileSizeText.text = sizePretty
                    typeIcon.setImageDrawable(
                        with(title.substring(title.indexOf(".") + 1, title.length)) {
                            val context = root.context
                            when {
                                this == FileType.DOCX.value || this == FileType.DOC.value ->
                                    AppCompatResources.getDrawable(context, R.drawable.ic_docx)
                                this == FileType.XLS.value || this == FileType.XLSX.value ->
                                    AppCompatResources.getDrawable(context, R.drawable.ic_xlsx)
                                this == FileType.PDF.value ->
                                    AppCompatResources.getDrawable(context, R.drawable.ic_pdf)
                                else ->
                                    AppCompatResources.getDrawable(context, R.drawable.ic_soubor)
                            }
                        }
                    )
                    shareLink?.let {
                        fileShareButton.show()
                        if (it.active) fileShareButton.setBackgroundResource(R.drawable.background_round_green)
                        else fileShareButton.setBackgroundResource(R.drawable.background_round_grey)
                    } ?: run {
                        fileShareButton.hide()
                    }
                    fileDownloadButton.setOnClickListener(app.ui.holders.ItemClickListener(1, this@DocumentListAdapter, this@with))
                    fileShareButton.setOnClickListener(ClickDispatcher(0, this@DocumentListAdapter, this@with))
                }
                // The whole row gets its own listener, separate from the download and share
                // buttons.
                holder.itemView.setOnClickListener(ClickAction(0, this@DocumentListAdapter, this@with))
            }
        }
    }

    /**
     * Every row uses the same layout; viewType is ignored.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.unit_documents_item, parent, false)
        return DocumentViewHolder(view)
    }

    /**
     * Documents are compared by id against the list as it grows, so duplicates within the same
     * batch are also dropped; with [A, B] present, adding [B, C, C] appends only C, at index 2.
     */
    fun addDocuments(newDocuments: List<Document>) {
        newDocuments.forEach { document ->
            this.documents.find { document.id == it.id }?.let {
                // Skips a document already present and moves on to the next one in the batch.
                return@forEach
            } ?: run {
                this.documents.add(document)
                // Each new document is appended at the end and announced on its own insertion.
                notifyItemInserted(this.documents.size - 1)
            }
        }
    }

    fun clearDocuments() {
        documents.clear()
        // The whole list changes at once, so a full refresh is signalled.
        notifyDataSetChanged()
    }

    fun removeDocument(document: Document) {
        // Only the first document with the same id is removed; an unknown id leaves the list and
        // the view untouched.
        documents.find { document.id == it.id }?.let {
            documents.remove(it)
            notifyDataSetChanged()
        }
    }

    fun updateDocument(document: Document) {
        // The stored document is found by id and replaced at its old index, so it keeps its
        // position; an unknown id is ignored, not added.
        documents.find { document.id == it.id }?.let { oldDocument ->
            val index = documents.indexOf(oldDocument)
            documents[index] = document
            notifyItemChanged(index)
        }
    }

    override fun getItemCount(): Int = documents.size

    /**
     * Looks up every child view once when the holder is made, so each bind only sets values.
     */
    inner class DocumentViewHolder(val root: View) : RecyclerView.ViewHolder(root) {
        val imageLayout: ConstraintLayout =
            itemView.findViewById(R.id.unit_document_image_layout)
        val image: ImageView = itemView.findViewById(R.id.unit_document_image)
        val typeIcon: ImageView = itemView.findViewById(R.id.unit_document_type)

        val infoLayout: ConstraintLayout =
            itemView.findViewById(R.id.unit_document_info)
        val dateText: TextView = itemView.findViewById(R.id.unit_document_date)
        val nameText: TextView = itemView.findViewById(R.id.unit_document_name)
        val fileSizeText: TextView = itemView.findViewById(R.id.unit_file_size)
        val imageSizeText: TextView = itemView.findViewById(R.id.unit_image_size)

        val fileDownloadButton: ImageButton =
            itemView.findViewById(R.id.unit_file_download)
        val fileShareButton: ImageView = itemView.findViewById(R.id.unit_file_share_button)

        val imageDownloadButton: ImageButton =
            itemView.findViewById(R.id.unit_image_download)
        val imageShareButton: ImageView = itemView.findViewById(R.id.unit_image_share_button)

        val unitsNameInfo: TextView = itemView.findViewById(R.id.units_name_info)
        val unitsNameImage: TextView = itemView.findViewById(R.id.units_name_image)
        val unitsNameCard: CardView = itemView.findViewById(R.id.units_name_card)
    }
}
