/*
 * A modifier that hands the node's coordinator, as layout coordinates, to block whenever it is
 * applied.
 */
package measure

import androidx.compose.ui.node.NodeCoordinator
import androidx.compose.ui.platform.InspectableValueKt
import androidx.compose.ui.platform.o0_2

/**
 * Modifier that passes the node's coordinator to [block]
 */
class LayoutCallbackModifier(
    val block: (LayoutCoordinates) -> Unit,
) : o0_2(InspectableValueKt.a), NodeModifier {
    override fun applyTo(coordinator: NodeCoordinator) {
        block(coordinator)
    }

    /**
     * Equality and hashCode both rest on block alone, so two modifiers wrapping the same lambda
     * count as equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is LayoutCallbackModifier) return false

        return block == other.block
    }

    override fun hashCode(): Int = block.hashCode()
}
