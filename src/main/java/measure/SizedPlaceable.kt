/*
 * A placeable with a fixed measured size that reports Int.MIN_VALUE for every alignment line and
 * ignores placement.
 */
package measure

class SizedPlaceable(
    width: Int,
    height: Int,
) : Placeable() {

    init {
        py.a_2.h(width, height).also { size -> measuredSize = size }
    }

    override fun get(alignmentLine: AlignmentLine): Int = Int.MIN_VALUE

    override fun placeAt(
        position: Long,
        zIndex: Float,
        layerBlock: (t0.t_2.() -> Unit)?,
    ) {
        // Do nothing
    }
}
