/*
 * Defines modifier chains: an empty companion, single elements that fold over only themselves,
 * chaining through then, and an attachable node type with parent and child links.
 */
package ui.alignment

import androidx.compose.ui.CombinedModifier
import androidx.compose.ui.node.NodeCoordinator
import node.NodeHolder

interface Modifier {
    fun <R> fold(initial: R, operation: (R, Element) -> R): R

    fun all(predicate: (Element) -> Boolean): Boolean

    /**
     * Chaining the empty companion onto this returns this unchanged, so x.then(Modifier) is x; the
     * companion's own then returns other, so Modifier.then(x) is also x.
     */
    fun then(other: Modifier): Modifier =
        if (other === Modifier) this
        else CombinedModifier(this, other)

    interface Element : Modifier {
        override fun <R> fold(initial: R, operation: (R, Element) -> R): R =
            operation(initial, this)

        override fun all(predicate: (Element) -> Boolean): Boolean = predicate(this)
    }

    companion object : Modifier {
        override fun <R> fold(initial: R, operation: (R, Element) -> R): R {
            return initial
        }

        override fun all(predicate: (Element) -> Boolean): Boolean {
            return true
        }

        override fun then(other: Modifier): Modifier = other

        override fun toString() = "Modifier"
    }

    abstract class ModifierNode : NodeHolder {

        final override val self: ModifierNode
            get() = this

        var isAttached: Boolean = false

        var kindSet: Int = 0

        var aggregateKindSet: Int = 0

        var parent: ModifierNode? = null

        var child: ModifierNode? = null

        var coordinator: NodeCoordinator? = null

        open fun onAttach() { }

        open fun onDetach() { }

        fun detach() {
            // Both checks throw IllegalStateException when the node is not attached or has no
            // coordinator. onDetach runs before isAttached is cleared, so it still sees the node
            // as attached.
            check(isAttached)
            check(coordinator != null)
            onDetach()
            isAttached = false
        }
    }
}
