/*
 * Fills one comment row's views from an EventComment: author name, comment text, pretty creation
 * time, photo and a divider. The divider is hidden for the last item only.
 */
package comments

import androidx.core.content.ContextCompat
import app.events.EventComment
import app.ui.binding.OhsDocumentBinding
import com.lorsano.app.standalone.R
import com.lorsano.app.utils.hide
import com.lorsano.app.utils.loadImage
import com.lorsano.app.utils.show

class CommentItemBinder(val comment: EventComment) {

    fun bind(binding: OhsDocumentBinding) {
        binding.constructionTitle.text = comment.authorName
        binding.downloadButtonContainer.text = comment.comment
        binding.rootView.text = comment.prettyTimeCreated

        // Null or blank URLs skip loading and show the placeholder at once. Otherwise the same
        // drawable id is passed to loadImage.
        if (comment.personPhotoUrl.isNullOrBlank()) {
            binding.photoImage.setImageDrawable(
                ContextCompat.getDrawable(binding.root.context, R.drawable.no_photo_man)
            )
        } else {
            binding.photoImage.loadImage(comment.personPhotoUrl, R.drawable.no_photo_man)
        }

        // Both branches set visibility, so the result never depends on the state the view had
        // before.
        if (comment.lastItem) {
            binding.divider.itemDivider.hide()
        } else {
            binding.divider.itemDivider.show()
        }
    }
}
