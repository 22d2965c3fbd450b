/*
 * Slants text by adding skewX to the paint's current skew for both drawing and measuring, so
 * nested spans accumulate.
 */
package app.spans

import android.text.TextPaint
import android.text.style.MetricAffectingSpan

class SkewXSpan(val skewX: Float) : MetricAffectingSpan() {
    override fun updateDrawState(textPaint: TextPaint) {
        textPaint.textSkewX += skewX
    }

    override fun updateMeasureState(textPaint: TextPaint) {
        textPaint.textSkewX += skewX
    }
}
