/*
 * Inflates the layout of one workplace section and wires its title tap. createBinding picks the
 * layout by section type and wraps it, and bind then adds the click listener.
 */
package sections

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.lorsano.app.standalone.R
import com.lorsano.app.utils.SectionType

/** One collapsible section of the workplace dashboard; a tap on its title reports its [SectionType]. */
class SectionRow(val sectionType: SectionType, val onSectionClick: (SectionType) -> Unit) {

    fun createBinding(inflater: LayoutInflater, parent: ViewGroup): SectionBinding {
        // The when has no else branch, so adding a SectionType constant stops compilation until
        // that constant gets a layout here.
        val layout = when (sectionType) {
            SectionType.WIDGETS -> R.layout.workplace_overview_section_widgets
            SectionType.PERSONS -> R.layout.workplace_overview_section_persons
            SectionType.LOCKS -> R.layout.workplace_overview_section_locks
            SectionType.TAGS -> R.layout.workplace_overview_section_tags
            SectionType.CAMERAS -> R.layout.workplace_overview_section_cameras
        }
        return SectionBinding(inflater.inflate(layout, parent, false))
    }

    fun bind(binding: SectionBinding) {
        binding.sectionTitle.setOnClickListener { onSectionClick(sectionType) }
    }
}

/** The section's frame: its title; the section's own views sit below it. */
class SectionBinding(private val rootView: View) : ViewBinding {
    /**
     * Every section layout must hold a view with id section_title, or building the binding throws.
     */
    val sectionTitle: TextView = rootView.findViewById(R.id.section_title)

    override fun getRoot(): View = rootView
}
