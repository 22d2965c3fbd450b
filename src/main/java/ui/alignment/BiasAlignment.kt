/*
 * Places content inside available space by a bias, where -1 puts it at the start or top, 0 centres
 * it and 1 puts it at the end or bottom. Horizontal bias is mirrored for right-to-left layouts.
 * The outer class positions a packed size within packed space on both axes, while the nested
 * classes handle one axis from a single int. Equality and hashing compare only the bias values.
 */
package ui.alignment

import androidx.compose.ui.unit.LayoutDirection
import kotlin.math.roundToInt
import offsets.OffsetPacking
import sizes.SizePacking

class BiasAlignment(
    val horizontalBias: Float,
    val verticalBias: Float
) : Alignment {

    override fun align(size: Long, space: Long, layoutDirection: LayoutDirection): Long {
        // Width sits in the high 32 bits of each packed value. For example, a space width of 100
        // and a content width of 40 give centerX 30, so bias -1 yields x 0, bias 0 yields 30 and
        // bias 1 yields 60.
        val centerX = ((space shr 32).toInt() - (size shr 32).toInt()) / 2f
        val centerY = (SizePacking.height(space) - SizePacking.height(size)) / 2f

        val resolvedHorizontalBias = if (layoutDirection == LayoutDirection.Ltr) {
            horizontalBias
        } else {
            -1 * horizontalBias
        }

        val x = centerX * (1 + resolvedHorizontalBias)
        val y = centerY * (1 + verticalBias)
        // roundToInt rounds halves toward positive infinity, so 30.5 becomes 31.
        return OffsetPacking.pack(x.roundToInt(), y.roundToInt())
    }

    override fun toString(): String {
        return "BiasAlignment(horizontalBias=$horizontalBias, verticalBias=$verticalBias)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BiasAlignment) return false

        if (horizontalBias != other.horizontalBias) return false
        if (verticalBias != other.verticalBias) return false

        return true
    }

    override fun hashCode(): Int {
        var result = horizontalBias.hashCode()
        result = 31 * result + verticalBias.hashCode()
        return result
    }

    class HorizontalBias(val bias: Float) : Alignment.Horizontal {
        override fun align(size: Int, layoutDirection: LayoutDirection): Int {
            // For example, size 50 with bias 0.5 gives 25 * 1.5 = 37.5, which rounds to 38.
            val center = (size + 0) / 2f
            val resolvedBias = if (layoutDirection == LayoutDirection.Ltr) bias else -1 * bias
            return center.times(1 + resolvedBias).roundToInt()
        }

        override fun toString(): String {
            return "Horizontal(bias=$bias)"
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is HorizontalBias) return false

            if (bias != other.bias) return false

            return true
        }

        override fun hashCode(): Int {
            return bias.hashCode()
        }
    }

    class VerticalBias(val bias: Float) : Alignment.Vertical {
        override fun align(size: Int): Int {
            val center = (size + 0) / 2f
            return center.times(1 + bias).roundToInt()
        }

        override fun toString(): String {
            return "Vertical(bias=$bias)"
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is VerticalBias) return false

            if (bias != other.bias) return false

            return true
        }

        override fun hashCode(): Int {
            return bias.hashCode()
        }
    }
}
