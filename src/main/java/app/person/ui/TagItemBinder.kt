/*
 * Styles one tag row from a WorkplaceTags.Tag. It sets the description, then picks the button
 * icon, outline background and fill background by tag.checked. Unchecked rows use the add icon
 * with grey backgrounds; checked rows use the check icon with green ones. A tap on the content
 * reports the tag's code.
 */
package app.person.ui

import android.view.View
import androidx.core.content.ContextCompat
import com.lorsano.app.standalone.R
import app.vehicle.WorkplaceTags
import app.ui.binding.OrderItemBinding

class TagItemBinder(
    private val tag: WorkplaceTags.Tag,
    private val onClick: (String) -> Unit,
) {
    fun bind(binding: OrderItemBinding) {
        with(binding) {
            orderItemPriceText.text = tag.description

            // The unchecked drawables are loaded first and replaced only when the tag is checked.
            var buttonDrawable = ContextCompat.getDrawable(rootLayout.context, R.drawable.ic_button_add_1)
            var textDrawable = ContextCompat.getDrawable(rootLayout.context, R.drawable.background_round_outline_grey)
            var nameDrawable = ContextCompat.getDrawable(rootLayout.context, R.drawable.background_round_grey)

            if (tag.checked) {
                buttonDrawable = ContextCompat.getDrawable(rootLayout.context, R.drawable.ic_button_icon_check)
                textDrawable = ContextCompat.getDrawable(rootLayout.context, R.drawable.background_round_outline_green)
                nameDrawable = ContextCompat.getDrawable(rootLayout.context, R.drawable.background_round_green)
            }

            textLayout.background = textDrawable
            // The icon is drawn at the start of the name text, at its intrinsic size.
            orderItemNameText.setCompoundDrawablesWithIntrinsicBounds(buttonDrawable, null, null, null)
            orderItemNameText.background = nameDrawable

            // The click only reports the code; the row's look changes only when it is bound again
            // with an updated tag.
            contentLayout.setOnClickListener(View.OnClickListener { onClick(tag.code) })
        }
    }
}
