/*
 * Chains key handlers through parent: a key event tries this handler's callback before its
 * parent's, while a pre key event reaches ancestors before this handler. Until s0 sets parent from
 * scope, events stop at this handler.
 */
package keycode

import android.view.KeyEvent

import androidx.compose.ui.focus.FocusModifier
import androidx.compose.ui.focus.a
import androidx.compose.ui.input.key.a as keyInputModifier
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.node.NodeCoordinator

import measure.z_2

import i1.d_2
import i1.g_2
import i1.h_2
import i1.i_2

/**
 * Class that holds the event handlers [onPreKeyEvent] and [onKeyEvent].
 * Pre key events go to the [parent] first, key events to this handler first.
 */
class KeyInputHandler(
    val onKeyEvent: ((KeyEventHolder) -> Boolean)?,
) : d_2, g_2<KeyInputHandler>, z_2 {

    var parent: KeyInputHandler? = null
    var focusModifier: FocusModifier? = null
    var layoutNode: LayoutNode? = null

    fun handleKeyEvent(keyEvent: KeyEvent): Boolean {
        // The || stops at the first true, so the parent sees the event only when this callback is
        // null or returns false.
        return onKeyEvent?.invoke(KeyEventHolder(keyEvent)) == true ||
                parent?.handleKeyEvent(keyEvent) ?: false
    }

    val onPreKeyEvent: ((KeyEventHolder) -> Boolean)? = null
    fun handlePreKeyEvent(keyEvent: KeyEvent): Boolean {
        // Ancestors run first, and a true from any of them skips this handler.
        return parent?.handlePreKeyEvent(keyEvent) == true ||
                onPreKeyEvent?.invoke(KeyEventHolder(keyEvent)) ?: false
    }

    override val key: i_2<KeyInputHandler>
        get() = keyInputModifier
    override val value: KeyInputHandler
        get() = this

    override fun p(coordinates: NodeCoordinator) {
        layoutNode = coordinates.A
    }

    override fun s0(scope: h_2) {
        focusModifier?.J?.m(this)
        focusModifier = scope.o(a) as FocusModifier?
        focusModifier?.J?.d(this)
        parent = scope.o(keyInputModifier) as KeyInputHandler?
    }
}
