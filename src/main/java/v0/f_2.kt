/*
 * Implements m_2 so that every overridden method throws UnsupportedOperationException. An instance
 * satisfies the type, but any call on it fails at once.
 */
package v0

import t0.m_2
import t0.v_2
import t0.x_2
import t0.y_2

class f_2 : m_2 {
    /**
     * a and c use block bodies, so their return type is Unit, which has to match what m_2 declares
     * for them.
     */
    override fun a(path: y_2, clipOp: Int) {
        throw UnsupportedOperationException()
    }

    override fun c(left: Float, top: Float, right: Float, bottom: Float, paint: t0.d_2) {
        throw UnsupportedOperationException()
    }

    override fun k(image: v_2, srcOffset: Long, srcSize: Long, dstOffset: Long, dstSize: Long, paint: t0.d_2) = throw UnsupportedOperationException()
    override fun s(path: y_2, paint: t0.d_2) = throw UnsupportedOperationException()
    override fun b(radius: Float, center: Long, paint: t0.d_2) = throw UnsupportedOperationException()

    /**
     * With no declared return type, each expression-bodied override infers Nothing. Nothing is a
     * subtype of every type, so the override compiles whatever return type m_2 gives the method.
     */
    override fun d() = throw UnsupportedOperationException()

    override fun f() = throw UnsupportedOperationException()

    override fun h(
        left: Float,
        top: Float,
        right: Float,
        bottom: Float,
        radiusX: Float,
        radiusY: Float,
        paint: t0.d_2
    ) = throw UnsupportedOperationException()

    override fun i(matrix: FloatArray) = throw UnsupportedOperationException()
    override fun l() = throw UnsupportedOperationException()
    override fun m(left: Float, top: Float, right: Float, bottom: Float, clipOp: Int) = throw UnsupportedOperationException()
    override fun n(dx: Float, dy: Float) = throw UnsupportedOperationException()
    override fun o() = throw UnsupportedOperationException()
    override fun p(bounds: s0.d_2, paint: x_2) = throw UnsupportedOperationException()
    override fun q() = throw UnsupportedOperationException()
    override fun r(left: Float, top: Float, right: Float, bottom: Float, startAngle: Float, sweepAngle: Float, paint: t0.d_2) = throw UnsupportedOperationException()
}
