package app.food2

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.fragment.app.Fragment

import logging.ErrorLog
import app.meal.options.MainMealItem
import app.meal.options.MealSummaryItem
import app.ui.binding.ItemWorkplaceFoodOrderMainMealHeaderBinding
import app.ui.binding.ItemWorkplaceFoodOrderMealsHeaderRowItemViewBinding
import com.lorsano.app.services.food.model.Meal
import com.lorsano.app.standalone.R
import com.lorsano.app.utils.hide
import com.lorsano.app.utils.loadPhoto
import com.lorsano.app.utils.setMarginsDefault
import com.bumptech.glide.load.EncodeStrategy
import io.sentry.SentryOptions

import java.io.File
import java.io.IOException
import java.nio.Buffer

import xl.c0_2

/**
 * Builds the main meal header; a bind failure is logged and the view is not attached, yet the view
 * is still returned.
 */
fun inflateMainMealHeader(fragment: Fragment, meal: Meal, layout: LinearLayout, onImageClick: (MainMealItem) -> Unit): LinearLayout {
    val binding = ItemWorkplaceFoodOrderMainMealHeaderBinding.inflate(LayoutInflater.from(layout.context), layout, false)

    val data = MainMealItem(meal.mealData.name, meal.mealData.photo, meal.price, onImageClick)

    try {
        data.bind(binding)
        layout.addView(binding.root)

    } catch (e: Exception) {
        ErrorLog.log(e)
    }

    return binding.root
}

/**
 * A bind failure is logged and the row is not attached, yet it is still returned.
 */
fun inflateHeaderRow(fragment: Fragment, item: MealSummaryItem, layout: LinearLayout): LinearLayout {
    val binding = ItemWorkplaceFoodOrderMealsHeaderRowItemViewBinding.inflate(LayoutInflater.from(layout.context), layout, false)

    try {
        item.bind(binding)
        layout.addView(binding.root)
    } catch (e: Exception) {
        ErrorLog.log(e)
    }

    return binding.root
}

fun createMealsLayout(fragment: Fragment): LinearLayout {
    // Uses fragment.context, which is null if the fragment is detached.
    val l = LinearLayout(fragment.context)
    l.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    // A weight sum of 1 lets children with weights share the full width.
    l.weightSum = 1f
    l.setMarginsDefault(left = 0, right = 0)
    l.orientation = LinearLayout.VERTICAL
    return l
}

/**
 * Works like an accordion: it flips this section and collapses every other one, resetting their
 * rows to white with a right arrow.
 */
fun toggleMealsVisibility(fragment: Fragment, headerRow: View, mealsLayout: ViewGroup, toggledLayouts: ArrayList<ViewGroup>, headerRowViews: ArrayList<View>) {
    mealsLayout.visibility = if (mealsLayout.visibility == View.VISIBLE) View.GONE else View.VISIBLE
    // The color and icon follow the new visibility, so an expanded row turns gray with a down
    // arrow.
    val color = if (mealsLayout.visibility == View.VISIBLE) R.color.light_gray1 else R.color.white
    val icon = if (mealsLayout.visibility == View.VISIBLE) R.drawable.ic_streamline_icon_arrow_down_1 else R.drawable.ic_streamline_icon_arrow_right_1
    try {
        // A missing expand icon is logged and skipped so the background color below still changes.
        headerRow.findViewById<ImageView>(R.id.expandIcon).setImageDrawable(fragment.requireContext().getDrawable(icon))
    } catch (e: Exception) {
        ErrorLog.log(e)
    }
    headerRow.setBackgroundColor(fragment.requireContext().getColor(color))
    // Identity filtering keeps the toggled section, so its new visibility is not overwritten.
    toggledLayouts.filter { it != mealsLayout }.forEach {
        it.hide()
    }
    headerRowViews.filter { it != headerRow }.forEach { other ->
        other.setBackgroundColor(fragment.requireContext().getColor(R.color.white))
        try {
            other.findViewById<ImageView>(R.id.expandIcon).setImageDrawable(fragment.requireContext().getDrawable(R.drawable.ic_streamline_icon_arrow_right_1))
        } catch (e: Exception) {
            ErrorLog.log(e)
        }
    }
}

fun loadSamplePicture(fragment: Fragment, photoUrl: String) {
    fragment.requireActivity().loadPhoto(photoUrl, fragment.getString(R.string.workplace_food_order_sample_picture))
}

class GifEncoderTransportFactory : si.f_2<fj.c_2>, gj.c_2<fj.c_2, ByteArray>, io.sentry.d0_2 {

    override fun a(options: SentryOptions, requestDetails: u3.a_2): ow.f_2 {
        // The transport is built from the options, their transport gate and the request details.
        return ow.b_2(options, ow.k_2(options), options.transportGate, requestDetails)
    }

    // Writes the raw GIF bytes of the drawable to the file
    override fun b(data: ui.l_2<fj.c_2>, file: File, options: si.d_2): Boolean {
        val drawable = data.get()
        return try {
            // Writes a read-only view of the data, so the source buffer's position is not moved.
            oj.a_2.b(drawable.u.a.a.data.asReadOnlyBuffer(), file)
            true
        } catch (e: IOException) {
            // Logs only when the tag allows warnings; failure is reported to the caller by
            // returning false.
            if (Log.isLoggable("GifEncoder", Log.WARN)) {
                Log.w("GifEncoder", "Failed to encode GIF drawable data", e)
            }
            false
        }
    }

    // Converts the drawable's GIF data into a byte array, reusing the backing array when it covers the whole buffer
    override fun e(resource: ui.l_2<fj.c_2>, options: si.d_2): ui.l_2<ByteArray> {
        val buffer = resource.get().u.a.a.data.asReadOnlyBuffer()
        // asReadOnlyBuffer always gives a read-only buffer, so this check is false and safeArray
        // is always null.
        val safeArray = if (!buffer.isReadOnly && buffer.hasArray()) {
            oj.a_2.b_2(buffer.array(), buffer.arrayOffset(), buffer.limit())
        } else {
            null
        }
        val bytes: ByteArray
        if (safeArray != null && safeArray.a == 0 && safeArray.b == safeArray.c.size) {
            bytes = buffer.array()
        } else {
            // Copies the bytes from index 0 up to limit into a new array; a 10 byte buffer gives
            // 10 bytes.
            val readOnlyBuffer = buffer.asReadOnlyBuffer()
            bytes = ByteArray(readOnlyBuffer.limit())
            (readOnlyBuffer as Buffer).position(0)
            readOnlyBuffer.get(bytes)
        }
        return cj.b_2(bytes)
    }

    override fun h(options: si.d_2): EncodeStrategy {
        // Caches the source data unchanged rather than a re-encoded form.
        return EncodeStrategy.SOURCE
    }

    companion object {
        @JvmField
        var instance: GifEncoderTransportFactory? = null

        @JvmStatic
        fun of(vararg parts: c0_2): xl.f_2 {
            // Passes 0 ahead of the given parts.
            return xl.f_2(0, *parts)
        }
    }
}
