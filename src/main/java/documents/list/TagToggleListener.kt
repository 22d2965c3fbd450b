/*
 * Toggles one tag's membership in the adapter's selectedTags on each click, then asks the adapter
 * to rebind that tag's row so its look follows.
 */
package documents.list

import android.view.View
import com.lorsano.app.services.documents.model.DocumentTag

class TagToggleListener(
    private val adapter: TagsAdapter,
    private val tag: DocumentTag,
    private val position: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        if (adapter.selectedTags.contains(tag)) {
            adapter.selectedTags.remove(tag)
        } else {
            adapter.selectedTags.add(tag)
        }
        adapter.notifyItemChanged(position)
    }

}
