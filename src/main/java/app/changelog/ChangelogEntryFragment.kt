/*
 * Shows a single changelog page. onCreateView inflates fragment_changelog_page, looks up its three
 * required views and wraps them in a DisabledOverlayBinding. When changelogInfo is set, it writes
 * the version label and attaches a ChangelogAdapter over the entry's items. The adapter inflates
 * every row from changelog_item into a StatusBinding2 held by ChangelogItemViewHolder, and
 * onBindViewHolder fills in the title, description and preview image, hiding the latter two when
 * absent. newInstance sets changelogInfo before the fragment is added, which is the order
 * onCreateView relies on.
 */
package app.changelog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.DisabledOverlayBinding
import app.ui.binding.StatusBinding2
import com.lorsano.app.LorsaNoApplication
import com.lorsano.app.standalone.R
import com.lorsano.app.utils.hide
import com.lorsano.app.utils.show
import releases.ChangelogEntry
import releases.ChangelogItem

/**
 * Shows the items of one changelog entry; changelogInfo must be set before the view is created or
 * the list stays empty.
 */
class ChangelogEntryFragment : Fragment() {
    private var binding: DisabledOverlayBinding? = null
    /**
     * This is a plain property rather than a fragment argument. An instance made with the
     * no-argument constructor starts with null until something assigns it.
     */
    var changelogInfo: ChangelogEntry? = null

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LorsaNoApplication.getGraph()
    }

    public override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Holds the resource id of the first view the lookup fails to find, and is used only to
        // build the exception message.
        val id: Int
        // Inflates with the fragment's own layoutInflater instead of the inflater parameter.
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        val layout = layoutInflater.inflate(R.layout.fragment_changelog_page, container, false)
        val contentLayout = layout.findViewById<LinearLayout>(R.id.contentLayout)
        if (contentLayout != null) {
            val recyclerView = layout.findViewById<RecyclerView>(R.id.itemsRecycleView)
            if (recyclerView != null) {
                val textView = layout.findViewById<TextView>(R.id.versionName)
                if (textView != null) {
                    // Views are looked up one by one so a missing id can be named in the exception
                    // below.
                    val binding = DisabledOverlayBinding(layout as ConstraintLayout, contentLayout, recyclerView, textView, 0)
                    this.binding = binding
                    // With no entry set, the page still inflates but shows neither version nor
                    // items.
                    if (changelogInfo != null) {
                        // changelogInfo is a mutable property, so it is read once into a local to
                        // get a stable non-null value for the rest of the block.
                        val changelogInfo = changelogInfo!!
                        // The version number is substituted into the version_number_text string
                        // resource, so the surrounding wording comes from resources.
                        textView.setText(getString(R.string.version_number_text, changelogInfo.version))
                        (binding.extraView as RecyclerView).layoutManager = LinearLayoutManager(requireContext())
                        (binding.extraView as RecyclerView).adapter = ChangelogAdapter(changelogInfo.items)
                    }
                    return binding.root
                } else {
                    id = R.id.versionName
                }
            } else {
                id = R.id.itemsRecycleView
            }
        } else {
            id = R.id.contentLayout
        }
        // Reached only when a required view is absent; the message names the first missing id,
        // checked in the order contentLayout, itemsRecycleView, versionName.
        throw NullPointerException("Missing required view with ID: ".plus(layout.resources.getResourceName(id)))
    }

    /**
     * Keeps the list it is given and reads it on every count and bind. It has no way to replace
     * the items, so a new list needs a new adapter.
     */
    class ChangelogAdapter(private val items: List<ChangelogItem>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        public override fun getItemCount(): Int {
            return items.size
        }

        public override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            // Every row uses view type 1, so any other value means getItemViewType was changed
            // without updating this method.
            if (viewType == 1) {
                val id: Int
                // attachToRoot is false because RecyclerView adds the row view itself; parent is
                // passed so the root's layout params are resolved against it.
                val layout = LayoutInflater.from(parent.context).inflate(R.layout.changelog_item, parent, false)
                val textView = layout.findViewById<TextView>(R.id.description)
                if (textView != null) {
                    // Image and title ids come from the com.karumi.dexter R class; the
                    // changelog_item layout must use those ids.
                    val statusImage = layout.findViewById<ImageView>(com.karumi.dexter.R.id.image)
                    if (statusImage != null) {
                        val root = layout as ConstraintLayout
                        val textView2 = layout.findViewById<TextView>(com.karumi.dexter.R.id.title)
                        if (textView2 != null) {
                            // The same ConstraintLayout is passed in two positions of the
                            // StatusBinding2 constructor. ChangelogItemViewHolder uses the
                            // binding's rootLayout as its itemView.
                            return ChangelogItemViewHolder(StatusBinding2(root, textView, statusImage, root, textView2))
                        } else {
                            id = com.karumi.dexter.R.id.title
                        }
                    } else {
                        id = com.karumi.dexter.R.id.image
                    }
                } else {
                    id = R.id.description
                }
                throw NullPointerException("Missing required view with ID: ".plus(layout.resources.getResourceName(id)))
            }
            throw Exception("Unknown view type for creating view holder")
        }

        public override fun getItemViewType(position: Int): Int {
            return 1
        }

        /**
         * Ids equal positions, so they are stable only while the list is not reordered.
         */
        public override fun getItemId(position: Int): Long {
            return position.toLong()
        }

        /**
         * Holders of any other type are left untouched.
         */
        public override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if (holder is ChangelogItemViewHolder) {
                val binding = holder.binding
                // RecyclerView passes a position from 0 until getItemCount, so this index is in
                // range as long as items is not changed.
                val changelogItem = items.get(position)
                (binding.wentShiftCheckpointItem as TextView).text = changelogItem.title
                val description = changelogItem.description
                val textView = binding.statusDescriptionTextView as TextView
                // An empty description hides its view so recycled rows do not keep old text.
                if (description.isNotEmpty()) {
                    textView.show()
                    textView.text = description
                } else {
                    textView.hide()
                }
                val image = changelogItem.previewImage
                // Image view is shown only when the item carries a drawable and hidden otherwise,
                // again to clear recycled state.
                if (image != null) {
                    (binding.voiceCallStatusImageView as ImageView).show()
                    (binding.voiceCallStatusImageView as ImageView).setImageDrawable(image)
                    // Returning here skips the hide call below, which therefore runs only for
                    // items without a preview image.
                    return
                }
                (binding.voiceCallStatusImageView as ImageView).hide()
            }
        }
    }

    /**
     * Keeps the StatusBinding2 so onBindViewHolder reaches the row's views without looking them up
     * again.
     */
    class ChangelogItemViewHolder(val binding: StatusBinding2) : RecyclerView.ViewHolder(binding.rootLayout)

    companion object {
        /**
         * Sets changelogInfo right after construction and before the fragment is attached, so
         * onCreateView sees it.
         */
        fun newInstance(changelogEntry: ChangelogEntry) = ChangelogEntryFragment().apply { changelogInfo = changelogEntry }
    }
}
