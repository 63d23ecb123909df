package app.keyinput

import android.view.KeyEvent

import androidx.compose.ui.Modifier

/**
 * Each event gets a new KeyEventWrapper per call; a null callback reports the event as not
 * handled.
 */
class KeyInputNode(
    var onKeyEvent: ((KeyEventWrapper) -> Boolean)? = null,
    var onPreviewKeyEvent: ((KeyEventWrapper) -> Boolean)? = null
) : Modifier.Node(),
    KeyEventHandler {

    /**
     * Passes the event to [onPreviewKeyEvent]; false when none is set.
     */
    override fun onPreviewKeyEvent(event: KeyEvent): Boolean =
        onPreviewKeyEvent?.invoke(KeyEventWrapper(event)) ?: false

    /**
     * Passes the event to [onKeyEvent]; false when none is set.
     */
    override fun onKeyEvent(event: KeyEvent): Boolean =
        onKeyEvent?.invoke(KeyEventWrapper(event)) ?: false
}
