/*
 * Shows selector options and loading placeholder rows in a RecyclerView, both held in options.
 * getItemViewType maps ParametersSelectorOption to type 1 and SelectableItem to type 2, and
 * creation and binding branch on that split. addOption appends without duplicates,
 * removeLoadingItems strips the placeholders, and markSelected flags options listed in
 * selectedIds. Clicking an option row passes that option to onOptionClick.
 */
package app.parameters.selector2

import android.graphics.Typeface
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.view.menu.r_2
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.WorkplaceItemBinding
import com.lorsano.app.services.selector_options.ParametersSelectorOption
import com.lorsano.app.services.workplaces.model.detail.TypeUnit
import com.lorsano.app.standalone.R
import com.lorsano.app.utils.inflateView
import com.lorsano.app.utils.show
import app.ui.common.LoadingViewHolder
import o8.ParameterOptionViewHolder
import selectable.Selectable
import selectable.SelectableItem

class ParametersSelectorAdapter(
    val onOptionClick: (ParametersSelectorOption?) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Indices in this list are the adapter positions, so each insertion or removal below is
     * followed by a notify call for the same index.
     */
    var options: MutableList<Selectable> = mutableListOf()
    /**
     * Read only when an option row's holder is created, so changing it affects only rows created
     * afterwards.
     */
    var showIcons = false
    var selectedIds: MutableList<String> = mutableListOf()
    var hasLoadingItem: Boolean = false

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            // option row
            1 -> {
                val view = r_2.e(parent, R.layout.fragment_parameters_selector_item_view, parent, false)
                // Each required child is looked up by id; a layout missing one fails at once, and
                // the NullPointerException message names the missing resource.
                val itemDivider = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, R.id.itemDivider)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(R.id.itemDivider)
                    )
                val itemIcon = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, R.id.itemIcon) as ImageView?
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(R.id.itemIcon)
                    )
                val optionName = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, R.id.optionName) as TextView?
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(R.id.optionName)
                    )
                ParameterOptionViewHolder(
                    WorkplaceItemBinding(view as LinearLayout, itemDivider, itemIcon, optionName),
                    onOptionClick,
                    showIcons,
                )
            }
            // loading spinner row
            2 -> {
                val view =
                    inflateView(
                        parent,
                        R.layout.view_layout_generic_loading_spinner_transparent_item
                    )
                LoadingViewHolder(view)
            }
            else -> throw RuntimeException("Unknown view type for creating view holder")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is ParameterOptionViewHolder -> {
                // This cast holds because only ParametersSelectorOption entries get the view type
                // that creates this holder.
                val optionsSelectorOption = options[position] as ParametersSelectorOption

                (holder.binding.secondaryView as TextView).text = optionsSelectorOption.label
                (holder.binding.secondaryView as TextView).typeface = if (optionsSelectorOption.isSelected) {
                    Typeface.DEFAULT_BOLD
                } else {
                    Typeface.DEFAULT
                }

                // Icons are set only on holders flagged selectable; an option with a null typeUnit
                // leaves the icon view unchanged.
                if (holder.selectable) {
                    holder.binding.pickerView.show()
                    optionsSelectorOption.typeUnit?.let {
                        val iconDrawable = when (it) {
                            TypeUnit.VEHICLE -> R.drawable.ic_drawer_car
                            TypeUnit.PERSON -> R.drawable.ic_person
                            TypeUnit.CONSTRUCTION -> R.drawable.ic_location
                            TypeUnit.STORAGE_ITEM -> R.drawable.ic_tool
                        }
                        val context = holder.binding.asLinearLayout().context
                        (holder.binding.pickerView as ImageView).setImageDrawable(ContextCompat.getDrawable(context, iconDrawable))
                    }
                }

                // The listener is reset on every bind, so a recycled row reports the option it now
                // shows rather than the one bound earlier.
                holder.binding.asLinearLayout().setOnClickListener {
                    onOptionClick(optionsSelectorOption)
                }
            }

            is LoadingViewHolder -> {

            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        return when (options[position]) {
            is ParametersSelectorOption -> 1
            is SelectableItem -> 2
            else -> throw RuntimeException("Unknown view type")
        }
    }

    override fun getItemCount(): Int {
        return options.size
    }

    fun addOption(option: Selectable) {
        // Duplicates are found by id alone: adding an option whose id is already listed does
        // nothing, even if its other fields differ.
        val foundOption = options.find { it.id == option.id }
        if (foundOption == null) {
            options.add(option)
            notifyItemInserted(options.size - 1)
        }
    }

    fun removeLoadingItems() {
        hasLoadingItem = false
        // filterIsInstance builds a separate list, so removing from options does not disturb this
        // loop. Each index is looked up afresh because earlier removals shift later rows. For
        // example, with loaders at 3 and 5, removing 3 moves the second loader to 4.
        options.filterIsInstance<SelectableItem>().forEach { item ->
            val position = options.indexOf(item)
            options.removeAt(position)
            notifyItemRemoved(position)
        }
    }

    fun markSelected() {
        // Only sets flags to true: an option whose id is not in selectedIds keeps its current
        // flag, and no change notification is sent.
        selectedIds.forEach { id ->
            options.forEach { option ->
                if (id == option.id) {
                    option.isSelected = true
                }
            }
        }
    }
}
