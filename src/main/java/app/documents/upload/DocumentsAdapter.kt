/*
 * Binds upload items to rows: image items show a preview, and other items show a file name with a
 * type icon. Items are added through addItem, which skips files already listed. The remove button
 * deletes an item from the same list and notifies the RecyclerView; onRemove fires only once the
 * list is empty. readOnly is read on each bind to show or hide that button.
 */
package app.documents.upload

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.net.toFile
import models.ImageUploadItem
import models.UploadItem
import com.lorsano.app.standalone.R
import com.lorsano.app.ui.app.documents.document_upload.FileType
import com.lorsano.app.utils.hide
import com.lorsano.app.utils.show
import me.zhanghai.android.materialprogressbar.MaterialProgressBar

class DocumentsAdapter(val onRemove: ()-> Unit, val onOpen: ()-> Unit) : RecyclerView.Adapter<DocumentsAdapter.DocumentViewHolder>() {

    /**
     * Backs both getItemCount and binding, so every change must be followed by a notify call, as
     * addItem and the remove listener do.
     */
    val items = ArrayList<UploadItem>()

    /**
     * Read only in onBindViewHolder, so changing it affects a row only after that row is rebound.
     */
    var readOnly = false

    /**
     * Holders are reused, so each branch sets every view's visibility both ways; otherwise a row
     * could show views left over from a previous item.
     */
    override fun onBindViewHolder(holder: DocumentViewHolder, position: Int) {
        val item = items[position]

        val isImage = item is ImageUploadItem

        if (isImage) {
            val data = item as ImageUploadItem
            holder.nameView.hide()
            holder.fileIcon.hide()
            data.file.let {
                holder.documentImage.show()
                holder.progressBar.hide()
                holder.documentImage.setImageURI(data.file)
            }
        } else {
            holder.documentImage.hide()
            holder.fileIcon.show()
            holder.nameView.show()
            holder.progressBar.hide()
            // toFile expects a file-scheme Uri; only the last path segment is shown.
            val file = item.file.toFile().name
            holder.nameView.text = file

            // Takes the text after the last dot, so "report.pdf" gives "pdf". With no dot,
            // lastIndexOf is -1 and the start becomes 0, so a name like "readme" is compared whole
            // and gets the default icon.
            val fileExtension = file.substring(file.lastIndexOf(".")+1, file.length)
            val isDoc =  fileExtension == FileType.DOCX.value || fileExtension == FileType.DOC.value
            val isXls =  fileExtension == FileType.XLS.value || fileExtension == FileType.XLSX.value
            val isPdf =  fileExtension == FileType.PDF.value

            when {
                isDoc -> {
                    holder.fileIcon.setImageDrawable(
                        AppCompatResources.getDrawable(
                            holder.view.context,
                            R.drawable.ic_docx
                        )
                    )
                }
                isXls -> {
                    holder.fileIcon.setImageDrawable(
                        AppCompatResources.getDrawable(
                            holder.view.context,
                            R.drawable.ic_xlsx
                        )
                    )
                }
                isPdf -> {
                    holder.fileIcon.setImageDrawable(
                        AppCompatResources.getDrawable(
                            holder.view.context,
                            R.drawable.ic_pdf
                        )
                    )
                }
                else -> {
                    holder.fileIcon.setImageDrawable(
                        AppCompatResources.getDrawable(
                            holder.view.context,
                            R.drawable.ic_soubor
                        )
                    )
                }
            }
        }

        if (!readOnly) {
            holder.removeButton.show()
            holder.removeButton.setOnClickListener {
                // Looked up at click time rather than taken from the bound position, because
                // earlier removals shift positions; -1 means the item is already gone and nothing
                // happens.
                val removedIndex = items.indexOf(item)
                if (removedIndex != -1) {
                    items.remove(item)
                    notifyItemRemoved(removedIndex)
                    // onRemove runs only when the last item goes, not on every removal.
                    if (items.isEmpty()) {
                        onRemove.invoke()
                    }
                }
            }
        } else {
            holder.removeButton.hide()
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DocumentViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val item =
            inflater.inflate(R.layout.item_new_document, parent, false) as View
        return DocumentViewHolder(item)
    }

    fun addItem(item: UploadItem) {
        // Duplicates are matched by Uri string, so adding the same file twice keeps only the
        // first.
        val contains = items.firstOrNull { it.file.toString() == item.file.toString() }
        if (contains == null) {
            items.add(item)
            notifyItemInserted(items.size-1)
        }
    }

    override fun getItemCount() = items.size

    inner class DocumentViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        val documentImage: ImageView =
            view.findViewById(R.id.new_document_image)
        val fileIcon: ImageView =
            view.findViewById(R.id.typeFileIcon)
        val progressBar: MaterialProgressBar =
            view.findViewById(R.id.imageProgress)
        val nameView: TextView =
            view.findViewById(R.id.new_document_name)
        val removeButton: ImageView =
            view.findViewById(R.id.new_document_remove)
    }
}
