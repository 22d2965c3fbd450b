package app.map.validation

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ContainerBinding
import com.lorsano.app.standalone.R
import com.lorsano.app.utils.setMargins
import com.lorsano.app.utils.setTint
import com.lorsano.app.utils.show

class ValidationProblemViewHolder(val binding: ContainerBinding) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Assumes the binding's payload, view, secondaryView and extra are a LinearLayout, TextView,
     * ImageView and View; any other type throws ClassCastException.
     */
    fun bindInfo(colorRes: Int, text: String) {
        (binding.payload as LinearLayout).setBackgroundResource(R.drawable.background_full_white_round_corners)

        (binding.view as TextView).text = text
        (binding.view as TextView).setMargins(left = 16, top = 10, right = 16, bottom = 10)
        (binding.payload as LinearLayout).setMargins(left = 0, top = 0, right = 0, bottom = 0)

        (binding.view as TextView).setTextColor(binding.root.context.getColor(R.color.black))

        (binding.secondaryView as ImageView).setTint(binding.root.context.getColor(colorRes))
        (binding.secondaryView as ImageView).show()

        (binding.extra as View).show()
    }
}
