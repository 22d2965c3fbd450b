/*
 * RecyclerView adapter that shows strings, one text row each, through an AsyncListDiffer. The
 * count and the bound rows both come from differ.currentList, so rows change only when a list is
 * submitted to differ. Each created row must contain two child views, which are wrapped in a
 * LoadingItemBinding. WorkplaceDiffCallback compares the strings by content.
 */
package ui.settings.workplace

import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.view.menu.r_2
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.LoadingItemBinding
import com.lorsano.app.standalone.R

class SettingsOverviewHolder() :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var items = arrayListOf<String>()
    val differ: AsyncListDiffer<String> =
        AsyncListDiffer(this, WorkplaceDiffCallback())

    override fun getItemCount(): Int {
        return differ.currentList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = r_2.e(parent, R.layout.settings_workplace_overview_item, parent, false)
        // missingId follows the lookups, so the exception names the view that was not found. It
        // moves to itemSeparatorView only after itemNameValue is found.
        var missingId = R.id.itemNameValue
        val itemNameValue = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, R.id.itemNameValue) as TextView?
        if (itemNameValue != null) {
            missingId = R.id.itemSeparatorView
            val itemSeparatorView = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, R.id.itemSeparatorView)
            if (itemSeparatorView != null) {
                val binding = LoadingItemBinding(view as LinearLayout, itemNameValue, itemSeparatorView, 6)
                return WorkplaceViewHolder(binding)
            }
        }
        // This is reached when either child view is missing from the inflated layout.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder creates only WorkplaceViewHolder instances.
        val workplaceHolder = holder as WorkplaceViewHolder
        val item = differ.currentList[position]
        with(workplaceHolder.binding) {
            (infoView as TextView).text = item
            // Row clicks do nothing: ClickDispatcher's CARD case is empty.
            asLinearLayout().setOnClickListener { }
        }
    }

    class WorkplaceViewHolder(val binding: LoadingItemBinding) :
        RecyclerView.ViewHolder(binding.asLinearLayout()) {

        companion object {
            const val TYPE_ITEM = 0
        }
    }

    class WorkplaceDiffCallback : DiffUtil.ItemCallback<String>() {

        /**
         * Identity and contents use the same test, so an edited string, for example "Cafe" to
         * "Café", is diffed as a removal plus an insertion rather than a change.
         */
        override fun areItemsTheSame(
            oldItem: String,
            newItem: String
        ) = oldItem.contentEquals(newItem)

        override fun areContentsTheSame(
            oldItem: String,
            newItem: String
        ) = oldItem.contentEquals(newItem)

    }

    companion object {
        private const val CARD = 12
    }
}
