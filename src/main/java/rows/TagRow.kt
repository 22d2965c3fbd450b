/*
 * Creates and fills the tag checkbox row; createBinding inflates without attaching, so the caller
 * adds the view to its parent.
 */
package rows

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.viewbinding.ViewBinding
import app.vehicle.WorkplaceTags
import com.lorsano.app.standalone.R

/** A workplace tag on the dashboard, shown checked or not; a tap reports the tag's id. */
class TagRow(val tag: WorkplaceTags.Tag, val onTagClick: (String) -> Unit) {

    fun createBinding(inflater: LayoutInflater, parent: ViewGroup): TagBinding =
        TagBinding(inflater.inflate(R.layout.fragment_workplace_detail_tag_view, parent, false))

    fun bind(binding: TagBinding) {
        binding.tagCheckBox.text = tag.description
        binding.tagCheckBox.isChecked = tag.checked
        // A CheckBox toggles itself on click before this runs; the shown state is reset from
        // tag.checked on the next bind.
        binding.tagCheckBox.setOnClickListener { onTagClick(tag.id) }
    }
}

/** Binding of fragment_workplace_detail_tag_view.xml. */
class TagBinding(private val rootView: View) : ViewBinding {
    /**
     * Throws if the layout lacks a view with this id, since the property type is non-null.
     */
    val tagCheckBox: CheckBox = rootView.findViewById(R.id.tagCheckBox)

    override fun getRoot(): View = rootView
}
