/*
 * Base for ripple indications. Subclasses add and remove a ripple for each press, while
 * drawStateLayer paints a translucent circle whose opacity comes from the shared alpha state.
 */
package app.ripple

import coroutines.CoroutineScope
import drawscope.DrawScope
import geometry.Size
import graphics.ColorValue
import indication.IndicationInstance
import interaction.Press
import runtime.State

/**
 * The RippleState is built once from the alpha state and the bounded flag, and each draw reads it.
 */
abstract class RippleIndication(alpha: State<*>, bounded: Boolean) : IndicationInstance {
    @JvmField
    val state: RippleState = RippleState(alpha, bounded)

    abstract fun addRipple(press: Press, scope: CoroutineScope)

    abstract fun removeRipple(press: Press)

    fun DrawScope.drawStateLayer(radius: Float, color: Long) {
        val rippleState = state
        val bounded = rippleState.bounded
        // A NaN radius means no radius was given, so one is computed from the bounded flag and the
        // draw size. Otherwise the given radius is converted to pixels.
        val radiusPx = if (radius.isNaN()) RippleRadius.calculate(this, bounded, size()) else toPx(radius)
        val alpha = (rippleState.alpha.value() as Number).toFloat()
        // An alpha of zero or below draws nothing at all.
        if (alpha > 0.0f) {
            val layerColor = ColorValue.withAlpha(color, alpha)
            if (bounded) {
                val width = Size.width(size())
                val height = Size.height(size())
                val drawContext = drawContext()
                val previousSize = drawContext.size()
                // Clip the layer to the bounds while drawing, then restore the canvas and the size.
                drawContext.canvas().save()
                drawContext.transform.clipRect(0.0f, 0.0f, width, height, 1)
                DrawScope.Defaults.drawCircle(this, layerColor, radiusPx, 0L, 124)
                drawContext.canvas().restore()
                // Restoring the canvas removes the clip, and the size is then set back to the
                // value read before drawing.
                drawContext.setSize(previousSize)
            } else {
                DrawScope.Defaults.drawCircle(this, layerColor, radiusPx, 0L, 124)
            }
        }
    }
}
