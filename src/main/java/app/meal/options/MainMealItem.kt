/*
 * Fills a main-meal header binding with the meal's name, formatted price and optional image. A tap
 * on a shown image passes the image URL to onImageClick.
 */
package app.meal.options

import android.widget.ImageView
import android.widget.TextView
import app.ui.binding.ItemWorkplaceFoodOrderMainMealHeaderBinding
import com.lorsano.app.utils.hide
import com.lorsano.app.utils.loadImage
import com.lorsano.app.utils.show
import money.formatMoney
import org.joda.money.BigMoney

class MainMealItem(
    private val mealName: String,
    private val imageUrl: String?,
    private val mealPrice: BigMoney,
    private val onImageClick: (String) -> Unit
) {
    fun bind(binding: ItemWorkplaceFoodOrderMainMealHeaderBinding) {
        // A null or blank URL hides the image, and no load or click listener is set on that path.
        if (!imageUrl.isNullOrBlank()) {
            val mainMealImage = binding.mainMealImage as ImageView
            mainMealImage.show()
            mainMealImage.loadImage(imageUrl)
            mainMealImage.setOnClickListener { onImageClick(imageUrl) }
        } else {
            binding.mainMealImage.hide()
        }
        (binding.panelTitle as TextView).text = mealName
        (binding.panelPrice as TextView).text = mealPrice.formatMoney()
    }
}
