/*
 * Equality, hashing and the string form all delegate to the wrapped KeyEvent. Two wrappers are
 * equal exactly when their wrapped events are equal.
 */
package app.keyinput

import android.view.KeyEvent

/**
 * Wraps a native [KeyEvent].
 */
class KeyEventWrapper(val keyEvent: KeyEvent) {
    override fun equals(other: Any?): Boolean =
        other is KeyEventWrapper && keyEvent == other.keyEvent

    override fun hashCode(): Int = keyEvent.hashCode()

    override fun toString(): String =
        "KeyEvent(nativeKeyEvent=$keyEvent)"
}
