/*
 * Lists diary export records in a RecyclerView. Each DiaryDayExport in items becomes one row
 * showing its creator, date and exported time range. Two icons on the row are tinted to mark
 * whether person and vehicle details were included. Every element must be a DiaryDayExport,
 * because the view type step throws on anything else.
 */
package app.ui.diary

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import androidx.recyclerview.widget.RecyclerView
import app.identifiers.IdentifierWrapper
import app.api.dto.DiaryDayExport
import com.lorsano.app.standalone.R
import com.lorsano.app.ui.binding.FragmentWorkplaceDiaryExportItemBinding
import ui.selection.ExportViewHolder
import com.lorsano.app.utils.loadImage

class DiaryExportAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val items = ArrayList<IdentifierWrapper>()

    override fun getItemCount() = items.size

    override fun getItemViewType(position: Int) = when (items[position]) {
        is DiaryDayExport -> 1
        else -> throw RuntimeException("Unknown view type")
    }

    /**
     * The id equals the position, so it follows the slot and not the record.
     */
    override fun getItemId(position: Int) = position.toLong()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            1 -> ExportViewHolder(FragmentWorkplaceDiaryExportItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            else -> throw Exception("Unknown view type for creating view holder")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ExportViewHolder) {
            // This cast is valid because only DiaryDayExport items produce type 1 holders.
            val item = items[position] as DiaryDayExport
            val binding = holder.binding
            binding.date.text = item.createdPretty
            binding.author.text = item.person
            binding.authorPhoto.loadImage(item.personDetail?.personPhoto, R.drawable.no_photo_man)
            // Joins the two bounds with a dash; for example, exportFrom "08:00" and exportTo
            // "16:00" show "08:00 - 16:00".
            binding.exportTimeRange.text = "${item.exportFrom} - ${item.exportTo}"

            // Green marks an included detail set and gray an excluded one. Both branches assign a
            // color, so a recycled row never keeps the previous item's tint.
            val showPersonsColor = if (item.showPersonsDetail) R.color.button_green else R.color.text_gray2
            val showVehiclesColor = if (item.showVehiclesDetail) R.color.button_green else R.color.text_gray2
            // Color resource ids are resolved through the row's context before they are applied as
            // a tint list.
            ImageViewCompat.setImageTintList(binding.showPersonsImage, ColorStateList.valueOf(ContextCompat.getColor(binding.root.context, showPersonsColor)))
            ImageViewCompat.setImageTintList(binding.showVehiclesImage, ColorStateList.valueOf(ContextCompat.getColor(binding.root.context, showVehiclesColor)))
        }
    }
}
