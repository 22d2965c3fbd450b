/*
 * Holds immutable stroke parameters whose equality and hash come from width, miter, cap and join,
 * so instances with equal values match as map keys. toString labels cap and join through StrokeCap
 * and StrokeJoin and always prints pathEffect as null.
 */
package app.graphics

import i1.DrawStyle
import t0.StrokeCap
import t0.StrokeJoin

class StrokeStyle(
    val width: Float = 0f,
    val miter: Float = 4f,
    val cap: Int = 0,
    val join: Int = 0
) : DrawStyle() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StrokeStyle) return false

        if (this.width != other.width) return false
        if (this.miter != other.miter) return false
        if (this.cap != other.cap) return false
        if (this.join != other.join) return false

        return true
    }

    /**
     * Example: width 0f, miter 0f, cap 1 and join 2 step through 0, 0, 1 and 33, then 1023 after
     * the final multiply.
     */
    override fun hashCode(): Int {
        var result = 0
        result = 31 * result + width.hashCode()
        result = 31 * result + miter.hashCode()
        result = 31 * result + cap
        result = 31 * result + join
        // the path effect is always absent and hashes to 0
        result = 31 * result
        return result
    }

    override fun toString(): String {
        return "Stroke(" +
            "width=$width, " +
            "miter=$miter, " +
            "cap=${StrokeCap.alphaId(cap)}, " +
            "join=${StrokeJoin.alphaId(join)}, " +
            "pathEffect=null" +
            ")"
    }
}
