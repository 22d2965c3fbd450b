/*
 * Holds one validation-problem row and fills it with text and an alert icon tinted from a colour
 * resource. The create function inflates the row against the parent without attaching it, because
 * RecyclerView adds the view itself.
 */
package app.map.validation

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import databinding.ValidationProblemItemBinding
import com.lorsano.app.standalone.R
import com.lorsano.app.utils.setMargins
import com.lorsano.app.utils.setTint
import com.lorsano.app.utils.show

class ValidationProblemViewHolder(val binding: ValidationProblemItemBinding) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Background, margins, text colour and visibility are set again on every bind, so a reused
     * holder drops the styling of its earlier row.
     */
    fun bindInfo(colorRes: Int, text: String) {
        binding.checksInfoLayout.setBackgroundResource(R.drawable.background_full_white_round_corners)

        binding.checksInfoText.text = text
        binding.checksInfoText.setMargins(left = 16, top = 10, right = 16, bottom = 10)
        binding.checksInfoLayout.setMargins(left = 0, top = 0, right = 0, bottom = 0)

        binding.checksInfoText.setTextColor(binding.root.context.getColor(R.color.black))

        binding.imageAlert.setTint(binding.root.context.getColor(colorRes))
        binding.imageAlert.show()

        binding.divider.show()
    }

    companion object {
        fun create(parent: ViewGroup) =
            ValidationProblemViewHolder(ValidationProblemItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }
}
