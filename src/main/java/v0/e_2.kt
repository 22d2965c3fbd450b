/*
 * Declares a drawing-scope interface. Implementers supply layoutDirection, g0() and the draw
 * calls, and the current size d() and its centre q0() are derived from g0(). Many parameter
 * defaults hang off that size: B0's radius is half of s0.f_2.c(d()) around q0(), and the
 * rectangle-style calls Y, p0 and v0 default their size to what remains of d() after topLeft. Only
 * d(), q0(), one c0 overload and the private helper have bodies; everything else is abstract.
 */
package v0

import androidx.compose.ui.unit.LayoutDirection
import t0.k_2
import t0.r_2
import t0.v_2
import t0.y_2

interface e_2 : y1.b_2 {
    val layoutDirection: LayoutDirection

    fun g0(): a_2.b

    /**
     * Re-reads g0() on each call, so defaults computed from d() follow the current size rather
     * than a cached one.
     */
    fun d(): Long = g0().d()

    // Center point of the current size
    fun q0(): Long = rp.b_2.G0(g0().d())

    /**
     * Radius and centre are evaluated per call from d() and q0(), so a call that omits them tracks
     * the current size.
     */
    fun B0(
        color: Long,
        radius: Float = s0.f_2.c(d()) / 2.0f,
        center: Long = q0(),
        alpha: Float = 1.0f,
        style: i1.e_2 = g_2.a,
        colorFilter: r_2? = null,
        blendMode: Int = 3
    )

    fun F(
        element: t0.f_2,
        color: Long,
        alpha: Float,
        style: i1.e_2,
        colorFilter: r_2?,
        blendMode: Int
    )

    fun K(
        path: y_2,
        brush: k_2,
        alpha: Float = 1.0f,
        style: i1.e_2 = g_2.a,
        colorFilter: r_2? = null,
        blendMode: Int = 3
    )

    /**
     * Unlike B0, this call gives style no default, so it must always be passed.
     */
    fun L(
        color: Long,
        startAngle: Float,
        sweepAngle: Float,
        topLeft: Long,
        size: Long,
        alpha: Float = 1.0f,
        style: i1.e_2,
        colorFilter: r_2? = null,
        blendMode: Int = 3
    )

    /**
     * The size default is computed from the topLeft actually passed, so moving topLeft shrinks the
     * default size by the same amount.
     */
    fun Y(
        brush: k_2,
        topLeft: Long = s0.c_2.b,
        size: Long = remainingSize(d(), topLeft),
        cornerRadius: Long = s0.a_2.a,
        alpha: Float = 1.0f,
        style: i1.e_2 = g_2.a,
        colorFilter: r_2? = null,
        blendMode: Int = 3
    )

    /**
     * This call has no defaults at all, so every argument must be supplied.
     */
    fun o0(
        color: Long,
        topLeft: Long,
        size: Long,
        cornerRadius: Long,
        style: i1.e_2,
        alpha: Float,
        colorFilter: r_2?,
        blendMode: Int
    )

    fun p0(
        color: Long,
        topLeft: Long = s0.c_2.b,
        size: Long = remainingSize(d(), topLeft),
        alpha: Float = 1.0f,
        style: i1.e_2 = g_2.a,
        colorFilter: r_2? = null,
        blendMode: Int = 3
    )

    fun v0(
        brush: k_2,
        topLeft: Long = s0.c_2.b,
        size: Long = remainingSize(d(), topLeft),
        alpha: Float = 1.0f,
        style: i1.e_2 = g_2.a,
        colorFilter: r_2? = null,
        blendMode: Int = 3
    )

    /**
     * Full-argument image overload with no defaults; the defaulted overload below calls it.
     */
    fun c0(
        image: v_2,
        srcOffset: Long,
        srcSize: Long,
        dstOffset: Long,
        dstSize: Long,
        alpha: Float,
        style: i1.e_2,
        colorFilter: r_2?,
        blendMode: Int
    )

    /**
     * dstSize defaults to srcSize, so without it the image is drawn at its source size. The
     * default body draws through the overload above, which takes no filterQuality.
     */
    fun c0(
        image: v_2,
        srcOffset: Long = y1.g_2.b,
        srcSize: Long = py.a_2.h(image.d(), image.height),
        dstOffset: Long = y1.g_2.b,
        dstSize: Long = srcSize,
        alpha: Float = 1.0f,
        style: i1.e_2 = g_2.a,
        colorFilter: r_2? = null,
        blendMode: Int = 3,
        filterQuality: Int = 1
    ) {
        c0(image, srcOffset, srcSize, dstOffset, dstSize, alpha, style, colorFilter, blendMode)
    }

    // Size left over after moving the origin by the given offset
    private fun remainingSize(size: Long, offset: Long): Long {
        // Subtracts each offset component from the matching size component. Size components 100
        // and 80 with offset 10 and 20 give 90 and 60. Nothing clamps the result, so an offset
        // past the size yields a negative component.
        return rp.b_2.r(s0.f_2.d(size) - s0.c_2.d(offset), s0.f_2.b(size) - s0.c_2.e(offset))
    }
}
