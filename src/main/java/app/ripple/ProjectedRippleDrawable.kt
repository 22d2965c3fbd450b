/*
 * A platform RippleDrawable with a black ripple color. When bounded, a white mask limits the
 * ripple to its bounds; unbounded instances have no mask.
 */
package app.ripple

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.RippleDrawable
import graphics.ColorValue

class ProjectedRippleDrawable(@JvmField val bounded: Boolean) : RippleDrawable(
    ColorStateList.valueOf(Color.BLACK), null, if (bounded) ColorDrawable(Color.WHITE) else null
) {
    @JvmField
    var radius: Int? = null
    @JvmField
    var tint: ColorValue? = null
    @JvmField
    var projected: Boolean = false

    override fun getDirtyBounds(): Rect {
        // Unbounded ripples report themselves as projected only while the dirty bounds are computed.
        if (!bounded) {
            projected = true
        }
        val dirty = super.getDirtyBounds()
        // The flag is cleared on both paths, so isProjected returns false outside this call.
        projected = false
        return dirty
    }

    override fun isProjected(): Boolean = projected

    object RippleRadiusSetter {
        fun setRadius(ripple: RippleDrawable, radius: Int) {
            // Sets the radius of the platform ripple, replacing the size it would otherwise pick.
            ripple.radius = radius
        }
    }
}
