/*
 * Sets rather than toggles underline and strikethrough, for drawing only; a false value clears
 * that decoration on the paint.
 */
package app.spans

import android.text.TextPaint
import android.text.style.CharacterStyle

class UnderlineStrikeSpan(val underlined: Boolean, val strikeThrough: Boolean) : CharacterStyle() {
    override fun updateDrawState(textPaint: TextPaint) {
        textPaint.isUnderlineText = underlined
        textPaint.isStrikeThruText = strikeThrough
    }
}
