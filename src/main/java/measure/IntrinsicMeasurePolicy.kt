/*
 * Gives a measure policy its four intrinsic size queries by reusing its own measure method. Each
 * query wraps every measurable in an IntrinsicMeasureWrapper tagged Min or Max and Width or
 * Height. It then passes the wrappers, a constraints value and a scope built from the coordinator
 * to measure, and reads back only one side of the result. An implementer therefore supplies
 * measure alone.
 */
package measure

import androidx.compose.ui.layout.IntrinsicMinMax
import androidx.compose.ui.layout.IntrinsicWidthHeight
import androidx.compose.ui.node.NodeCoordinator

interface IntrinsicMeasurePolicy {
    fun measureMinIntrinsicWidth(
        coordinator: NodeCoordinator,
        intrinsicMeasurables: List<IntrinsicMeasurable>,
        height: Int,
    ): Int {
        // The list is sized to the input up front and keeps its order; an empty input gives an
        // empty list, and measure is still called.
        val wrappers = ArrayList<IntrinsicMeasureWrapper>(intrinsicMeasurables.size).apply {
            intrinsicMeasurables.forEach { measurable ->
                add(
                    IntrinsicMeasureWrapper(
                        intrinsicMeasurable = measurable,
                        minMax = IntrinsicMinMax.Min,
                        widthHeight = IntrinsicWidthHeight.Width
                    )
                )
            }
        }
        // Width queries pass the given height to uy.d_2.c with 7, and height queries pass the
        // given width with 13; the Long that comes back is the constraints argument of measure.
        val constraints = uy.d_2.c(0, height, 7)
        // Only the width is read from the result, so any height or placement that measure produces
        // is discarded.
        return measure(
            IntrinsicMeasureScope(
                coordinator,
                coordinator.A.J
            ),
            wrappers,
            constraints
        ).width
    }

    /**
     * The min width query with the axes swapped: the given width goes in and the result's height
     * comes out.
     */
    fun measureMinIntrinsicHeight(
        coordinator: NodeCoordinator,
        intrinsicMeasurables: List<IntrinsicMeasurable>,
        width: Int,
    ): Int {
        val wrappers = ArrayList<IntrinsicMeasureWrapper>(intrinsicMeasurables.size).apply {
            intrinsicMeasurables.forEach { measurable ->
                add(
                    IntrinsicMeasureWrapper(
                        intrinsicMeasurable = measurable,
                        minMax = IntrinsicMinMax.Min,
                        widthHeight = IntrinsicWidthHeight.Height
                    )
                )
            }
        }
        val constraints = uy.d_2.c(width, 0, 13)
        return measure(
            IntrinsicMeasureScope(
                coordinator,
                coordinator.A.J
            ),
            wrappers,
            constraints
        ).height
    }

    /**
     * Differs from the min width query only in the Max tag on each wrapper; the constraints value
     * is built the same way.
     */
    fun measureMaxIntrinsicWidth(
        coordinator: NodeCoordinator,
        intrinsicMeasurables: List<IntrinsicMeasurable>,
        height: Int,
    ): Int {
        val wrappers = ArrayList<IntrinsicMeasureWrapper>(intrinsicMeasurables.size).apply {
            intrinsicMeasurables.forEach { measurable ->
                add(
                    IntrinsicMeasureWrapper(
                        intrinsicMeasurable = measurable,
                        minMax = IntrinsicMinMax.Max,
                        widthHeight = IntrinsicWidthHeight.Width
                    )
                )
            }
        }
        val constraints = uy.d_2.c(0, height, 7)
        return measure(
            IntrinsicMeasureScope(
                coordinator,
                coordinator.A.J
            ),
            wrappers,
            constraints
        ).width
    }

    /**
     * Max counterpart of the min height query, which likewise reads only the height.
     */
    fun measureMaxIntrinsicHeight(
        coordinator: NodeCoordinator,
        intrinsicMeasurables: List<IntrinsicMeasurable>,
        width: Int,
    ): Int {
        val wrappers = ArrayList<IntrinsicMeasureWrapper>(intrinsicMeasurables.size).apply {
            intrinsicMeasurables.forEach { measurable ->
                add(
                    IntrinsicMeasureWrapper(
                        intrinsicMeasurable = measurable,
                        minMax = IntrinsicMinMax.Max,
                        widthHeight = IntrinsicWidthHeight.Height
                    )
                )
            }
        }
        val constraints = uy.d_2.c(width, 0, 13)
        return measure(
            IntrinsicMeasureScope(
                coordinator,
                coordinator.A.J
            ),
            wrappers,
            constraints
        ).height
    }

    fun measure(
        measureScope: MeasureScope,
        measurables: List<Measurable>,
        constraints: Long,
    ): MeasureResult
}
