/*
 * Describes a text foreground painted by a shader brush with its own alpha; color always reports
 * Color.Unspecified, and equals and hashCode both use the brush and the alpha.
 */
package app.text.style

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ShaderBrush
import androidx.compose.ui.text.style.TextForegroundStyle

class BrushStyle(val value: ShaderBrush, override val alpha: Float) : TextForegroundStyle {
    override val color: Color
        get() = Color.Unspecified

    override val brush: Brush
        get() = value

    override fun toString(): String {
        return "BrushStyle(value=$value, alpha=$alpha)"
    }

    /**
     * Identity returns true first; two styles with the same brush but different alpha compare
     * unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BrushStyle) return false

        if (value != other.value) return false
        if (alpha != other.alpha) return false

        return true
    }

    override fun hashCode(): Int {
        var result = value.hashCode()
        result = 31 * result + alpha.hashCode()
        return result
    }
}
