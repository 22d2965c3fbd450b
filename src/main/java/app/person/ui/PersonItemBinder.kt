/*
 * Fills one person row from a Workplace.Person: name, role and photo. A blank or missing photo
 * shows the no_photo_man drawable, which also serves as the placeholder when loading. The divider
 * is hidden for the last person, and a tap reports an identifier for the person.
 */
package app.person.ui

import android.view.View
import androidx.core.content.ContextCompat
import com.lorsano.app.standalone.R
import com.lorsano.app.utils.hide
import com.lorsano.app.utils.loadImage
import app.vehicle.Workplace
import app.ui.binding.ItemBinding

class PersonItemBinder(
    private val person: Workplace.Person,
    private val onClick: (String) -> Unit,
) {
    fun bind(binding: ItemBinding) {
        with(binding) {
            nameText.text = person.fullName
            roleText.text = person.roleName
            val photo = person.personPhoto
            if (photo.isNullOrBlank()) {
                photoImage.setImageDrawable(ContextCompat.getDrawable(rootLayout.context, R.drawable.no_photo_man))
            } else {
                loadImage(photoImage, photo, R.drawable.no_photo_man)
            }
            if (person.isLast) divider.itemDivider.hide()

            // Reports person.person, or personId as a string when that is null.
            itemLayout.setOnClickListener(View.OnClickListener { onClick(person.person ?: person.personId.toString()) })
        }
    }
}
