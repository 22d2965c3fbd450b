/*
 * Wraps a KeyEvent; equality, hashing and the text form are each taken from the wrapped event.
 */
package keycode

import android.view.KeyEvent

/**
 * Class to hold a [KeyEvent].
 */
class KeyEventHolder(val keyEvent: KeyEvent ) {

    override fun equals(other: Any?) =  other is KeyEventHolder && keyEvent == other.keyEvent

    override fun hashCode() = keyEvent.hashCode()

    override fun toString() = "KeyEvent(nativeKeyEvent=$keyEvent)"
}
