/*
 * Holds either a string resource id (kind 1) or a float array of resId zeros. The array can be
 * dot-multiplied with another value or rendered as text, and the companion writes either form into
 * a TextView.
 */
package app.motion

import android.view.View
import android.widget.TextView

// Kind 1 holds a string resource id; any other kind holds resId zeroed float components.
class TextValue(resId: Int, val kind: Int) {
	var resId: Int
	var text: Array<Float>? = null

	init {
		if (kind != 1) {
			this.resId = resId
			// resId also serves as the array length, so kind 0 with resId 3 gives [0.0, 0.0, 0.0].
			text = Array(resId) { 0.0f }
		} else {
			this.resId = -1
			this.resId = resId
		}
	}

	fun dot(other: TextValue): Float {
		var sum = 0.0f
		// Both text arrays must be non-null and hold at least resId entries.
		for (i in 0 until resId) {
			val floatValue = text!![i]
			sum += other.text!![i] * floatValue
		}
		return sum
	}

	fun asString(): String {
		val valueText = text?.contentToString()
		if (valueText != null) {
			return valueText.toString()
		}
		if (resId != -1) {
			return "StringRes:$resId"
		}
		return ""
	}

	override fun toString(): String = when (kind) {
		1 -> asString()
		else -> super.toString()
	}

	companion object {
		fun applyTo(text: TextValue?, view: TextView?) {
			val localView = view ?: return
			val localText = text ?: return
			when (val valueText = localText.text?.contentToString()) {
				// With no array, a resId of -1 clears the view instead of looking up a resource.
				null -> if (localText.resId != -1) localView.setText(localText.resId) else localView.text = ""
				else -> localView.text = valueText
			}
		}

		fun hide(view: TextView?): Boolean {
			view?.visibility = View.GONE
			return false
		}
	}
}
